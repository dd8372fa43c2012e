package com.wj.jiashen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo pager of a house or community detail screen: the pages are the given image views.
 */
public class PhotoViewAdapter extends PagerAdapter {
	private List<NetworkImageView> mViewList;

	public PhotoViewAdapter(List<NetworkImageView> ViewList, Context mContext, ArrayList<String> urls) {
		// The context and the URLs are not needed: the views already load their images.
		mViewList = ViewList;
	}

	@Override
	public int getCount() {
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
		container.addView(view, 0);
		return view;
	}

}
