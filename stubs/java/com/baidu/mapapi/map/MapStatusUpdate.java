// Stand-in for the Baidu map SDK's MapStatusUpdate (not the real SDK): a change of centre or zoom,
// applied by BaiduMap.setMapStatus/animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
	final LatLng target; // null: keep the centre
	final Float zoom;    // null: keep the zoom

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	MapStatus applyTo(MapStatus status) {
		return new MapStatus(target != null ? target : status.target,
				zoom != null ? zoom : status.zoom);
	}
}
