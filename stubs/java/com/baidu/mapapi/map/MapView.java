// Stand-in for the Baidu map SDK's MapView (the SDK is a renderer and is not served here): a plain
// background with the markers' icons and the location point, drawn while resumed. A tap on a marker
// goes to the map's OnMarkerClickListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
	private static final int TOUCH_SLOP = 24;
	private final BaiduMap map = new BaiduMap(this);
	private final SparseArray<Bitmap> icons = new SparseArray<Bitmap>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		// this stand-in has no zoom controls
	}

	public void onResume() {
		setWillNotDraw(false);
		invalidate();
	}

	public void onPause() {
		setWillNotDraw(true);
	}

	public void onDestroy() {
		setWillNotDraw(true);
		map.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFF2EFE9);
		Projection projection = map.getProjection();
		for (Marker marker : map.markers) {
			int id = marker.options.icon.resourceId;
			if (icons.get(id) == null) {
				icons.put(id, BitmapFactory.decodeResource(getResources(), id));
			}
			Bitmap icon = icons.get(id);
			Point p = projection.toScreenLocation(marker.options.position);
			canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
		}
		MyLocationData data = map.myLocationData;
		if (map.myLocationEnabled && data != null) {
			Point p = projection.toScreenLocation(new LatLng(data.latitude, data.longitude));
			paint.setColor(0xFF1E64DC);
			canvas.drawCircle(p.x, p.y, 10, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only an ACTION_UP near a marker does anything here, and every event is consumed; drags
		// never pan or zoom the map as they do in the SDK.
		if (event.getAction() == MotionEvent.ACTION_UP && map.onMarkerClickListener != null) {
			Projection projection = map.getProjection();
			// the last marker added is drawn on top, so it takes the tap first
			for (int i = map.markers.size() - 1; i >= 0; i--) {
				Marker marker = map.markers.get(i);
				Point p = projection.toScreenLocation(marker.options.position);
				if (Math.abs(p.x - event.getX()) <= TOUCH_SLOP && Math.abs(p.y - event.getY()) <= TOUCH_SLOP) {
					map.onMarkerClickListener.onMarkerClick(marker);
					break;
				}
			}
		}
		return true;
	}
}
