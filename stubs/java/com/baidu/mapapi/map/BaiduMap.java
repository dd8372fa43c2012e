// Stand-in for the Baidu map SDK's BaiduMap (not the real SDK): the state behind a MapView — map status
// (centre, zoom), markers and listeners. No tiles, no network, no native code.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 21f;

	final MapView view;
	MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	boolean loaded;
	private final List<Marker> markers = new ArrayList<Marker>();
	final Projection projection = new Projection(this);
	private final UiSettings uiSettings = new UiSettings();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnMapLoadedCallback loadedCallback;
	private OnMapStatusChangeListener statusChangeListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	/** Null until the map view has been laid out (then OnMapLoadedCallback runs). */
	public Projection getProjection() {
		return loaded ? projection : null;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** Applies the change at once, without calling the status listener. */
	public void setMapStatus(MapStatusUpdate update) {
		status = clamp(update.applyTo(status));
		view.redraw();
	}

	/**
	 * Applies the change at once; the "animation" then ends on the next main-loop turn, which
	 * calls the status listener's start, change and finish. Before the map is loaded nothing is called.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		final MapStatus before = status;
		status = clamp(update.applyTo(status));
		view.redraw();
		if (!loaded) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener listener = statusChangeListener;
				if (listener != null) {
					listener.onMapStatusChangeStart(before);
					listener.onMapStatusChange(status);
					listener.onMapStatusChangeFinish(status);
				}
			}
		});
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		if (overlay instanceof Marker) {
			markers.add((Marker) overlay);
		}
		view.redraw();
		return overlay;
	}

	/** Drops every marker. */
	public void clear() {
		markers.clear();
		view.redraw();
	}

	// ---- used by MapView ----

	void onLoaded() {
		if (loaded) {
			return;
		}
		loaded = true;
		if (loadedCallback != null) {
			loadedCallback.onMapLoaded();
		}
	}

	/** Markers in drawing order: by zIndex, equal ones in the order they were added. */
	List<Marker> markersInDrawOrder() {
		List<Marker> sorted = new ArrayList<Marker>(markers);
		Collections.sort(sorted, new Comparator<Marker>() {
			@Override
			public int compare(Marker a, Marker b) {
				return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
			}
		});
		return sorted;
	}

	/** Sends a tap at view pixel (x, y) to the topmost marker whose icon covers it. */
	boolean tapAt(float x, float y) {
		List<Marker> sorted = markersInDrawOrder();
		for (int i = sorted.size() - 1; i >= 0; i--) {
			Marker marker = sorted.get(i);
			if (MapView.iconContains(marker, projection.toScreenLocation(marker.getPosition()), x, y)) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
				return true;
			}
		}
		return false;
	}

	void changeStart() {
		if (loaded && statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeStart(status);
		}
	}

	void changeTo(MapStatus newStatus) {
		status = clamp(newStatus);
		view.redraw();
		if (loaded && statusChangeListener != null) {
			statusChangeListener.onMapStatusChange(status);
		}
	}

	void changeFinish() {
		if (loaded && statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	/** Moves the map by a finger drag of (dx, dy) pixels. */
	void panBy(float dx, float dy) {
		double wx = Projection.worldX(status.target.longitude, status.zoom) - dx;
		double wy = Projection.worldY(status.target.latitude, status.zoom) - dy;
		changeTo(new MapStatus(Projection.fromWorld(wx, wy, status.zoom), status.zoom));
	}

	/** A whole zoom step (the zoom buttons): start, change and finish at once. */
	void zoomBy(float delta) {
		changeStart();
		changeTo(new MapStatus(status.target, status.zoom + delta));
		changeFinish();
	}

	private static MapStatus clamp(MapStatus s) {
		float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, s.zoom));
		return zoom == s.zoom ? s : new MapStatus(s.target, zoom);
	}
}
