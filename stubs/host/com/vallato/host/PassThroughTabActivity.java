// Host-side shadow for Robolectric 4.18.1, the host this app runs on: it passes TabActivity through to
// the framework's own code in place of Robolectric's fake (keeping ShadowActivity's activity), so that SiteDetail's tabs really run.
package com.vallato.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class PassThroughTabActivity extends PassThroughActivityGroup {
}
