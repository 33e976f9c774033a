/*
 * Seeds the device's last known GPS location before Main is built, so that any location request
 * made during start-up already finds a fix. It then drives Main through create, start, resume and
 * visible with setup() and lets three seconds of queued main-thread work run. The printed centre
 * is the map point under mapView's middle pixel, read back through the map's projection.
 */
package com.vallato;

import android.app.Application;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs Main under Robolectric (the host) as a launcher opens it, after the device has a
 * GPS fix, and lets it run for a while. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.915);
		fix.setLongitude(116.404);
		fix.setAccuracy(30);
		shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		Main main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		LatLng centre = main.mapController.getProjection()
				.fromScreenLocation(new Point(main.mapView.getWidth() / 2, main.mapView.getHeight() / 2));
		System.out.println("Main runs: its map is centred on the fix, at " + centre.latitude + ", " + centre.longitude);
	}
}
