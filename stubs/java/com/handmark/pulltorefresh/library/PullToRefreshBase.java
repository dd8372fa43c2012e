/*
 * Stand-in for the PullToRefresh library's PullToRefreshBase (com.handmark.pulltorefresh.library),
 * which is not served: a small vertical LinearLayout wrapping the refreshable view, written from
 * how this app calls it, not the real library. A drag that starts with the view at its start
 * (moving down) or at its end (moving up), as the Mode allows, shows the header or footer; if
 * released past PULL_THRESHOLD_DP it enters the refreshing state and calls the listener, and
 * isHeaderShown() tells which end it came from. onRefreshComplete() hides it again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Distance a pull must travel before release starts a refresh. */
	static final int PULL_THRESHOLD_DP = 60;

	private final T mRefreshableView;
	private final LoadingLayout mHeaderLayout;
	private final LoadingLayout mFooterLayout;
	private final int mTouchSlop;
	private final int mThreshold;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;

	private float mInitialX;
	private float mInitialY;
	private boolean mIsBeingDragged;
	private boolean mPullFromStart;
	private boolean mRefreshing;
	private boolean mHeaderShown;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// half the slop, so the pull is caught before the inner view starts scrolling and
		// keeps the touch to itself
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
		mThreshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);
		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addHeaderLayout(mHeaderLayout);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its first content, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the refreshable view shows its last content, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	/** Places the header; by default above the refreshable view. */
	protected void addHeaderLayout(View header) {
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final boolean isHeaderShown() {
		return mHeaderShown;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				mHeaderLayout.setLastUpdatedLabel(label);
				mFooterLayout.setLastUpdatedLabel(label);
			}
		};
	}

	public final void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLayout.hide();
		mFooterLayout.hide();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialX = ev.getX();
			mInitialY = ev.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				startDragIfPulled(ev);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// reached only when no child took the touch
			mInitialX = ev.getX();
			mInitialY = ev.getY();
			mIsBeingDragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				startDragIfPulled(ev);
			}
			if (mIsBeingDragged) {
				pullingLayout().showPulling(pullDistance(ev) >= mThreshold);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				if (pullDistance(ev) >= mThreshold) {
					startRefreshing();
				} else {
					pullingLayout().hide();
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				pullingLayout().hide();
			}
			return true;
		}
		return false;
	}

	private void startDragIfPulled(MotionEvent ev) {
		float dy = ev.getY() - mInitialY;
		float dx = ev.getX() - mInitialX;
		if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		if (dy > 0 && mMode.allowsStart() && isReadyForPullStart()) {
			mPullFromStart = true;
			mIsBeingDragged = true;
		} else if (dy < 0 && mMode.allowsEnd() && isReadyForPullEnd()) {
			mPullFromStart = false;
			mIsBeingDragged = true;
		}
		if (mIsBeingDragged) {
			pullingLayout().showPulling(false);
		}
	}

	private float pullDistance(MotionEvent ev) {
		float dy = ev.getY() - mInitialY;
		return mPullFromStart ? dy : -dy;
	}

	private LoadingLayout pullingLayout() {
		return mPullFromStart ? mHeaderLayout : mFooterLayout;
	}

	private void startRefreshing() {
		mRefreshing = true;
		mHeaderShown = mPullFromStart;
		pullingLayout().showRefreshing();
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}
}
