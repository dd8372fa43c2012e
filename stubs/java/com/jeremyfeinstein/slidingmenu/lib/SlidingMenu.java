/*
 * Stand-in for the SlidingMenu library's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib),
 * which is not served: a small FrameLayout written from how this app calls it, not the real
 * library. attachToActivity moves the activity's content into this container; the menu layout
 * lies over the content on the side given to setMode, as wide as the container minus the
 * behind offset, and stays hidden until showMenu. Back or a tap on the uncovered content
 * hides it again. There is no swipe to open (the app sets TOUCHMODE_NONE).
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	public static final int SLIDING_CONTENT = 1;

	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout mContent;
	private final FrameLayout mMenuFrame;
	private int mMode = LEFT;
	private int mBehindOffset;
	private float mFadeDegree;
	// true while a touch that closed the menu, or a Back press, is still being eaten
	private boolean mClosingTouch;
	private boolean mBackDown;

	public SlidingMenu(Activity activity) {
		super(activity);
		mContent = new FrameLayout(activity);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mMenuFrame = new FrameLayout(activity);
		// taps on the menu's empty parts must not reach the content below it
		mMenuFrame.setClickable(true);
		mMenuFrame.setVisibility(View.GONE);
		addView(mMenuFrame);
		updateMenuFrameParams();
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		updateMenuFrameParams();
	}

	public void setMode(int mode) {
		mMode = mode;
		updateMenuFrameParams();
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			mContent.addView(child);
		}
		content.addView(this, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	// Ignored views only matter for swiping, which this stand-in does not do.
	public void addIgnoredView(View v) {
	}

	public void setMenu(int layoutResId) {
		mMenuFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, mMenuFrame, true);
	}

	// Only TOUCHMODE_NONE is used: the menu opens through showMenu alone.
	public void setTouchModeAbove(int mode) {
	}

	public void showMenu() {
		mMenuFrame.setVisibility(View.VISIBLE);
		mContent.setForeground(new ColorDrawable(Color.argb((int) (mFadeDegree * 255), 0, 0, 0)));
		// focus lets dispatchKeyEvent see Back while the menu is open
		requestFocus();
	}

	private void hideMenu() {
		mMenuFrame.setVisibility(View.GONE);
		mContent.setForeground(null);
	}

	private boolean isShowing() {
		return mMenuFrame.getVisibility() == View.VISIBLE;
	}

	private void updateMenuFrameParams() {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (mMode == RIGHT) {
			lp.gravity = Gravity.RIGHT;
			lp.leftMargin = mBehindOffset;
		} else {
			lp.gravity = Gravity.LEFT;
			lp.rightMargin = mBehindOffset;
		}
		mMenuFrame.setLayoutParams(lp);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isShowing()) {
			int x = (int) ev.getX();
			if (x < mMenuFrame.getLeft() || x >= mMenuFrame.getRight()) {
				hideMenu();
				mClosingTouch = true;
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mClosingTouch) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				mClosingTouch = false;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
				hideMenu();
				mBackDown = true;
				return true;
			}
			if (event.getAction() == KeyEvent.ACTION_UP && mBackDown) {
				mBackDown = false;
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
