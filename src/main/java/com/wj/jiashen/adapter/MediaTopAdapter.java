/*
 * Shows a fixed list of NetworkImageView objects in a ViewPager, one page per list element.
 * instantiateItem gives the view WRAP_CONTENT RelativeLayout params, adds it at index 0 of the
 * container and returns the view itself as the page key. isViewFromObject then matches by
 * identity, and destroyItem removes that same view, so a view must have no parent when its page is
 * created.
 */
package com.wj.jiashen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.viewpagerindicator.IconPagerAdapter;
import com.wj.jiashen.R;

import java.util.List;

public class MediaTopAdapter extends PagerAdapter implements IconPagerAdapter {
	private List<NetworkImageView> mViewList;
	private Context mContext;

	public MediaTopAdapter(List<NetworkImageView> ViewList, Context mContext) {
		mViewList = ViewList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// The page count follows the list size, so the list must not be null.
		return mViewList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = mViewList.get(position);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);

		container.addView(view, 0);

		LayoutInflater mInflater = LayoutInflater.from(mContext);
		mInflater.inflate(R.layout.activity_recommend_house_item, null);
		
		return view;

	}

	@Override
	public int getIconResId(int index) {
		// Returns 0 for every index, which is not a valid resource id, so no icon resource is
		// supplied.
		return 0;
	}

}
