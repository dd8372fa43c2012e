/*
 * Stand-in for the PullToRefresh library's ILoadingLayout (com.handmark.pulltorefresh.library),
 * which is not served: written from how this app calls it, not the real library. Only the
 * member the app uses.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);
}
