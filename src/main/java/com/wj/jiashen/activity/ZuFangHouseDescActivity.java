/*
 * Shows the details of one rental listing and lets the user add it to favourites, book a viewing
 * or open related screens. initView binds the views, reads the customer id and login state from
 * stored configuration and posts the detail request. Its success callback, resultHouseDesc, fills
 * the texts, loads a static map image, builds the photo pager with its indicator and inflates
 * cards for other listings in the same community. While the screen is started, a single-thread
 * scheduler ticks ViewPagerTask, which advances currentItem under the mPager lock and hands the
 * page change to a main-thread Handler. onClick routes taps by view id, and favourite and
 * appointment requests are allowed only when CUST_STATE is "0".
 */
package com.wj.jiashen.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;
import com.wj.jiashen.R;
import com.wj.jiashen.adapter.PhotoViewAdapter;
import com.wj.jiashen.adapter.SameVillageAdapter;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.entity.HouseDescInfo;
import com.wj.jiashen.entity.HouseDescPicsList;
import com.wj.jiashen.entity.ResBaseInfo;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.BitmapCache;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.LruImageCache;
import com.wj.jiashen.utils.ToastUtil;
import com.wj.jiashen.view.CustomerGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

public class ZuFangHouseDescActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * custId and CUST_STATE are read in initView and itemId comes from the intent extras. commId,
	 * longitude and latitude stay null until resultHouseDesc runs.
	 */
	private String custId, itemId, houseType, commId, longitude, latitude,
			CUST_STATE;
	/**
	 * Static, so one Volley queue built on the application context is shared by every instance of
	 * this screen; it is created lazily on the first successful detail response.
	 */
	private static RequestQueue mQueue;
	private TextView community_name_tv, community_name_textview,
			area_road_tv, room_combo_tv, area_tv, floor_tv,
			decoration_tv, build_year_tv, address_tv, formal_tv,
			housing_config_tv, price_tv, create_date_tv, checkin_date_tv,
			same_village_house_tv;
	private Button see_house_bt,see_house_bt1;
	private ImageView shoucang_imageview, yi_shoucang_imageview,item_playbig_image;
	private LinearLayout llayout_check_in, llayout_address_detail,same_village_ll;
	private RelativeLayout baidumap_poi_rl;
	
	private HorizontalScrollView hsv;
	private ImageLoader imageLoader;
	private SameVillageAdapter sameVillageAdapter;
	private StringBuffer value_label_sb;
	private PhotoViewAdapter mAdapter;
	/**
	 * Pager pages in response order; ViewPagerTask reads its size to wrap the slideshow index.
	 */
	private List<NetworkImageView> mViewList;
	private CustomerGridView mFuncGrid;
	private PageIndicator mIndicator;
	private ViewPager mPager;
	private LayoutInflater mInflater;
	private ImageView bmap_imageview;
	private  ScheduledExecutorService scheduledExecutorService;
	/**
	 * Index of the page to show; it is written by the slideshow thread and by page selection, both
	 * under the mPager lock.
	 */
	private int currentItem;
	/**
	 * Media type of each pager page, parallel to mViewList, so position i in onPageSelected looks
	 * up the type of page i; entries are added in resultHouseDesc.
	 */
	private ArrayList<String> MEDIA_TYPEs = new ArrayList<String>();
	/**
	 * Set to the index of the last picture whose media type is "1".
	 */
	private int MEDIA_TYPE;
	/**
	 * Intent reused by onClick to open the community, map and address screens.
	 */
	Intent intenet = new Intent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_zfdetail);
		initBack();
		setTitle("租房详情");
		initView();

	}

	private void initView() {
		community_name_tv = (TextView) findViewById(R.id.community_name_tv);
		community_name_textview = (TextView) findViewById(R.id.community_name_textview);
		area_road_tv = (TextView) findViewById(R.id.area_road_tv);
		price_tv = (TextView) findViewById(R.id.price_tv);
		room_combo_tv = (TextView) findViewById(R.id.room_combo_tv);
		area_tv = (TextView) findViewById(R.id.area_tv);
		floor_tv = (TextView) findViewById(R.id.floor_tv);
		decoration_tv = (TextView) findViewById(R.id.decoration_tv);
		build_year_tv = (TextView) findViewById(R.id.build_year_tv);
		address_tv = (TextView) findViewById(R.id.address_tv);
		formal_tv = (TextView) findViewById(R.id.formal_tv);
		housing_config_tv = (TextView) findViewById(R.id.housing_config_tv);
		create_date_tv = (TextView) findViewById(R.id.create_date_tv);
		checkin_date_tv = (TextView) findViewById(R.id.checkin_date_tv);
		same_village_house_tv=(TextView) findViewById(R.id.same_village_house_tv);

		shoucang_imageview = (ImageView) findViewById(R.id.shoucang_imageview);
		shoucang_imageview.setOnClickListener(this);
		yi_shoucang_imageview = (ImageView) findViewById(R.id.yi_shoucang_imageview);
		yi_shoucang_imageview.setOnClickListener(this);

		llayout_check_in = (LinearLayout) findViewById(R.id.llayout_check_in);
		llayout_check_in.setOnClickListener(this);

		hsv = (HorizontalScrollView) findViewById(R.id.hsv);
		same_village_ll = (LinearLayout) findViewById(R.id.same_village_ll);
		llayout_address_detail = (LinearLayout) findViewById(R.id.llayout_address_detail);
		llayout_address_detail.setOnClickListener(this);
		baidumap_poi_rl = (RelativeLayout) findViewById(R.id.baidumap_poi_rl);
		baidumap_poi_rl.setOnClickListener(this);
		see_house_bt = (Button) findViewById(R.id.see_house_bt);
		see_house_bt.setOnClickListener(this);
		see_house_bt1 = (Button) findViewById(R.id.see_house_bt1);
		mPager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		item_playbig_image = (ImageView) findViewById(R.id.item_playbig_image);
		// isLoginIn and the same-community click handler both treat a CUST_STATE of "0" as logged
		// in.
		custId = ConfigurationData.getInstance().readSpDataString(
				ZuFangHouseDescActivity.this, "CUST_ID", "");
		CUST_STATE = ConfigurationData.getInstance().readSpDataString(ZuFangHouseDescActivity.this, "CUST_STATE", "");
		Intent intent = getIntent();
		// The detail request starts only when a launch intent exists; callers must put an "itemId"
		// extra, since getExtras() is dereferenced directly.
		if (null != intent) {
			itemId = intent.getExtras().getString("itemId");
			requestHouseDesc(itemId, custId);
		}
		bmap_imageview=(ImageView) findViewById(R.id.bmap_imageview);
		
	}

	/**
	 * Posts itemId and custId to the item-detail endpoint. The callback shows a progress dialog on
	 * start and closes it on success or failure. A response with code "0000" goes to
	 * resultHouseDesc; any other code shows the server's description in a toast.
	 */
	private void requestHouseDesc(String itemId, String custId) {
		clearParams();
		getRequestParams().put("itemId", itemId);
		getRequestParams().put("custId", custId);
		getHttpXX().post(this,
				getServerUrl() + "RegisteredController/getItemDesc",
				getRequestParams(), new MyHttpResponseHandler<HouseDescInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header,
							HouseDescInfo response) {
						CommUtil.closeProgress();
						if (null != response
								&& "0000".equals(response.getRspCode())) {
							resultHouseDesc(response);
						} else {
							ToastUtil.showLong(ZuFangHouseDescActivity.this,response.getRspDesc());
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(
								ZuFangHouseDescActivity.this,
								getString(R.string.send_request));
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					// On a network failure the dialog is closed and a generic failure toast is
					// shown; any exception from the toast is caught and printed.
					@Override
					public void onFail(int resCode, Header[] header,
							byte[] arg2, Throwable arg3) {
						CommUtil.closeProgress();
						try {
							ToastUtil.showLong(
									ZuFangHouseDescActivity.this,
									getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Fills every detail view from the response, then builds the map thumbnail, the photo pager
	 * and the same-community strip; it expects the flags, the tag string and both lists in the
	 * response to be non-null.
	 */
	private void resultHouseDesc(HouseDescInfo response) {
		community_name_tv.setText(response.getITEM_NAME());
		community_name_textview.setText(response.getCOMMUNITY_NAME());
		area_road_tv.setText(response.getAREA_NAME() + " "
				+ response.getROAD());
		room_combo_tv.setText(response.getROOM_COMBO());
		area_tv.setText(response.getAREA());
		floor_tv.setText(response.getFLOOR());
		decoration_tv.setText(response.getDECORATION());
		build_year_tv.setText(response.getBUILD_YEAR());
		address_tv.setText(response.getADDRESS());
		
		price_tv.setText(response.getPRICE());
		create_date_tv.setText(response.getCREATE_DATE());
		checkin_date_tv.setText(response.getCHECKIN_DATE());
		commId = response.getCOMMUNITY_ID();

		// APP_FLAG "1" shows the second button instead of the first; only see_house_bt gets a
		// click listener in initView, so only it can start an appointment request.
		if (response.getAPP_FLAG().equals("1")) {
			see_house_bt.setVisibility(View.GONE);
			see_house_bt1.setVisibility(View.VISIBLE);
		} else {
			see_house_bt1.setVisibility(View.GONE);
			see_house_bt.setVisibility(View.VISIBLE);
		}

		// FAV_FLAG "0" reveals the add-favourite icon and any other value reveals the
		// remove-favourite icon; the favourite requests later swap the two.
		if (response.getFAV_FLAG().equals("0")) {
			shoucang_imageview.setVisibility(View.VISIBLE);
		} else {
			yi_shoucang_imageview.setVisibility(View.VISIBLE);
		}
		formal_tv.setText(response.getFORMAL());
		// SP_TAG is read as positional flags: a '1' at position k adds the k-th label, so the
		// string needs at least eight characters. Example: "10010000" yields the first and fourth
		// labels, each followed by the separator.
		String sp_tag = response.getSP_TAG();
		char[] chs = sp_tag.toCharArray();
		value_label_sb = new StringBuffer();
		if (chs[0] == '1') {
			value_label_sb.append("热水器").append("、");
		}
		if (chs[1] == '1') {
			value_label_sb.append("宽带").append("、");
		}
		if (chs[2] == '1') {
			value_label_sb.append("有线").append("、");
		}
		if (chs[3] == '1') {
			value_label_sb.append("可做饭").append("、");
		}
		if (chs[4] == '1') {
			value_label_sb.append("空调").append("、");
		}
		if (chs[5] == '1') {
			value_label_sb.append("家电").append("、");
		}
		if (chs[6] == '1') {
			value_label_sb.append("带家具").append("、");
		}
		if (chs[7] == '1') {
			value_label_sb.append("装修").append("、");
		}

		// drop the trailing separator, if any tag was appended
		housing_config_tv.setText(value_label_sb.length() > 0 ? value_label_sb.substring(0,
				value_label_sb.length() - 1) : "");
		
		/*百度地图*/
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		// The thumbnail is a Baidu static map image with a marker at the response's longitude and
		// latitude. Placeholder and error resources are 0, so the view keeps its current image
		// until the bitmap arrives.
		imageLoader = new ImageLoader(mQueue, new BitmapCache());
		ImageListener listener = ImageLoader.getImageListener(bmap_imageview, 0, 0);
		imageLoader.get("http://api.map.baidu.com/staticimage?width=400&height=200&center=&markers="+response.getLONGITUDE()+","+response.getLATITUDE()+"&zoom=19&markerStyles=m,,0xFF00FF",listener);
		// Coordinates are kept for the map click; until this point they are null and that click
		// does nothing.
		longitude = response.getLONGITUDE();
		latitude = response.getLATITUDE();
		 
		// The photos use a second loader backed by the shared LRU cache; it replaces the
		// imageLoader field and also loads the same-community thumbnails.
		LruImageCache lruImageCache=LruImageCache.instance();
		imageLoader = new ImageLoader(mQueue, lruImageCache);
		mViewList = new ArrayList<NetworkImageView>();
		List<HouseDescPicsList> palist=response.getPicsList();
		ArrayList<String> urls = new ArrayList<String>(); 
		// Builds one NetworkImageView per picture, in response order, plus a parallel list of
		// display URLs for the adapter.
		for (int i = 0; i < palist.size(); i++) {
			NetworkImageView imageView = new NetworkImageView(this);

			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// A media type "1" entry may hold two parts joined by the literal "*split*". For
			// "a*split*b" the view shows a, stores b as its tag, and a goes into urls; without the
			// separator the whole value is shown and no tag is set.
			if (palist.get(i).getMEDIA_TYPE().equals("1")){
				MEDIA_TYPE=i;
				if(palist.get(i).getPIC_URL().split("\\*split\\*").length>1){
					imageView.setTag(palist.get(i).getPIC_URL()
							.split("\\*split\\*")[1]);
					imageView.setImageUrl(palist.get(i).getPIC_URL()
							.split("\\*split\\*")[0], imageLoader);
					urls.add(palist.get(i).getPIC_URL().split("\\*split\\*")[0]);
				}else{
					imageView.setImageUrl(palist.get(i).getPIC_URL(), imageLoader);
					urls.add(palist.get(i).getPIC_URL());
				}
			}else{
				// Other media types show the whole URL and also keep it as the tag.
				imageView.setTag(palist.get(i).getPIC_URL());
				imageView.setImageUrl(palist.get(i).getPIC_URL(), imageLoader);
				urls.add(palist.get(i).getPIC_URL());
			}
			MEDIA_TYPEs.add(palist.get(i).getMEDIA_TYPE());
			imageView.setLayoutParams(params);
			imageView.setScaleType(ScaleType.FIT_XY);
			mViewList.add(imageView);
		}
		
		// The play overlay is set here for the first page, because onPageSelected fires only on
		// later page changes.
		if(MEDIA_TYPEs.size()!=0){
			if(MEDIA_TYPEs.get(0).equals("1")){
				item_playbig_image.setVisibility(View.VISIBLE);
			}else{
				item_playbig_image.setVisibility(View.GONE);
			}
		}
		
		// The count label is the number of same-community items followed by a unit suffix.
		same_village_house_tv.setText(response.getItemsList().size()+"套");
		
		mAdapter = new PhotoViewAdapter(mViewList,ZuFangHouseDescActivity.this,urls);
		mPager.setAdapter(mAdapter);
		// The listener is registered on the indicator, which forwards page changes from the pager
		// once setViewPager links the two.
		mIndicator.setOnPageChangeListener(new MyPageChangeListener());
		mIndicator.setViewPager(mPager);
	
		
		mInflater = LayoutInflater.from(this);
		
		// Inflates one card per same-community item into the horizontal strip; attachToRoot is
		// false, so the single addView below adds the card once.
		for (int i = 0; i < response.getItemsList().size(); i++) {
			View view = mInflater.inflate(R.layout.activity_village_image_item, same_village_ll,false);
			final NetworkImageView same_village_iv =(NetworkImageView) view.findViewById(R.id.same_village_iv);
			// Media type "1" thumbnails use the part before "*split*"; other types use the whole
			// URL.
			if(response.getItemsList().get(i).getMEDIA_TYPE().equals("1")){
				same_village_iv.setImageUrl(response.getItemsList().get(i).getPIC_URL()
						.split("\\*split\\*")[0], imageLoader);
			}else{
				same_village_iv.setImageUrl(response.getItemsList().get(i).getPIC_URL(), imageLoader);	
			}
			TextView same_village_tv=(TextView) view.findViewById(R.id.same_village_tv);
			same_village_tv.setText(response.getItemsList().get(i).getPRICE());
			// The item id is stored as the image view's tag and read back when the card is
			// clicked.
			same_village_iv.setTag(response.getItemsList().get(i).getITEM_ID());
			if(response.getItemsList().get(i).getITEM_TYPE().equals("0")){
				houseType="0";
			}else{
				houseType="1";
			}
			// keep this item's type for its own click handler
			final String itemHouseType = houseType;
			same_village_iv.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					Intent intenet = new Intent();
					intenet.putExtra("itemId", same_village_iv.getTag().toString());
					// custId is passed on only when logged in (CUST_STATE "0"); otherwise an empty
					// one is sent.
					if (CUST_STATE.equals("0")) {
						intenet.putExtra("custId", custId);
					} else {
						intenet.putExtra("custId", "");
					}
					intenet.putExtra("CUST_STATE", CUST_STATE);
					// ITEM_TYPE "0" opens another instance of this screen; other types open
					// ErShouHouseDescActivity.
					if(itemHouseType.equals("0")){
						intenet.setClass(ZuFangHouseDescActivity.this, ZuFangHouseDescActivity.class);	
					}else{
						intenet.setClass(ZuFangHouseDescActivity.this, ErShouHouseDescActivity.class);	
					}
					startActivity(intenet);
				}
			});
			
			same_village_ll.addView(view);
		}
	}


	/**
	 * Keeps currentItem in step with manual swipes and shows or hides the play overlay by the
	 * selected page's media type.
	 */
	private class MyPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Locking mPager pairs with ViewPagerTask, so a swipe and a timer tick do not
			// interleave their writes to currentItem.
			synchronized (mPager) {
				currentItem=position;
			}
			if(MEDIA_TYPEs.get(position).equals("1")){
				item_playbig_image.setVisibility(View.VISIBLE);
			}else{
				item_playbig_image.setVisibility(View.GONE);
			}
		}

	}
	
	/**
	 * Runs on the scheduler thread. It advances currentItem with wrap-around (with 3 pages, 2
	 * becomes 0) and posts to the handler, because the pager may be changed only on the main
	 * thread.
	 */
	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			synchronized (mPager) {
				// 图片尚未加载或没有图片时跳过,避免异常终止定时任务
				if (mViewList == null || mViewList.isEmpty()) {
					return;
				}
				currentItem = (currentItem + 1) % mViewList.size();
				PagerChangeHandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	/**
	 * Created on the main thread with the default constructor, so it handles messages on the main
	 * looper; it moves the pager to the latest currentItem.
	 */
	private Handler PagerChangeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPager.setCurrentItem(currentItem);
		};
	};

	@Override
	protected void onStart() {
		super.onStart();
		 // onStop shuts the executor down, so each onStart creates a new one.
		 scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		 // The first tick comes after three seconds, and each later tick three seconds after the
		 // previous one finishes.
		 scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3, 3, TimeUnit.SECONDS);
	}

	@Override
	public void onClick(View arg0) {

		// Favourite and appointment actions require login via isLoginIn. The navigation cases pass
		// along the ids known so far, and commId is still null if the detail has not loaded.
		switch (arg0.getId()) {
		case R.id.shoucang_imageview:
			if (isLoginIn()) {
				requestShouCang();
			}
			break;
		case R.id.yi_shoucang_imageview:
			if (isLoginIn()) {
				requestCancelShouCang();
			}
			break;
		case R.id.llayout_check_in:
			intenet.putExtra("commId", commId);
			intenet.putExtra("custId", custId);
			intenet.putExtra("CUST_STATE", CUST_STATE);
			intenet.setClass(ZuFangHouseDescActivity.this,
					ZuFangVillageDescActivity.class);
			startActivity(intenet);
			break;
		case R.id.baidumap_poi_rl:
			// The map screen needs the coordinates, which come only with the loaded detail.
			if (longitude == null) {
				break;
			}
			intenet.putExtra("longitude", longitude);
			intenet.putExtra("latitude", latitude);
			intenet.setClass(ZuFangHouseDescActivity.this, BaiduMapPOIActivity.class);
			startActivity(intenet);
			break;
		case R.id.llayout_address_detail:
			intenet.putExtra("commId", commId);
			intenet.setClass(ZuFangHouseDescActivity.this,
					SameVillageHouseActivity.class);
			startActivity(intenet);
			break;
		case R.id.see_house_bt:// 看房
			if (isLoginIn()) {
				requestSeeHouse();
			}
			break;
		}
		
	}


	/**
	 * Returns true only when CUST_STATE is "0"; otherwise it shows a login toast and returns
	 * false, so callers skip their request.
	 */
	private Boolean isLoginIn() {
		Boolean b;
		if (CUST_STATE.equals("0")) {
			b = true;
		} else {
			b = false;
			ToastUtil.showLong(ZuFangHouseDescActivity.this,"您还没有登录!");
		}
		return b;
	}

	/**
	 * Adds the item to the customer's favourites; on code "0000" it shows the server message and
	 * swaps to the remove icon.
	 */
	private void requestShouCang() {
		clearParams();
		getRequestParams().put("custId", custId);
		getRequestParams().put("itemId", itemId);
		getHttpXX().post(this,
				getServerUrl() + "ControllerOne/addCustFav",
				getRequestParams(), new MyHttpResponseHandler<ResBaseInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header,
							ResBaseInfo response) {
						CommUtil.closeProgress();
						if (null != response
								&& "0000".equals(response.getRspCode())) {
							ToastUtil.showLong(ZuFangHouseDescActivity.this,response.getRspDesc());
							shoucang_imageview.setVisibility(View.GONE);
							yi_shoucang_imageview.setVisibility(View.VISIBLE);
						} else {
							ToastUtil.showLong(ZuFangHouseDescActivity.this,response.getRspDesc());
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(
								ZuFangHouseDescActivity.this,
								getString(R.string.send_request));
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFail(int resCode, Header[] header,
							byte[] arg2, Throwable arg3) {
						CommUtil.closeProgress();
						try {
							ToastUtil.showLong(
									ZuFangHouseDescActivity.this,
									getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Same as requestShouCang but against the remove endpoint; success swaps back to the add icon.
	 */
	private void requestCancelShouCang() {
		clearParams();
		getRequestParams().put("custId", custId);
		getRequestParams().put("itemId", itemId);
		getHttpXX().post(this,
				getServerUrl() + "ControllerOne/removeCustFav",
				getRequestParams(), new MyHttpResponseHandler<ResBaseInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header,
							ResBaseInfo response) {
						CommUtil.closeProgress();
						if (null != response
								&& "0000".equals(response.getRspCode())) {
							ToastUtil.showLong(ZuFangHouseDescActivity.this,response.getRspDesc());
							shoucang_imageview.setVisibility(View.VISIBLE);
							yi_shoucang_imageview.setVisibility(View.GONE);
						} else {
							ToastUtil.showLong(ZuFangHouseDescActivity.this,response.getRspDesc());
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(
								ZuFangHouseDescActivity.this,
								getString(R.string.send_request));
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFail(int resCode, Header[] header,
							byte[] arg2, Throwable arg3) {
						CommUtil.closeProgress();
						try {
							ToastUtil.showLong(
									ZuFangHouseDescActivity.this,
									getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Books a viewing. On success it switches to the second button, the same state APP_FLAG "1"
	 * gives on load, and shows the confirmation dialog.
	 */
	private void requestSeeHouse() {
		clearParams();
		getRequestParams().put("custId", custId);
		getRequestParams().put("itemId", itemId);
		getHttpXX().post(this,
				getServerUrl() + "ControllerOne/addAppointment",
				getRequestParams(), new MyHttpResponseHandler<ResBaseInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header,
							ResBaseInfo response) {
						CommUtil.closeProgress();
						if (null != response
								&& "0000".equals(response.getRspCode())) {
							see_house_bt.setVisibility(View.GONE);
							see_house_bt1.setVisibility(View.VISIBLE);
							showDialog_Layout();
						} else {
							ToastUtil.showLong(ZuFangHouseDescActivity.this,response.getRspDesc());
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(
								ZuFangHouseDescActivity.this,
								getString(R.string.send_request));
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFail(int resCode, Header[] header,
							byte[] arg2, Throwable arg3) {
						CommUtil.closeProgress();
						try {
							ToastUtil.showLong(
									ZuFangHouseDescActivity.this,
									getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}
	
	/**
	 * Shows a cancelable dialog built from its own layout; tapping the time text inside it opens
	 * MainActivity with "Toolbar_Flag" set to "3".
	 */
	private void showDialog_Layout() {
		View textEntryView = LayoutInflater.from(ZuFangHouseDescActivity.this).inflate(R.layout.appointment_success_dialog, null);
		TextView appointment_time_tv=(TextView) textEntryView.findViewById(R.id.appointment_time);
		AlertDialog.Builder builder = new AlertDialog.Builder(ZuFangHouseDescActivity.this);
		builder.setCancelable(true);
		builder.setView(textEntryView);
		builder.show();
		appointment_time_tv.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("Toolbar_Flag", "3");
				intent.setClass(ZuFangHouseDescActivity.this, MainActivity.class);
				startActivity(intent);
			}
			
		});
	}

	@Override
	protected void onStop() {
		// stops the slideshow while the screen is hidden; onStart starts it again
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
		// stop the slideshow thread so it no longer holds the activity
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
			scheduledExecutorService = null;
		}
	}

}
