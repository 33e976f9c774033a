// Host-side shadow for Robolectric 4.18.1, the host this app runs on: it passes TabHost through to
// the framework's own code in place of Robolectric's fake (keeping ShadowViewGroup's view), so that SiteDetail's tabs really run.
package com.vallato.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class PassThroughTabHost extends ShadowViewGroup {
}
