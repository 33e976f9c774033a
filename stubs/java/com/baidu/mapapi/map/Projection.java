// Stand-in for the Baidu map SDK's Projection: pixels of the map view to points and back, linear
// around the centre, with the world 256 pixels wide at zoom 0.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final BaiduMap map;
	private final double degreesPerPixel;

	Projection(BaiduMap map) {
		this.map = map;
		// Zoom 12 gives 360/(256·4096) ≈ 0.000343 degrees per pixel on both axes, unlike the SDK's
		// Mercator projection.
		degreesPerPixel = 360 / (256 * Math.pow(2, map.zoom));
	}

	public LatLng fromScreenLocation(Point point) {
		return new LatLng(map.centre.latitude - (point.y - map.view.getHeight() / 2.0) * degreesPerPixel,
				map.centre.longitude + (point.x - map.view.getWidth() / 2.0) * degreesPerPixel);
	}

	public Point toScreenLocation(LatLng latLng) {
		return new Point(
				(int) Math.round(map.view.getWidth() / 2.0 + (latLng.longitude - map.centre.longitude) / degreesPerPixel),
				(int) Math.round(map.view.getHeight() / 2.0 - (latLng.latitude - map.centre.latitude) / degreesPerPixel));
	}
}
