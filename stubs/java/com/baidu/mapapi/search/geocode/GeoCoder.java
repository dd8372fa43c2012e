// Stand-in for the Baidu search SDK's GeoCoder (not the real SDK): the app only creates it and sets
// its listener, it never starts a lookup, so the listener is only kept.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}
}
