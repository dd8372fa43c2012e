/*
 * Shows a service page: its name as title, its description text, and one image loaded from a URL
 * in a ViewPager. onCreate reads SERV_NAME and POP_URL from the intent extras, then initView reads
 * SERV_DESC, builds one NetworkImageView loaded through a Volley ImageLoader, and hands the
 * one-item list to MediaTopAdapter. The request queue is static, so later openings reuse it.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.wj.jiashen.R;
import com.wj.jiashen.adapter.MediaTopAdapter;
import com.wj.jiashen.utils.LruImageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * FileName: SpecServActivity.java
 * </p>
 * <p>
 * Desc: 商品服务说明页面
 * </p>
 * 
 */
public class SpecServActivity extends BaseActivity {

	private List<NetworkImageView> mViewList;
	private ViewPager specserv_vp;
	private TextView specserv_detail_tv;
	
	/**
	 * Kept as a field because initView reads SERV_DESC from it, so initView must run after
	 * onCreate sets it.
	 */
	Intent intent ;
	private String url;
	/**
	 * Static, so it outlives each activity; it is built from the application context rather than
	 * the activity.
	 */
	private static RequestQueue mQueue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specserv);
		
		initBack();
		intent = getIntent();
		if(null != intent){
			String serv_title = intent.getExtras().getString("SERV_NAME");
			url = intent.getExtras().getString("POP_URL");
			setTitle(serv_title);
			initView();
		}
	}

	public void initView() {
		
		this.specserv_detail_tv = (TextView) findViewById(R.id.specserv_detail_tv);
		specserv_detail_tv.setText(intent.getExtras().getString("SERV_DESC"));
		
		this.specserv_vp = (ViewPager) findViewById(R.id.specserv_vp);
		
		// One Volley request queue serves every opening. Images go through the cache from
		// LruImageCache.instance().
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		
		// A new loader is made per opening, but the queue and cache behind it are shared.
		ImageLoader imageLoader = new ImageLoader(mQueue, LruImageCache.instance());
		
		mViewList = new ArrayList<NetworkImageView>();
		NetworkImageView imageView = new NetworkImageView(this);  
		 
        // Define the parameters 
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams( 
                    ViewGroup.LayoutParams.WRAP_CONTENT,  
                    ViewGroup.LayoutParams.WRAP_CONTENT); 
 
        // Setting the parameters on the NetworkImageView 
        imageView.setTag(url);
        imageView.setImageUrl(url, imageLoader); 
        imageView.setLayoutParams(params); 
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY); 

		// The pager therefore always has exactly one page.
		mViewList.add(imageView);
		MediaTopAdapter mAdapter = new MediaTopAdapter(mViewList, this);
		this.specserv_vp.setAdapter(mAdapter);
	}

}
