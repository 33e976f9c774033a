// Stand-in for the Baidu map SDK's Marker: a marker on the map, made from its MarkerOptions.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {
	final MarkerOptions options;

	Marker(MarkerOptions options) {
		this.options = options;
	}

	public Bundle getExtraInfo() {
		return options.extraInfo;
	}
}
