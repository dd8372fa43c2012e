/*
 * Shows the detail screen for one second-hand listing. It reads the customer id and login state
 * from stored configuration, posts the itemId from the launching Intent to the getItemDesc
 * endpoint, and fills the views from the reply in resultHouseDesc. That reply also drives a
 * swipeable photo pager with a dot indicator, a static map preview, feature labels and a row of
 * same-community listings that open their own detail screens. The favorite, cancel-favorite and
 * viewing-appointment requests follow the same clear, put, post and progress-dialog pattern, and
 * each needs the login state "0". While the activity is started, a background timer advances the
 * pager every three seconds through a main-thread Handler, sharing currentItem with the
 * page-change listener under a lock on mPager.
 */
package com.wj.jiashen.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;
import com.wj.jiashen.R;
import com.wj.jiashen.adapter.PhotoViewAdapter;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.entity.HouseDescInfo;
import com.wj.jiashen.entity.HouseDescPicsList;
import com.wj.jiashen.entity.ResBaseInfo;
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
 * Implements OnClickListener itself so that initView can register this activity on the favorite
 * icons, the community block, the map block, the viewing button and the address block; onClick
 * dispatches on the view id.
 */
public class ErShouHouseDescActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Text views filled from the detail reply; the seven feature_button texts are only ever
	 * switched to VISIBLE here, according to the SP_TAG flags.
	 */
	private TextView community_name_tv,community_name_textview,area_road_tv,price_tv,pm_price_tv,
	room_combo_tv,area_tv,floor_tv,decoration_tv,build_year_tv,orientations_tv,formal_tv,address_tv,same_village_house_tv,
	feature_button1_text,feature_button2_text,feature_button3_text,feature_button4_text,feature_button5_text,feature_button6_text,feature_button7_text;
	private LinearLayout same_village_ll,llayout_check_in,llayout_address_detail;
	private RelativeLayout baidumap_poi_rl;
	private Button see_house_bt,see_house_bt1;
	private ViewPager mPager;
	private PageIndicator mIndicator;
	private PhotoViewAdapter mAdapter;
	private List<NetworkImageView> mViewList;//放置图片
	/**
	 * Static, so one Volley queue built from the application context is shared by every instance
	 * of this screen, including instances opened from the same-community row; it is created lazily
	 * in resultHouseDesc.
	 */
	private static RequestQueue mQueue;
	/**
	 * Media type of each pager page, appended in the same order as mViewList, so index i here
	 * describes page i; onPageSelected reads it by position.
	 */
	private ArrayList<String> MEDIA_TYPEs = new ArrayList<String>();
	private LayoutInflater mInflater;
	/**
	 * currentItem is the pager position shared by the UI thread and the auto-scroll thread,
	 * guarded by synchronizing on mPager; MEDIA_TYPE is set to the index of the most recent
	 * picture with media type "1".
	 */
	private int currentItem,MEDIA_TYPE;
	/**
	 * longitude and latitude stay null until the detail reply arrives, and the map click checks
	 * for that; commId comes from the same reply and is passed to the community and address
	 * screens.
	 */
	private String longitude,latitude,commId,itemId,houseType,custId,CUST_STATE;
	private ImageView bmap_imageview,shoucang_imageview,yi_shoucang_imageview,item_playbig_image;
	private ImageLoader imageLoader;
	/**
	 * Reused by the navigation branches of onClick; the same-community row and the dialog build
	 * their own local intents instead.
	 */
	Intent intenet = new Intent();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_esdetail);
		initBack();
		setTitle("二手房详情");
		initView();
	}
	
	private void initView(){
		community_name_tv=(TextView)findViewById(R.id.community_name_tv);
		community_name_textview=(TextView)findViewById(R.id.community_name_textview);
		area_road_tv=(TextView)findViewById(R.id.area_road_tv);
		price_tv = (TextView)findViewById(R.id.price_tv);
		pm_price_tv = (TextView)findViewById(R.id.pm_price_tv);
		room_combo_tv = (TextView)findViewById(R.id.room_combo_tv);
		area_tv = (TextView)findViewById(R.id.area_tv);
		floor_tv = (TextView)findViewById(R.id.floor_tv);
		decoration_tv = (TextView)findViewById(R.id.decoration_tv);
		build_year_tv = (TextView)findViewById(R.id.build_year_tv);
		orientations_tv = (TextView)findViewById(R.id.orientations_tv);
		formal_tv = (TextView)findViewById(R.id.formal_tv);
		address_tv = (TextView)findViewById(R.id.address_tv);
		same_village_house_tv = (TextView)findViewById(R.id.same_village_house_tv);
		
		shoucang_imageview = (ImageView)findViewById(R.id.shoucang_imageview);
		shoucang_imageview.setOnClickListener(this);
		yi_shoucang_imageview = (ImageView)findViewById(R.id.yi_shoucang_imageview);
		yi_shoucang_imageview.setOnClickListener(this);	
		feature_button1_text = (TextView)findViewById(R.id.feature_button1_text);
		feature_button2_text = (TextView)findViewById(R.id.feature_button2_text);
		feature_button3_text = (TextView)findViewById(R.id.feature_button3_text);
		feature_button4_text = (TextView)findViewById(R.id.feature_button4_text);
		feature_button5_text = (TextView)findViewById(R.id.feature_button5_text);
		feature_button6_text = (TextView)findViewById(R.id.feature_button6_text);
		feature_button7_text = (TextView)findViewById(R.id.feature_button7_text);
		llayout_check_in = (LinearLayout)findViewById(R.id.llayout_check_in);
		llayout_check_in.setOnClickListener(this);
		same_village_ll=(LinearLayout)findViewById(R.id.same_village_ll);

		llayout_address_detail = (LinearLayout)findViewById(R.id.llayout_address_detail);
		llayout_address_detail.setOnClickListener(this);
		baidumap_poi_rl = (RelativeLayout)findViewById(R.id.baidumap_poi_rl);
		baidumap_poi_rl.setOnClickListener(this);
		see_house_bt = (Button)findViewById(R.id.see_house_bt);
		see_house_bt.setOnClickListener(this);
		see_house_bt1 = (Button)findViewById(R.id.see_house_bt1);
		
		
		mPager = (ViewPager)findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		item_playbig_image = (ImageView)findViewById(R.id.item_playbig_image);
		
		// Both values default to an empty string when nothing is stored, so a missing login state
		// counts as not logged in, because isLoginIn accepts only "0".
		custId=ConfigurationData.getInstance().readSpDataString(this,"CUST_ID","");
		CUST_STATE=ConfigurationData.getInstance().readSpDataString(this,"CUST_STATE","");
		Intent intent = this.getIntent();
	    // The detail request is made only here, once per creation, with the itemId extra from the
	    // launching intent and the stored custId.
	    if(intent!=null){
	      itemId = intent.getExtras().getString("itemId");
	      requestHouseDesc(itemId, custId);
	    }
		bmap_imageview = (ImageView)findViewById(R.id.bmap_imageview);
	}
	
	//请求二手房|租房详情信息
	private void requestHouseDesc(String itemId,String custId){
		// The request parameters are reused across calls, so they are cleared first; every request
		// method in this screen follows this clear, put, post order.
		clearParams();
		getRequestParams().put("itemId", itemId);
		getRequestParams().put("custId", custId);
		getHttpXX().post(this, getServerUrl()+"RegisteredController/"+"getItemDesc", getRequestParams(),
				new MyHttpResponseHandler<HouseDescInfo>() {
			
			@Override
			public void onSucc(int resCode, Header[] header,HouseDescInfo response) {
				CommUtil.closeProgress();
				if(response!=null&&"0000".equals(response.getRspCode())){
					resultHouseDesc(response);
				}else if(response!=null){
				    ToastUtil.showLong(ErShouHouseDescActivity.this, response.getRspDesc());
				}
			}
			
			@Override
			public void onStart() {
				super.onStart();
				CommUtil.showProgressDialog(ErShouHouseDescActivity.this,
						getString(R.string.send_request));
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			@Override
			public void onFail(int resCode, Header[] header,
					byte[] response, Throwable throwable) {
				CommUtil.closeProgress();
				try {
					ToastUtil.showLong(ErShouHouseDescActivity.this,
							getString(R.string.request_fail));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Copies the detail reply into the views, then builds the map preview, the photo pager and the
	 * same-community row from it; it runs only for a success reply.
	 */
	private void resultHouseDesc(HouseDescInfo response){
		community_name_tv.setText(response.getITEM_NAME());
		community_name_textview.setText(response.getCOMMUNITY_NAME());
		area_road_tv.setText(response.getAREA_NAME()+" "+response.getROAD());
		room_combo_tv.setText(response.getROOM_COMBO());
		area_tv.setText(response.getAREA());
		floor_tv.setText(response.getFLOOR());
		decoration_tv.setText(response.getDECORATION());
		build_year_tv.setText(response.getBUILD_YEAR());
		orientations_tv.setText(response.getORIENTATIONS());
		address_tv.setText(response.getADDRESS());
		price_tv.setText(response.getPRICE());
		pm_price_tv.setText(response.getPM_PRICE());
		commId=response.getCOMMUNITY_ID();
		
		// APP_FLAG "1" shows see_house_bt1 in place of see_house_bt, the same swap that
		// requestSeeHouse makes after a successful appointment.
		if(response.getAPP_FLAG().equals("1")){
			see_house_bt.setVisibility(View.GONE);
			see_house_bt1.setVisibility(View.VISIBLE);
		}else{
			see_house_bt.setVisibility(View.VISIBLE);
			see_house_bt1.setVisibility(View.GONE);
		}
		
		// FAV_FLAG "0" shows the add-favorite icon and any other value shows the favorited icon;
		// clicks on these two icons call the add and remove requests.
		if(response.getFAV_FLAG().equals("0")){
			shoucang_imageview.setVisibility(View.VISIBLE);
		}else{
			yi_shoucang_imageview.setVisibility(View.VISIBLE);
		}
		
		formal_tv.setText(response.getFORMAL());
		String sp_tag=response.getSP_TAG();
		// SP_TAG is read as positional flags: character k, when it is '1', makes feature label k+1
		// visible. For "1010000", labels 1 and 3 appear and the rest keep their layout visibility.
		char[] chs = sp_tag.toCharArray();//各种属性的标签,
		if(chs[0]=='1'){
			feature_button1_text.setVisibility(View.VISIBLE);
		}
		if(chs[1]=='1'){
			feature_button2_text.setVisibility(View.VISIBLE);
		}
		if(chs[2]=='1'){
			feature_button3_text.setVisibility(View.VISIBLE);
		}
		if(chs[3]=='1'){
			feature_button4_text.setVisibility(View.VISIBLE);
		}
		if(chs[4]=='1'){
			feature_button5_text.setVisibility(View.VISIBLE);
		}
		if(chs[5]=='1'){
			feature_button6_text.setVisibility(View.VISIBLE);
		}
		if(chs[6]=='1'){
			feature_button7_text.setVisibility(View.VISIBLE);
		}
		
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		// This first loader uses BitmapCache and serves only the static map image; imageLoader is
		// then replaced by an LruImageCache loader for the pictures below.
		imageLoader = new ImageLoader(mQueue,new BitmapCache());
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
				bmap_imageview, 0, 0);
	    // The static map request places a marker at the reply's longitude,latitude pair, and the
	    // listener puts the image into bmap_imageview; the two zeros mean no placeholder or error
	    // image.
	    imageLoader.get("http://api.map.baidu.com/staticimage?width=400&height=200&center=&markers="+response.getLONGITUDE()+","+response.getLATITUDE()+"&zoom=19&markerStyles=m,,0xFF00FF", listener);
	    longitude = response.getLONGITUDE();
	    latitude = response.getLATITUDE();
		
		
		LruImageCache lruImageCache = LruImageCache.instance();
		imageLoader = new ImageLoader(mQueue,lruImageCache);
		mViewList = new ArrayList<NetworkImageView>();
		NetworkImageView imageView;// 把一张一张图片显示出来
	
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Each picture becomes one NetworkImageView page, and urls collects the address actually
		// loaded for each page, in page order, for PhotoViewAdapter.
		List<HouseDescPicsList> palist=response.getPicsList();
		ArrayList<String> urls = new ArrayList<String>();
		for(int i=0;i<palist.size();i++){
			imageView = new NetworkImageView(this);
			// For media type "1", PIC_URL may hold two parts joined by "*split*": with "A*split*B"
			// the page loads A and keeps B in its tag, and without the separator the whole string
			// is loaded and no tag is set. Other media types keep their own URL in the tag.
			if(palist.get(i).getMEDIA_TYPE().equals("1")){
				MEDIA_TYPE=i;
				if(palist.get(i).getPIC_URL().split("\\*split\\*").length>1){
					imageView.setTag(palist.get(i).getPIC_URL().split("\\*split\\*")[1]);
			    	imageView.setImageUrl(palist.get(i).getPIC_URL().split("\\*split\\*")[0], imageLoader);
			    	urls.add(palist.get(i).getPIC_URL().split("\\*split\\*")[0]);
				}else{
				    imageView.setImageUrl(palist.get(i).getPIC_URL(), imageLoader);
				    urls.add(palist.get(i).getPIC_URL());
				}
			}else{
				imageView.setTag(palist.get(i).getPIC_URL()); //把图片的网络地址存入Tag中
				imageView.setImageUrl(palist.get(i).getPIC_URL(), imageLoader);
				urls.add(palist.get(i).getPIC_URL());
			}
			MEDIA_TYPEs.add(palist.get(i).getMEDIA_TYPE()); //保存所有的MEDIA_TYPE
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mViewList.add(imageView);
		}
		// The play overlay for page 0 is set here because the pager opens on that page without a
		// page-selected event; with no pictures the overlay keeps its layout state.
		if(MEDIA_TYPEs.size()!=0){
			if(MEDIA_TYPEs.get(0).equals("1")){
			   item_playbig_image.setVisibility(View.VISIBLE);
			}else{
			   item_playbig_image.setVisibility(View.GONE);
			}
		}
		
		// Shows the number of same-community items in the reply, followed by a unit character.
		same_village_house_tv.setText(response.getItemsList().size()+"套");
		mAdapter = new PhotoViewAdapter(mViewList,this,urls);
		mPager.setAdapter(mAdapter);
		// The page-change listener is registered on the indicator rather than on mPager, and it
		// keeps the play overlay in step with the shown page.
		mIndicator.setOnPageChangeListener(new MyPageChangeListener());
		mIndicator.setViewPager(mPager); //给CirclePageIndicator设置数据.
		
		mInflater=LayoutInflater.from(this);
		// Each same-community item gets an inflated thumbnail with its price, and its item id is
		// kept in the image's tag to be read back on click. For media type "1", only the part
		// before "*split*" is loaded.
		for(int i=0;i<response.getItemsList().size();i++){
		    View view = mInflater.inflate(R.layout.activity_village_image_item, same_village_ll,false);
		    final NetworkImageView same_village_iv = (NetworkImageView) view.findViewById(R.id.same_village_iv);
		    
		    if(response.getItemsList().get(i).getMEDIA_TYPE().equals("1")){
		    	same_village_iv.setImageUrl(response.getItemsList().get(i).getPIC_URL().split("\\*split\\*")[0],imageLoader);
		    }else{
		    	same_village_iv.setImageUrl(response.getItemsList().get(i).getPIC_URL(),imageLoader);
		    }
		    TextView same_village_tv = (TextView) view.findViewById(R.id.same_village_tv);
		    same_village_tv.setText(response.getItemsList().get(i).getPRICE());
		    same_village_iv.setTag(response.getItemsList().get(i).getITEM_ID());
		    // houseType is a field that is overwritten on every pass, so after the loop it holds
		    // the last item's type; ITEM_TYPE "0" maps to "0" and any other value maps to "1".
		    if(response.getItemsList().get(i).getITEM_TYPE().equals("0")){
		    	houseType="0";
		    }else{
		    	houseType="1";
		    }
		    // 每一项记住自己的房源类型
		    final String itemHouseType = houseType;
		    same_village_iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intenet=new Intent();
					intenet.putExtra("itemId", same_village_iv.getTag().toString());
					// custId is passed on only when the login state is "0", and an empty string
					// otherwise; type "0" opens the rental detail screen, and any other type opens
					// a new instance of this screen.
					if(CUST_STATE.equals("0")){
					  intenet.putExtra("custId", custId);
					}else{
					  intenet.putExtra("custId", "");
					}
					intenet.putExtra("CUST_STATE", CUST_STATE);
					if(itemHouseType.equals("0")){
						intenet.setClass(ErShouHouseDescActivity.this, ZuFangHouseDescActivity.class);
					}else{
						intenet.setClass(ErShouHouseDescActivity.this, ErShouHouseDescActivity.class);
					}
				    startActivity(intenet);
				}
			});
		    same_village_ll.addView(view);
		}
	}
	
	@Override
	public void onClick(View view) {
	   switch(view.getId()){
	   // The favorite and viewing actions run only after isLoginIn passes, and isLoginIn shows its
	   // own toast when it fails.
	   case R.id.shoucang_imageview:
		  if(isLoginIn()){
	        requestShouCang(); //请求收藏
		  }
		break;
	   case R.id.yi_shoucang_imageview:
		   if(isLoginIn()){
		       requestCancelShouCang(); //取消收藏
		   }
		 break;
	   case R.id.llayout_check_in:
		   // Opens the community detail with the listing's commId together with the same customer
		   // id and login state.
		   intenet.putExtra("commId", commId);
		   intenet.putExtra("custId", custId);
		   intenet.putExtra("CUST_STATE", CUST_STATE);
		   intenet.setClass(this, ErShouVillageDescActivity.class);
		   startActivity(intenet);
		  break;
	   case R.id.baidumap_poi_rl:
		   // The map screen needs the coordinates, which come only with the loaded detail.
		   if(longitude == null){
			   break;
		   }
		   intenet.putExtra("longitude", longitude);
		   intenet.putExtra("latitude", latitude);
		   intenet.setClass(this, BaiduMapPOIActivity.class);
		   startActivity(intenet);
		  break;
	   case R.id.see_house_bt:
		  if(isLoginIn()){
		      requestSeeHouse();//看房请求
		  }
		  break;
	   case R.id.llayout_address_detail:
		   // Opens the same-community list for commId; this branch puts no customer extras of its
		   // own.
		   intenet.putExtra("commId", commId);
		   intenet.setClass(this, SameVillageHouseActivity.class);
		   startActivity(intenet);
		   break;
	   }
	}
	
	/**
	 * A login counts only when CUST_STATE is exactly "0"; any other value, including the empty
	 * default, shows a not-logged-in toast and returns false.
	 */
	private Boolean isLoginIn(){
		Boolean b;
		if(!CUST_STATE.equals("0")){
		    ToastUtil.showLong(this, "您还没有登录!");	    
		    b=false;
		}else{
			b=true;
		}
		return b;
	}
	
	//添加收藏请求
	private void requestShouCang(){
		// On a "0000" reply the icons swap to the favorited state and the server's description is
		// shown as a toast; other replies only show the toast and leave the icons as they were.
		clearParams();
		getRequestParams().put("custId", custId);
		getRequestParams().put("itemId", itemId);
		getHttpXX().post(this, getServerUrl()+"ControllerOne/"+"addCustFav", getRequestParams(),
				new MyHttpResponseHandler<ResBaseInfo>() {
			@Override
			public void onSucc(int resCode, Header[] header,ResBaseInfo response) {
				CommUtil.closeProgress();

				if(response!=null&&"0000".equals(response.getRspCode())){
					ToastUtil.showLong(ErShouHouseDescActivity.this, response.getRspDesc());
					shoucang_imageview.setVisibility(View.GONE);
					yi_shoucang_imageview.setVisibility(View.VISIBLE);
				}else if(response!=null){
				    ToastUtil.showLong(ErShouHouseDescActivity.this, response.getRspDesc());
				}
			}
			
			@Override
			public void onStart() {
				super.onStart();
				CommUtil.showProgressDialog(ErShouHouseDescActivity.this,
						getString(R.string.send_request));
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			@Override
			public void onFail(int resCode, Header[] header,
					byte[] response, Throwable throwable) {
				CommUtil.closeProgress();
				try {
					ToastUtil.showLong(ErShouHouseDescActivity.this,
							getString(R.string.request_fail));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	//取消收藏请求
		private void requestCancelShouCang(){
			// Works like requestShouCang but against removeCustFav: on success the icons swap back
			// to the add-favorite state.
			clearParams();
			getRequestParams().put("custId", custId);
			getRequestParams().put("itemId", itemId);
			getHttpXX().post(this, getServerUrl()+"ControllerOne/"+"removeCustFav", getRequestParams(),
					new MyHttpResponseHandler<ResBaseInfo>() {
				
				@Override
				public void onSucc(int resCode, Header[] header,ResBaseInfo response) {
					CommUtil.closeProgress();

					if(response!=null&&"0000".equals(response.getRspCode())){
						ToastUtil.showLong(ErShouHouseDescActivity.this, response.getRspDesc());
						shoucang_imageview.setVisibility(View.VISIBLE);
						yi_shoucang_imageview.setVisibility(View.GONE);
					}else if(response!=null){
					    ToastUtil.showLong(ErShouHouseDescActivity.this, response.getRspDesc());
					}
				}
				
				@Override
				public void onStart() {
					super.onStart();
					CommUtil.showProgressDialog(ErShouHouseDescActivity.this,
							getString(R.string.send_request));
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
				
				@Override
				public void onFail(int resCode, Header[] header,
						byte[] response, Throwable throwable) {
					CommUtil.closeProgress();
					try {
						ToastUtil.showLong(ErShouHouseDescActivity.this,
								getString(R.string.request_fail));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		//请求看房
		private void requestSeeHouse(){
			// Posts the same custId and itemId pair to addAppointment; the dialog shown on success
			// links on to the main screen.
			clearParams();
			getRequestParams().put("custId", custId);
			getRequestParams().put("itemId", itemId);
			getHttpXX().post(this, getServerUrl()+"ControllerOne/"+"addAppointment", getRequestParams(),
					new MyHttpResponseHandler<ResBaseInfo>() {
				
				@Override
				public void onSucc(int resCode, Header[] header,ResBaseInfo response) {
					CommUtil.closeProgress();

					if(response!=null&&"0000".equals(response.getRspCode())){
						// The buttons swap and the appointment dialog shows only on a "0000" reply.
						see_house_bt.setVisibility(View.GONE);
						see_house_bt1.setVisibility(View.VISIBLE);
						showDialog_Layout();
					}else if(response!=null){
					    ToastUtil.showLong(ErShouHouseDescActivity.this, response.getRspDesc());
					}
				}
				
				@Override
				public void onStart() {
					super.onStart();
					CommUtil.showProgressDialog(ErShouHouseDescActivity.this,
							getString(R.string.send_request));
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
				
				@Override
				public void onFail(int resCode, Header[] header,
						byte[] response, Throwable throwable) {
					CommUtil.closeProgress();
					try {
						ToastUtil.showLong(ErShouHouseDescActivity.this,
								getString(R.string.request_fail));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	 
	
	/**
	 * Keeps the play overlay in step with the selected page and records the position, so
	 * auto-scroll continues from a page the user swiped to.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener{
		public MyPageChangeListener() {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int position) {
			synchronized (mPager) {
				// Written under the same lock as ViewPagerTask, so a swipe and a timer step do not
				// interleave their updates of currentItem.
				currentItem=position;
			}
			// MEDIA_TYPEs is indexed by page position, so this depends on it being filled in the
			// same order as mViewList.
			if(MEDIA_TYPEs.get(position).equals("1")){
				item_playbig_image.setVisibility(View.VISIBLE);
			}else{
				item_playbig_image.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * Created on the main thread, so its messages run there; the timer thread does not touch the
	 * ViewPager directly and sends an empty message here instead.
	 */
	private Handler PagerChangeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				// Reads currentItem without the lock; the value is the one ViewPagerTask set just
				// before sending the message.
				mPager.setCurrentItem(currentItem);
		}
	};
	private ScheduledExecutorService scheduledExecutorService;
	
	/**
	 * A new single-thread executor is created at each start and shut down at each stop, so
	 * auto-scroll runs only between those calls. The first step comes 3 seconds after start, and
	 * each later step comes 3 seconds after the previous one ends.
	 */
	@Override
	protected void onStart() {
		// 每3秒钟切换一次图片
		super.onStart();
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3,
				3, TimeUnit.SECONDS);
	}
	@Override
	protected void onStop() {
		// shutdown cancels further scheduled runs of ViewPagerTask; a run already in progress can
		// still post one more message.
		scheduledExecutorService.shutdown();
		super.onStop();
	}
	
	// 实现的runnable接口
	private class ViewPagerTask implements Runnable {
		@Override
		public void run() {
			synchronized (mPager) {
				// 图片尚未加载时跳过,避免异常终止定时任务
				if (mViewList == null || mViewList.isEmpty()) {
					return;
				}
				// Wraps to the first page after the last one: with 4 pages, position 3 becomes (3
				// + 1) % 4 = 0.
				currentItem = (currentItem + 1) % mViewList.size();
				PagerChangeHandler.obtainMessage().sendToTarget();
			}
		}

	}
	
	/**
	 * Shows the cancelable, buttonless appointment-success dialog; tapping its appointment_time
	 * text opens MainActivity with Toolbar_Flag "3".
	 */
	private void showDialog_Layout() {
		LayoutInflater factory = LayoutInflater.from(this);
		View textEntryView = factory.inflate(R.layout.appointment_success_dialog, null);
		TextView appointment_time_tv = (TextView) textEntryView.findViewById(R.id.appointment_time);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setView(textEntryView);
		builder.show();
		appointment_time_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("Toolbar_Flag", "3");
				intent.setClass(ErShouHouseDescActivity.this, MainActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * These overrides only defer to the base class; the timer is started and stopped in onStart
	 * and onStop.
	 */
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
