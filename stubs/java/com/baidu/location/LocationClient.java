// Stand-in for the Baidu location SDK's LocationClient (the SDK is not served here). Its fixes come
// from the device: the last known GPS location that Android's LocationManager gives, handed to the
// listeners on the main thread every scan span while started, and once on requestLocation.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable once = new Runnable() {
		@Override
		public void run() {
			// The coordinates are the raw GPS ones whatever coorType was set, while the SDK
			// converts them to the asked coordinate system.
			Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (fix != null) {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(new BDLocation(fix));
				}
			}
		}
	};

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			once.run();
			if (option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(scan);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
		handler.removeCallbacks(once);
	}

	public void requestLocation() {
		if (started) {
			handler.post(once);
		}
	}
}
