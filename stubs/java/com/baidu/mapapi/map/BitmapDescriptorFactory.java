// Stand-in for the Baidu map SDK's BitmapDescriptorFactory. It keeps the id, since Main calls it
// before it has a context; MapView decodes the drawable when it draws.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
