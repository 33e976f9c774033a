// Host-side shadow for Robolectric 4.18.1, the host this app runs on: it passes TabHost.TabSpec through to
// the framework's own code in place of Robolectric's fake, so that SiteDetail's tabs really run.
package com.vallato.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class PassThroughTabSpec {
}
