/*
 * Shows the details of one residential community for second-hand housing. The community id arrives
 * in the launching Intent and is posted to the server, and a success response fills the text
 * fields. The same response also supplies a static map image, a paged photo gallery with a circle
 * indicator, and a row of same-community listings that open their own detail screens. While the
 * activity is started, a scheduled task advances the gallery every 3 seconds. The task and the
 * page listener both write currentItem under the mPager lock, and a main-thread Handler applies
 * the new page.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;
import com.wj.jiashen.R;
import com.wj.jiashen.adapter.PhotoViewAdapter;
import com.wj.jiashen.entity.HouseDescPicsList;
import com.wj.jiashen.entity.VillageDescInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.BitmapCache;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.LruImageCache;
import com.wj.jiashen.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

/**
 * 二手房小区介绍
 *
 */

public class ErShouVillageDescActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Same-community section, hidden when the response has no items; the item rows themselves go
	 * into same_village_ll.
	 */
	private LinearLayout same_itemsList_ll;//同小区房源列表
	private TextView community_name_tv,community_name_textview,area_road_tv,price_tv,community_type_tv,item_sum_tv,build_year_tv,area_tv;
	private TextView capacity_rate_tv,build_area_tv,green_rate_tv,property_manage_tv,parking_sum_tv,property_price_tv,developer_tv;
	private TextView community_desc_tv,same_village_house_tv;
	private ImageView bmap_imageview,item_playbig_image;
	private LinearLayout llayout_address_detail,same_village_ll;
	private ImageLoader imageLoader;
	/**
	 * Static, so one Volley queue is shared by all instances; it is created lazily on the first
	 * successful response.
	 */
	private static RequestQueue mQueue;

	private ViewPager mPager;//页卡内容
	private List<NetworkImageView> mViewList;//View数组
	private PageIndicator mIndicator;
	/**
	 * Page shown in mPager; written by the page listener and by ViewPagerTask, both under the
	 * mPager lock, and read by PagerChangeHandler.
	 */
	private int currentItem = 0;//当前页卡编号
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Ends up as the index of the last gallery entry whose media type is "1".
	 */
	private int MEDIA_TYPE;
    /**
     * Media type of each gallery page, appended in the same order as mViewList so a pager position
     * indexes both lists.
     */
    private ArrayList<String> MEDIA_TYPEs = new ArrayList<String>();
    private PhotoViewAdapter mAdapter;
	/**
	 * The first three come from the launching Intent's extras; houseType is rewritten for each
	 * same-community row.
	 */
	private String commId,custId,CUST_STATE,houseType;
	private LayoutInflater mInflater;
	/**
	 * Reused by the address click; commId is put again on every click.
	 */
	Intent intenet = new Intent();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_village_esdetail);
		initBack();
		setTitle("小区详情");
		initView();
		setListenner();
	}

	public void initView() {
		mPager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
	    item_playbig_image = (ImageView) findViewById(R.id.item_playbig_image);
		community_name_tv = (TextView) findViewById(R.id.community_name_tv);
		community_name_textview = (TextView) findViewById(R.id.community_name_textview);
		area_road_tv = (TextView) findViewById(R.id.area_road_tv);
		price_tv = (TextView) findViewById(R.id.price_tv);
		community_type_tv = (TextView) findViewById(R.id.community_type_tv);
		item_sum_tv = (TextView) findViewById(R.id.item_sum_tv);
		build_year_tv = (TextView) findViewById(R.id.build_year_tv);
		area_tv = (TextView) findViewById(R.id.area_tv);
		capacity_rate_tv = (TextView) findViewById(R.id.capacity_rate_tv);
		build_area_tv = (TextView) findViewById(R.id.build_area_tv);
		green_rate_tv = (TextView) findViewById(R.id.green_rate_tv);
		property_manage_tv = (TextView) findViewById(R.id.property_manage_tv);
		parking_sum_tv = (TextView) findViewById(R.id.parking_sum_tv);
		property_price_tv = (TextView) findViewById(R.id.property_price_tv);
		developer_tv = (TextView) findViewById(R.id.developer_tv);
		community_desc_tv = (TextView) findViewById(R.id.community_desc_tv);
		same_village_house_tv = (TextView) findViewById(R.id.same_village_house_tv);
		same_itemsList_ll = (LinearLayout) findViewById(R.id.same_itemsList_ll);
		// The extras must be read before requestVillageDesc runs, because commId is one of its
		// request parameters.
		Intent intent = getIntent();
		if (intent != null) {
			commId = intent.getExtras().getString("commId");
			custId = intent.getExtras().getString("custId");
			CUST_STATE = intent.getExtras().getString("CUST_STATE");
		}
		bmap_imageview = (ImageView) findViewById(R.id.bmap_imageview);
		same_village_ll = (LinearLayout) findViewById(R.id.same_village_ll);
		llayout_address_detail = (LinearLayout) findViewById(R.id.llayout_address_detail);
		llayout_address_detail.setOnClickListener(this);
        requestVillageDesc();	
	}

	public void setListenner() {

	}

	@Override
	public void onClick(View v) {
		// Only the address row is registered here, and it opens SameVillageHouseActivity for this
		// commId.
		switch (v.getId()) {
		//小区地址点击
		case R.id.llayout_address_detail:
			intenet.putExtra("commId", commId);
			intenet.setClass(ErShouVillageDescActivity.this, SameVillageHouseActivity.class);
		    startActivity(intenet);
		break;
		}
	}
	/**
	 * Clears the shared request parameters, then posts commId and itemType "1" to the community
	 * description endpoint; the progress dialog opened in onStart is closed in both onSucc and
	 * onFail.
	 */
	private void requestVillageDesc() {
		clearParams();
		getRequestParams().put("commId", commId);
		getRequestParams().put("itemType", "1");
		getHttpXX().post(this,getServerUrl() + "RegisteredController/getCommunityDesc",getRequestParams(), new MyHttpResponseHandler<VillageDescInfo>() {
					@Override
					public void onSucc(int arg0, Header[] arg1,VillageDescInfo response) {
						CommUtil.closeProgress();
						// Only a non-null response carrying code "0000" is rendered; otherwise the
						// toast shows the server's description, or the generic failure text when
						// the response is null.
						if (response!=null && "0000".equals(response.getRspCode())) {
							resultVillageDesc(response);
						}else
						{
							ToastUtil.showLong(ErShouVillageDescActivity.this,response!=null ? response.getRspDesc() : getString(R.string.request_fail));//弹出提示
						}
					}
					@Override
					public void onFinish() {
						super.onFinish();
					}
					@Override
					public void onFail(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
						CommUtil.closeProgress();
						// Any exception raised while showing the toast is printed rather than
						// thrown out of the callback.
						try {
							ToastUtil.showLong(ErShouVillageDescActivity.this,getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(ErShouVillageDescActivity.this,getString(R.string.send_request));
					}

				});

	}

	/**
	 * Fills the screen from one response in three parts: text fields and map, then the gallery
	 * built from getPicsList, then one inflated row per getItemsList entry.
	 */
	private void resultVillageDesc(VillageDescInfo response) {
		community_name_tv.setText(response.getCOMMUNITY_NAME());
		community_name_textview.setText(response.getCOMMUNITY_NAME());
		// Area name and road are joined by a single space, e.g. area "A" and road "B" show as "A
		// B".
		area_road_tv.setText(response.getAREA_NAME()+" "+response.getROAD());
		price_tv.setText(response.getPM_PRICE());
		community_type_tv.setText(response.getCOMMUNITY_TYPE());
		item_sum_tv.setText(response.getITEM_SUM());
		build_year_tv.setText(response.getBUILD_YEAR());
		area_tv.setText(response.getAREA());
		capacity_rate_tv.setText(response.getCAPACITY_RATE());
		build_area_tv.setText(response.getBUILD_AREA());
		green_rate_tv.setText(response.getGREEN_RATE());
		property_manage_tv.setText(response.getPROPERTY_MANAGE());
		parking_sum_tv.setText(response.getPARKING_SUM());
		property_price_tv.setText(response.getPROPERTY_PRICE());
		developer_tv.setText(response.getDEVELOPER());
		community_desc_tv.setText(response.getCOMMUNITY_DESC());
        //显示百度一张静态地图
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		ImageLoader imageLoader = new ImageLoader(mQueue, new BitmapCache());
		// Passing 0 for both the default and error resources means no placeholder image is shown
		// while loading or on failure.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(bmap_imageview, 0,0);
		// Static map request, 400x200 at zoom 19, with the marker given as longitude then
		// latitude.
		imageLoader.get(
				"http://api.map.baidu.com/staticimage?width=400&height=200&" +
				"center=&markers="+response.getLONGITUDE()+","+response.getLATITUDE()+"" +
				"&zoom=19&markerStyles=m,,0xFF00FF",
				listener);
		// Shows the number of same-community items followed by 套, e.g. 3 items gives "3套".
		same_village_house_tv.setText(response.getItemsList().size()+"套");
		//图片处理
		LruImageCache lruImageCache = LruImageCache.instance();
		ImageLoader lruImageLoader = new ImageLoader(mQueue, lruImageCache);
		mViewList = new ArrayList<NetworkImageView>();
	    List<HouseDescPicsList> palist = response.getPicsList();
	    ArrayList<String> urls = new ArrayList<String>();
	    for (int i = 0; i <palist.size(); i++) {
	    	NetworkImageView imageView = new NetworkImageView(this);
	    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT );
			// For media type "1", PIC_URL may hold two parts joined by the literal "*split*". For
			// "a*split*b" the view loads "a" and is tagged "b"; without the separator the whole
			// URL is loaded and no tag is set. Other types are tagged with their own URL.
			if(palist.get(i).getMEDIA_TYPE().equals("1")){
				MEDIA_TYPE = i;
				if(palist.get(i).getPIC_URL().split("\\*split\\*").length>1 ){
					imageView.setTag(palist.get(i).getPIC_URL().split("\\*split\\*")[1]);
					imageView.setImageUrl(palist.get(i).getPIC_URL().split("\\*split\\*")[0],lruImageLoader);
					urls.add(palist.get(i).getPIC_URL().split("\\*split\\*")[0]);
				}else{
					imageView.setImageUrl(palist.get(i).getPIC_URL(),lruImageLoader);
					urls.add(palist.get(i).getPIC_URL());
				}
			}else{
				imageView.setTag(palist.get(i).getPIC_URL());
				imageView.setImageUrl(palist.get(i).getPIC_URL(),lruImageLoader);
				urls.add(palist.get(i).getPIC_URL());
			}
			MEDIA_TYPEs.add(palist.get(i).getMEDIA_TYPE());
		    imageView.setLayoutParams(params);
		    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mViewList.add(imageView);
		}
       // The views and the urls list are built in the same order, so the adapter can match each
       // page to its URL by position.
       mAdapter = new PhotoViewAdapter(mViewList, ErShouVillageDescActivity.this,urls);
       mPager.setAdapter(mAdapter);
       //pageIndicator设置
       mIndicator.setOnPageChangeListener(new MyPageChangeListener());
       mIndicator.setViewPager(mPager);
        if(response.getItemsList().size()==0){
        	same_itemsList_ll.setVisibility(View.GONE);
        }else{
        	same_itemsList_ll.setVisibility(View.VISIBLE);
        }
        //显示视频图标
        if(MEDIA_TYPEs.size()!=0){
        	if(MEDIA_TYPEs.get(0).equals("1")){
        		item_playbig_image.setVisibility(View.VISIBLE);
        	}else{
        		item_playbig_image.setVisibility(View.GONE);
        	}
        }
        mInflater = LayoutInflater.from(this);
		for (int i = 0; i < response.getItemsList().size(); i++) {
			// The parent supplies layout params while attachToRoot is false; the row is attached
			// by addView at the end of the loop.
			final View view = mInflater.inflate(R.layout.activity_village_image_item,same_village_ll, false);
			final NetworkImageView same_village_iv = (NetworkImageView) view.findViewById(R.id.same_village_iv);
			if(response.getItemsList().get(i).getMEDIA_TYPE().equals("1")){
				 // split always returns at least one element, so index 0 is the whole URL when the
				 // separator is absent.
				 same_village_iv.setImageUrl(response.getItemsList().get(i).getPIC_URL().split("\\*split\\*")[0],lruImageLoader);
			}else{
				 same_village_iv.setImageUrl(response.getItemsList().get(i).getPIC_URL(),lruImageLoader);
			}
			final TextView same_village_tv = (TextView)view.findViewById(R.id.same_village_tv);
			same_village_tv.setText(response.getItemsList().get(i).getPRICE());
			// The item id is kept on the view and read back in the click handler.
			same_village_iv.setTag(response.getItemsList().get(i).getITEM_ID());//关联ID
			// ITEM_TYPE "0" opens the rental detail screen and any other value opens the
			// second-hand detail screen; the value is copied to a final local because the field
			// changes on every iteration.
			if(response.getItemsList().get(i).getITEM_TYPE().equals("0")){
				houseType = "0";
			}else{
				houseType = "1";
			}
			final String itemHouseType = houseType;
			same_village_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intenet = new Intent();
					intenet.putExtra("itemId",same_village_iv.getTag().toString());
					// custId is passed only when CUST_STATE is "0"; otherwise an empty string is
					// sent.
					if(CUST_STATE.equals("0")){
						intenet.putExtra("custId", custId);
					}else{
						intenet.putExtra("custId", "");
					}
					intenet.putExtra("CUST_STATE", CUST_STATE);
					if(itemHouseType.equals("0")){
						intenet.setClass(ErShouVillageDescActivity.this, ZuFangHouseDescActivity.class);
					}else{
						intenet.setClass(ErShouVillageDescActivity.this, ErShouHouseDescActivity.class);
					}
					startActivity(intenet);
				}
			});
			same_village_ll.addView(view);	
		} 
	}
	

	/**
	 * Keeps currentItem in step with manual swipes and shows or hides the play icon for the
	 * selected page.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Shares the lock with ViewPagerTask so a swipe and an auto-advance do not interleave
			// their writes.
			synchronized (mPager) {
				currentItem = position;
			}
			if(MEDIA_TYPEs.get(position).equals("1")){
				item_playbig_image.setVisibility(View.VISIBLE);
			}else{
				item_playbig_image.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * Runs on the executor thread and only computes the next index, e.g. with 3 images at index 2,
	 * (2+1)%3 wraps to 0. The page change itself is posted to the Handler because views must be
	 * updated on the main thread.
	 */
	private class ViewPagerTask implements Runnable{
		@Override
		public void run() {
			synchronized (mPager) {
				// 图片尚未加载或没有图片时跳过,避免异常终止定时任务
				if (mViewList == null || mViewList.isEmpty()) {
					return;
				}
				currentItem = (currentItem + 1)%mViewList.size();
				PagerChangeHandler.obtainMessage().sendToTarget();
			}
		}
	}
	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and can
	 * safely move the pager.
	 */
	private Handler PagerChangeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mPager.setCurrentItem(currentItem);
		};
	};
	@Override
	protected void onStart() {
		super.onStart();
		// A fresh executor is made on every start because the one shut down in onStop cannot be
		// reused; the first advance comes 3 seconds after start, then 3 seconds after each run
		// ends.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();   
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3, 3, TimeUnit.SECONDS);
	}
	@Override
	protected void onStop() {
		// Shutdown stops further auto-advances while the activity is not visible.
		scheduledExecutorService.shutdown();
		super.onStop();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
  }
