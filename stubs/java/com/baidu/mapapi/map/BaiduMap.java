// Stand-in for the Baidu map SDK's BaiduMap, the controller of the map (the SDK is a renderer and is
// not served here). It keeps the centre, the zoom within its range, the markers and the location
// point; MapView draws them and passes taps on markers to the listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	LatLng centre = new LatLng(39.915, 116.404);
	float zoom = 12;
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	OnMarkerClickListener onMarkerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
		zoom = Math.max(min, Math.min(max, zoom));
		view.invalidate();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidate();
	}

	/**
	 * Moves the centre at once, with no animation, unlike the SDK.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		centre = update.target;
		view.invalidate();
	}

	public void clear() {
		markers.clear();
		view.invalidate();
	}

	public Marker addOverlay(OverlayOptions options) {
		// Only MarkerOptions are accepted here; the SDK also takes other kinds of overlay.
		Marker marker = new Marker((MarkerOptions) options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public Projection getProjection() {
		return new Projection(this);
	}
}
