/*
 * Shows one residential community's details, fetched by the commId passed in the starting intent.
 * initView reads the views and intent extras, then posts the request; resultVillageDesc fills the
 * text fields, loads a static map image, builds a photo pager with a page indicator, and lists
 * same-community listings that each open a house detail screen. From onStart to onStop, a
 * background timer advances currentItem every three seconds. It posts to a Handler, which moves
 * the pager on the main thread. currentItem is shared by the timer and the page listener under a
 * lock on mPager, and MEDIA_TYPEs lines up with the pager pages to toggle the play icon.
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

public class ZuFangVillageDescActivity extends BaseActivity implements View.OnClickListener{

	private ViewPager mPager;
	private PhotoViewAdapter mAdapter;
	private PageIndicator mIndicator;
	private ImageView item_playbig_image;

	private ImageView bmap_imageview;
	private TextView community_name_tv, community_name_textview, area_road_tv,
			community_type_tv, item_sum_tv, build_year_tv, area_tv,
			capacity_rate_tv, build_area_tv, green_rate_tv, property_manage_tv,
			parking_sum_tv, property_price_tv, developer_tv, community_desc_tv,same_village_house_tv;
	private LinearLayout same_itemsList_ll, same_village_ll,llayout_address_detail;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Static, so one queue serves every instance of this screen; it is created lazily on the first
	 * successful response, using the application context.
	 */
	private static RequestQueue mQueue;
	/**
	 * currentItem is the pager page to show next; the timer task and the page listener both write
	 * it while holding the mPager lock. MEDIA_TYPE records the index of the last picture whose
	 * media type is "1".
	 */
	private int currentItem,MEDIA_TYPE;
	private List<NetworkImageView> mViewList;
	private LayoutInflater mInflater;
	private String commId, custId, CUST_STATE, houseType;
	/**
	 * Media type of each pager page, appended in the same order as mViewList, so a page position
	 * indexes it directly.
	 */
	private ArrayList<String> MEDIA_TYPEs = new ArrayList<String>();
	/**
	 * Reused for every tap on the address row; only commId and the target class are set on it.
	 */
	Intent intenet = new Intent();
	
	/**
	 * Created on the main thread, so handleMessage runs there; the message carries nothing, and
	 * only currentItem is read.
	 */
	private Handler PagerChangeHandler = new Handler() {
		public void handleMessage(Message msg) {
			mPager.setCurrentItem(currentItem);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_village_zfdetail);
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
		same_village_house_tv= (TextView)findViewById(R.id.same_village_house_tv);
		same_itemsList_ll = (LinearLayout) findViewById(R.id.same_itemsList_ll);
		// A key missing from the extras leaves the matching field null; commId is sent as-is in
		// the request below.
		Intent intent = getIntent();
		if (intent != null) {
			commId = intent.getExtras().getString("commId");
			custId = intent.getExtras().getString("custId");
			CUST_STATE = intent.getExtras().getString("CUST_STATE");
		}


		bmap_imageview= (ImageView) findViewById(R.id.bmap_imageview);
		same_village_ll = (LinearLayout)findViewById(R.id.same_village_ll);
		llayout_address_detail=(LinearLayout)findViewById(R.id.llayout_address_detail);
		// Tapping the address row opens SameVillageHouseActivity for this commId.
		llayout_address_detail.setOnClickListener(this);
		requestVillageDesc();
	}
	
	public void setListenner() {
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.llayout_address_detail:
				intenet.putExtra("commId", commId);	
				intenet.setClass(ZuFangVillageDescActivity.this,SameVillageHouseActivity.class);
				startActivity(intenet);
					break;
			default:
					break;
		}
		
	}
	
	/**
	 * 小区详情查询
	 */
	private void requestVillageDesc(){
		// Request parameters are held by the base class, so they are cleared before commId and
		// itemType "0" are added.
		clearParams();
		getRequestParams().put("commId", commId);
		getRequestParams().put("itemType", "0");
		
		getHttpXX().post(
				ZuFangVillageDescActivity.this,
				getServerUrl() + "RegisteredController/getCommunityDesc",
				getRequestParams(), new MyHttpResponseHandler<VillageDescInfo>() {

					@Override
					public void onSucc(int code, Header[] headers,
							VillageDescInfo response) {
						// The progress dialog shown in onStart is closed in both onSucc and
						// onFail; onFinish does not close it.
						CommUtil.closeProgress();
						// Only a non-null response with code "0000" is rendered; otherwise the
						// toast shows the server's description, or the generic failure text when
						// the response is null.
						if (response!=null && "0000".equals(response.getRspCode())) {
							
							resultVillageDesc(response);
						}else{
							ToastUtil.showLong(ZuFangVillageDescActivity.this,
									response != null ? response.getRspDesc() : getString(R.string.request_fail));
						}

					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(
								ZuFangVillageDescActivity.this,
								getString(R.string.send_request));
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFail(int code, Header[] headers,
							byte[] bytes, Throwable throwable) {
						CommUtil.closeProgress();
						// Any exception while showing the failure toast is printed rather than
						// thrown out of the callback.
						try {
							ToastUtil.showLong(ZuFangVillageDescActivity.this,
									getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * 解析数据
	 * @param response
	 */
	private void resultVillageDesc(VillageDescInfo response) {
		community_name_tv.setText(response.getCOMMUNITY_NAME());
		community_name_textview.setText(response.getCOMMUNITY_NAME());
		// Area and road are joined with one space, so "A" and "B" display as "A B".
		area_road_tv.setText(response.getAREA_NAME() + " "
				+ response.getROAD());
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
		// 获取位置图片
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		// The map image uses a fresh BitmapCache on each call, while the pictures below share the
		// LruImageCache singleton.
		ImageLoader imageLoader = new ImageLoader(mQueue, new BitmapCache());
		// Zero resource ids mean no placeholder or error image is set on the map view.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
		        bmap_imageview, 0, 0);
		// The marker is placed at "longitude,latitude"; for example, 121.5 and 31.2 give
		// markers=121.5,31.2.
		String serve = "http://api.map.baidu.com/staticimage?width=400&height=200&center=&markers="
				+ response.getLONGITUDE()
				+ ","
				+ response.getLATITUDE()
				+ "&zoom=19&markerStyles=m,,0xFF00FF";
		imageLoader.get(serve, listener);
		// Label is the listing count followed by 套; three items display as "3套".
		same_village_house_tv.setText(response.getItemsList().size()+"套");
		//同小区图片
		LruImageCache lruImageCache = LruImageCache.instance();
		ImageLoader lruImageLoader = new ImageLoader(mQueue, lruImageCache);
		mViewList = new ArrayList<NetworkImageView>();
		final List<HouseDescPicsList> palist = response.getPicsList();
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < palist.size(); i++) {
			NetworkImageView imageView = new NetworkImageView(ZuFangVillageDescActivity.this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// For media type "1", PIC_URL may hold two parts joined by the literal "*split*".
			// Given "x*split*y", the page shows x, x goes into urls, and y becomes the view's tag.
			// Without the separator, the whole string is shown and no tag is set.
			if (palist.get(i).getMEDIA_TYPE().equals("1")) {
				MEDIA_TYPE = i;//记录视频的循环ID
				if(palist.get(i).getPIC_URL().split("\\*split\\*").length>1){
					imageView.setTag(palist.get(i).getPIC_URL().split("\\*split\\*")[1]);//需要取值
					imageView.setImageUrl(palist.get(i).getPIC_URL().split("\\*split\\*")[0], lruImageLoader);
					urls.add(palist.get(i).getPIC_URL().split("\\*split\\*")[0]);
				}else{
					imageView.setImageUrl(palist.get(i).getPIC_URL(), lruImageLoader);
					urls.add(palist.get(i).getPIC_URL());
				}
			}else{
				// For other media types, the tag and the displayed image are the same URL.
				imageView.setTag(palist.get(i).getPIC_URL());
				imageView.setImageUrl(palist.get(i).getPIC_URL(), lruImageLoader);
				urls.add(palist.get(i).getPIC_URL());
			}
			// Appended once per picture, so MEDIA_TYPEs, mViewList and urls stay index-aligned.
			MEDIA_TYPEs.add(palist.get(i).getMEDIA_TYPE());//取判断值
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mViewList.add(imageView);
		}
		mAdapter = new PhotoViewAdapter(mViewList, ZuFangVillageDescActivity.this,urls);
		mPager.setAdapter(mAdapter);
		// setViewPager makes the indicator the pager's change listener, so page callbacks are
		// attached through the indicator.
		mIndicator.setOnPageChangeListener(new MyPageChangeListener());
		mIndicator.setViewPager(mPager);
		
		 // The same-listings section is hidden when the response has no items.
		 if(response.getItemsList().size()==0){
			 same_itemsList_ll.setVisibility(View.GONE);
		 }else{
			 same_itemsList_ll.setVisibility(View.VISIBLE);
		 }
		 // Sets the play icon for the first page, because onPageSelected does not fire for the
		 // page shown initially.
		 if(MEDIA_TYPEs.size()!=0){
			
				if (MEDIA_TYPEs.get(0).equals("1")) {
					item_playbig_image.setVisibility(View.VISIBLE);
				} else {
					item_playbig_image.setVisibility(View.GONE);
				}
			
		 }

		// 同小区图片自定义
				mInflater = LayoutInflater.from(ZuFangVillageDescActivity.this);
				for(int i=0;i<response.getItemsList().size();i++){
					View view = mInflater.inflate(R.layout.activity_village_image_item,same_village_ll, false);
					final NetworkImageView same_village_iv = (NetworkImageView) view
							.findViewById(R.id.same_village_iv);
					if(response.getItemsList().get(i).getMEDIA_TYPE().equals("1")){
						// split always returns at least one element, so index 0 is the whole URL
						// when the separator is absent.
						same_village_iv.setImageUrl(response.getItemsList().get(i).getPIC_URL().split("\\*split\\*")[0], lruImageLoader);
					}else{
						same_village_iv.setImageUrl(response.getItemsList().get(i).getPIC_URL(), lruImageLoader);
					}
					TextView same_village_tv = (TextView)view.findViewById(R.id.same_village_tv);
					same_village_tv.setText(response.getItemsList().get(i).getPRICE());
					// The tag carries ITEM_ID, which the click handler reads back as the itemId
					// extra.
					same_village_iv.setTag(response.getItemsList().get(i).getITEM_ID());
					// ITEM_TYPE "0" maps to houseType "0"; any other value maps to "1".
					if(response.getItemsList().get(i).getITEM_TYPE().equals("0")){
						houseType="0";
					}else{
						houseType="1";
					}
					// 每个条目保留自己的房源类型
					final String itemHouseType = houseType;
					// The listener reads itemHouseType, not the houseType field, which ends the
					// loop holding the last item's type.
					same_village_iv.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intenet = new Intent();
							intenet.putExtra("itemId", same_village_iv.getTag().toString());	
							// custId is forwarded only when CUST_STATE is "0"; otherwise an empty
							// string is sent.
							if (CUST_STATE.equals("0")) {
								intenet.putExtra("custId", custId);		
							} else {
								intenet.putExtra("custId", "");		
							}
							intenet.putExtra("CUST_STATE",CUST_STATE);
							// Type "0" opens ZuFangHouseDescActivity; any other type opens
							// ErShouHouseDescActivity.
							if(itemHouseType.equals("0")){
								intenet.setClass(ZuFangVillageDescActivity.this,ZuFangHouseDescActivity.class);
							}else{
								intenet.setClass(ZuFangVillageDescActivity.this,ErShouHouseDescActivity.class);
							}
							startActivity(intenet);
						}
					});
					    same_village_ll.addView(view);
				}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// The timer continues from the page the user chose: after a swipe to page 2, the next
			// tick shows page 3.
			synchronized (mPager) {
				currentItem = position;
			}
			// position indexes MEDIA_TYPEs, which holds one entry per pager page.
			if(MEDIA_TYPEs.get(position).equals("1")){
				item_playbig_image.setVisibility(View.VISIBLE);
			}else{
				item_playbig_image.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// A new executor is made on each start, because the one shut down in onStop cannot be
		// reused. The first tick comes after three seconds, and each later tick comes three
		// seconds after the previous run ends.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3,
				3, TimeUnit.SECONDS);
	}

	@Override
	protected void onStop() {
		// Stops the automatic page turning while the screen is not visible.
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
	
	private class ViewPagerTask implements Runnable {

		@Override
		public void run() {
			// Shares the lock with onPageSelected, so a swipe and a tick do not interleave their
			// updates to currentItem.
			synchronized (mPager) {
				// 数据未加载或没有图片时跳过本轮，避免任务因异常终止
				if (mViewList == null || mViewList.isEmpty()) {
					return;
				}
				// Wraps at the end: with four pictures, page 3 advances to 0.
				currentItem = (currentItem + 1) % mViewList.size();
				// run executes on the executor thread, so the pager is moved through the
				// main-thread Handler instead of being touched here.
				PagerChangeHandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}

		}
	}
}
