/*
 * Stand-in for the PullToRefresh library's loading header/footer, which is not served: a small
 * view written for the stand-in PullToRefreshBase, not the real library. It shows the pull state
 * and, below it, the last-updated label.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private final boolean mHeader;
	private final TextView mStateText;
	private final TextView mLabelText;

	LoadingLayout(Context context, boolean header) {
		super(context);
		mHeader = header;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		mStateText = new TextView(context);
		mStateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		addView(mStateText);
		mLabelText = new TextView(context);
		mLabelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mLabelText.setVisibility(View.GONE);
		addView(mLabelText);
		setVisibility(View.GONE);
	}

	void showPulling(boolean pastThreshold) {
		if (mHeader) {
			mStateText.setText(pastThreshold ? "松开刷新" : "下拉刷新");
		} else {
			mStateText.setText(pastThreshold ? "松开加载" : "上拉加载更多");
		}
		setVisibility(View.VISIBLE);
	}

	void showRefreshing() {
		mStateText.setText(mHeader ? "正在刷新…" : "正在加载…");
		setVisibility(View.VISIBLE);
	}

	void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mLabelText.setText(label);
		mLabelText.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
