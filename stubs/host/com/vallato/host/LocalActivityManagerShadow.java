// Host-side shadow for Robolectric 4.18.1, the host this app runs on. The framework's
// LocalActivityManager starts a tab's activity through ActivityThread, which fails under the host;
// this one builds it with Robolectric instead, as a child of the tab activity, one per tab id.
package com.vallato.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@Implements(LocalActivityManager.class)
public class LocalActivityManagerShadow {
	@RealObject
	private LocalActivityManager realObject;
	private final Map<String, Activity> activities = new HashMap<String, Activity>();
	private String currentId;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		// An id already started gives back its activity whatever the intent, while Android's
		// LocalActivityManager restarts the activity when the intent differs and no single-top or
		// clear-top flag is set.
		Activity activity = activities.get(id);
		if (activity == null) {
			Class<? extends Activity> type =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
			Activity parent = ReflectionHelpers.getField(realObject, "mParent");
			// as the framework attaches a child: its parent, and its window inside the parent's
			ReflectionHelpers.setField(Activity.class, controller.get(), "mParent", parent);
			controller.get().getWindow().setContainer(parent.getWindow());
			// created and resumed, not made visible: its window stays unattached, as the tab shows it
			activity = controller.create().start().postCreate(null).resume().get();
			activities.put(id, activity);
		}
		currentId = id;
		return activity.getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return activities.get(currentId);
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}

	@Implementation
	protected Activity getActivity(String id) {
		return activities.get(id);
	}
}
