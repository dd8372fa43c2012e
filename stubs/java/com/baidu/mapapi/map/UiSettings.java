// Stand-in for the Baidu map SDK's UiSettings (not the real SDK): this map draws no compass and never rotates,
// so the switches are only kept.
package com.baidu.mapapi.map;

public final class UiSettings {
	private boolean compassEnabled = true;
	private boolean rotateGesturesEnabled = true;

	UiSettings() {
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}
}
