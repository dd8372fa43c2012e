package com.wj.jiashen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.wj.jiashen.activity.JumpWebPageActivity;

import java.util.List;

/**
 * Home page ad pager over prebuilt image views. Each view's tag holds the ad's jump URL; tapping
 * a page opens it in JumpWebPageActivity.
 */
public class MainPagerAdapter extends PagerAdapter {
	private List<NetworkImageView> mViewList;
	private Context mContext;

	public MainPagerAdapter(List<NetworkImageView> ViewList, Context mContext) {
		mViewList = ViewList;
		this.mContext = mContext;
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
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, JumpWebPageActivity.class);
				intent.putExtra("url", (String) v.getTag());
				mContext.startActivity(intent);
			}
		});
		container.addView(view, 0);
		return view;
	}

}
