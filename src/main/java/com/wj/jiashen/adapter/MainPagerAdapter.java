package com.wj.jiashen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.wj.jiashen.activity.JumpWebPageActivity;

import java.util.List;

/**
 * Home page ad pager over prebuilt image views. Each view's tag holds the ad's jump URL; tapping
 * a page opens it in JumpWebPageActivity.
 */
public class MainPagerAdapter extends MediaTopAdapter {
	private Context mContext;

	public MainPagerAdapter(List<NetworkImageView> ViewList, Context mContext) {
		super(ViewList, mContext);
		this.mContext = mContext;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) super.instantiateItem(container, position);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, JumpWebPageActivity.class);
				intent.putExtra("url", (String) v.getTag());
				mContext.startActivity(intent);
			}
		});
		return view;
	}
}
