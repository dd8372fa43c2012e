// Stand-in for the Baidu map SDK's MapView (not the real SDK): a plain view group that draws a flat
// background and the markers' icons, no tiles. Children, in order: 0 the map surface (background and
// markers), 1 a small logo text, 2 a ZoomControls (+/- change the zoom by 1).
// Touch: a tap (down/up within the touch slop) on a marker's icon goes to OnMarkerClickListener; a
// one-finger drag pans and a two-finger pinch zooms, both reported to OnMapStatusChangeListener
// (start when the gesture begins, change on each move, finish on the last finger up).
// Icons are drawn with their bottom centre on the marker's projected point (see Projection).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
	private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE9);

	private final BaiduMap map;
	private final Surface surface;
	private final int touchSlop;
	private boolean loadPosted;

	private float downX, downY, lastX, lastY;
	private boolean dragging, pinching;
	private double pinchStartDistance;
	private float pinchStartZoom;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		surface = new Surface(context);
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TextView logo = new TextView(context);
		logo.setText("地图");
		logo.setTextSize(10);
		logo.setTextColor(Color.GRAY);
		addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.LEFT));

		ZoomControls zoomControls = new ZoomControls(context);
		zoomControls.setOnZoomInClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.zoomBy(1);
			}
		});
		zoomControls.setOnZoomOutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.zoomBy(-1);
			}
		});
		addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	public BaiduMap getMap() {
		return map;
	}

	/** No scale bar is drawn by this stand-in. */
	public void showScaleControl(boolean show) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The map counts as loaded once it has a size; the callback runs on the next main-loop turn.
		if (!loadPosted && getWidth() > 0 && getHeight() > 0) {
			loadPosted = true;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					map.onLoaded();
				}
			});
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			pinching = false;
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (!pinching && event.getPointerCount() == 2) {
				if (!dragging) {
					map.changeStart();
				}
				pinching = true;
				pinchStartDistance = distance(event);
				pinchStartZoom = map.status.zoom;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pinching) {
				if (event.getPointerCount() >= 2 && pinchStartDistance > 0) {
					double scale = distance(event) / pinchStartDistance;
					float zoom = pinchStartZoom + (float) (Math.log(scale) / Math.log(2));
					map.changeTo(new MapStatus(map.status.target, zoom));
				}
			} else {
				float x = event.getX();
				float y = event.getY();
				if (!dragging && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
					dragging = true;
					map.changeStart();
				}
				if (dragging) {
					map.panBy(x - lastX, y - lastY);
					lastX = x;
					lastY = y;
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging || pinching) {
				map.changeFinish();
			} else {
				map.tapAt(event.getX(), event.getY());
			}
			dragging = false;
			pinching = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging || pinching) {
				map.changeFinish();
			}
			dragging = false;
			pinching = false;
			return true;
		default:
			return true;
		}
	}

	private static double distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return Math.sqrt(dx * dx + dy * dy);
	}

	void redraw() {
		surface.invalidate();
	}

	/** Whether (x, y) lies on the marker's icon drawn with its bottom centre at point. */
	static boolean iconContains(Marker marker, Point point, float x, float y) {
		Bitmap icon = marker.icon != null ? marker.icon.getBitmap() : null;
		if (icon == null) {
			return false;
		}
		float left = point.x - icon.getWidth() / 2f;
		float top = point.y - icon.getHeight();
		return x >= left && x < left + icon.getWidth() && y >= top && y <= point.y;
	}

	/** Child 0: the flat map background with the markers' icons. */
	private final class Surface extends View {
		Surface(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(BACKGROUND);
			Projection projection = map.projection;
			for (Marker marker : map.markersInDrawOrder()) {
				Bitmap icon = marker.icon != null ? marker.icon.getBitmap() : null;
				if (icon == null) {
					continue;
				}
				Point point = projection.toScreenLocation(marker.getPosition());
				canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), null);
			}
		}
	}
}
