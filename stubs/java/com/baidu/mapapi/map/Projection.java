// Stand-in for the Baidu map SDK's Projection (not the real SDK): converts between LatLng and view pixels.
// Web-Mercator: the world is 256 * 2^zoom pixels wide, the map status' target lies at the centre of
// the MapView, north is up, one pixel per world pixel (no density scaling).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	public Point toScreenLocation(LatLng latLng) {
		MapStatus status = map.status;
		double x = worldX(latLng.longitude, status.zoom) - worldX(status.target.longitude, status.zoom)
				+ map.view.getWidth() / 2.0;
		double y = worldY(latLng.latitude, status.zoom) - worldY(status.target.latitude, status.zoom)
				+ map.view.getHeight() / 2.0;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	public LatLng fromScreenLocation(Point point) {
		MapStatus status = map.status;
		double wx = worldX(status.target.longitude, status.zoom) + point.x - map.view.getWidth() / 2.0;
		double wy = worldY(status.target.latitude, status.zoom) + point.y - map.view.getHeight() / 2.0;
		return fromWorld(wx, wy, status.zoom);
	}

	static double worldSize(float zoom) {
		return 256 * Math.pow(2, zoom);
	}

	static double worldX(double longitude, float zoom) {
		return (longitude + 180) / 360 * worldSize(zoom);
	}

	static double worldY(double latitude, float zoom) {
		double sin = Math.sin(Math.toRadians(latitude));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
	}

	static LatLng fromWorld(double wx, double wy, float zoom) {
		double size = worldSize(zoom);
		double longitude = wx / size * 360 - 180;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
		return new LatLng(latitude, longitude);
	}
}
