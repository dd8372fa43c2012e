package com.wj.jiashen.adapter;

import android.content.Context;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo pager of a house or community detail screen: the pages are the given image views, as in
 * MediaTopAdapter.
 */
public class PhotoViewAdapter extends MediaTopAdapter {

	public PhotoViewAdapter(List<NetworkImageView> ViewList, Context mContext, ArrayList<String> urls) {
		super(ViewList, mContext);
	}
}
