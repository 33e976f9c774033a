// Host-side shadow for Robolectric 4.18.1, the host this app runs on: it passes ActivityGroup through to
// the framework's own code in place of Robolectric's fake (keeping ShadowActivity's activity), so that SiteDetail's tabs really run.
package com.vallato.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ActivityGroup.class)
public class PassThroughActivityGroup extends ShadowActivity {
}
