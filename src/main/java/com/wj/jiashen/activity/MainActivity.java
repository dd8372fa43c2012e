/*
 * Runs the app's main screen: a five-tab bottom toolbar switches between a home page (ad carousel,
 * service grid, recommended houses), a map or list search for rentals and second-hand homes, an
 * appointment list, a viewing agenda, and a right-side sliding account menu. SetLayout is the hub.
 * It shows one panel, records the tab in Toolbar_Flag and starts that tab's requests, and most
 * later click and result handlers branch on Toolbar_Flag. Each server call first clears the
 * request parameters shared through the base class, then fills and posts them, so a request's
 * parameters must be filled just before its own post. Values chosen in the filter popups are kept
 * in fields that getMapToJson packs into every map and list request, and the response callbacks
 * rebuild the adapters and map bubbles.
 */
package com.wj.jiashen.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;
import com.wj.jiashen.R;
import com.wj.jiashen.adapter.MainGridAdapter;
import com.wj.jiashen.adapter.MainPagerAdapter;
import com.wj.jiashen.adapter.MainToolBarAdapter;
import com.wj.jiashen.adapter.MapHouseAdapter;
import com.wj.jiashen.adapter.RecommendHouseAdapter;
import com.wj.jiashen.adapter.SeeHouseAgendaAdapter;
import com.wj.jiashen.config.ConfigurationData;
import com.wj.jiashen.entity.AppointmentHouseInfo;
import com.wj.jiashen.entity.AppointmentHouseInfoList;
import com.wj.jiashen.entity.BaiduMapInfo;
import com.wj.jiashen.entity.BrokerageInfo;
import com.wj.jiashen.entity.ChooseServiceInfo;
import com.wj.jiashen.entity.MapHouseInfo;
import com.wj.jiashen.entity.MapHouseInfoList;
import com.wj.jiashen.entity.MyCollectionInfo;
import com.wj.jiashen.entity.PopuLarAdInfo;
import com.wj.jiashen.entity.PopuLarAdInfoList;
import com.wj.jiashen.entity.RecommendHouseInfo;
import com.wj.jiashen.entity.ResBaseInfo;
import com.wj.jiashen.entity.SeeHouseAgendaInfo;
import com.wj.jiashen.entity.SpecServInfo;
import com.wj.jiashen.entity.SpecServInfoList;
import com.wj.jiashen.net.http.MyHttpResponseHandler;
import com.wj.jiashen.utils.BitmapCache;
import com.wj.jiashen.utils.CommUtil;
import com.wj.jiashen.utils.LogTag;
import com.wj.jiashen.utils.LruImageCache;
import com.wj.jiashen.utils.ToastUtil;
import com.wj.jiashen.utils.Util;
import com.wj.jiashen.view.CustomerGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

public class MainActivity extends BaseActivity implements OnClickListener {
	/**
	 * Points at the most recently created MainActivity; onCreate sets it and nothing in this class
	 * clears it.
	 */
	public static MainActivity instance = null;
    //主界面底部工具条
	private GridView toolbarGrid=null;
	 
	/**
	 * Adapter over m_data; SetLayout calls SetCurSelect on it and redraws the grid after swapping
	 * icons, so it must exist before the first SetLayout call in onCreate.
	 */
	private MainToolBarAdapter m_gridAdapter=null;
	
	//主界面底部工具条图标
	int[] menu_toolbar_image_array = { R.drawable.ico_bm,
					R.drawable.ico_home,
					R.drawable.ico_more,
					R.drawable.ico_server,
					R.drawable.ico_shoping
		};

	/**
	 * One map per toolbar item with keys itemImage and itemText, in toolbar order. SetLayout
	 * overwrites each itemImage with the plain or hover icon and then invalidates the grid, so
	 * entry i must stay the i-th tab.
	 */
	ArrayList<HashMap<String, Object>> m_data = new ArrayList<HashMap<String, Object>>();

	//底部工具条各页常量和当前页变量
	public final int Toolbar_BM = 0;// 首页
	/**
	 * These values are also the grid positions that toolbar_listen passes on and the m_data
	 * indices. SetLayout also takes 5 and 6 for the rental and second-hand list views, and those
	 * branches write Toolbar_Home or Toolbar_More back into Toolbar_Flag.
	 */
	public final int Toolbar_Home = 1;// 租房
	public final int Toolbar_More = 2;// 二手房
	public final int Toolbar_Server = 3;// 约看清单
	public final int Toolbar_Shoping = 4;// 看房日程

	/**
	 * -1 until the first SetLayout call. PagerChangeHandler, requestBaiduMap, requestMapHouse,
	 * onClick and onActivityResult all read it to decide what the current tab is.
	 */
	public int Toolbar_Flag = -1;
	
	private CustomerGridView mFuncGrid;
	
	/**
	 * Set by resultMenuList; the grid's click handler reads the entry at the clicked position, so
	 * it must match the adapter's rows.
	 */
	private List<SpecServInfoList>  mMenuList ;
	
	private ViewPager mPager;
	/**
	 * Null until resultADPager runs; ViewPagerTask skips its ticks while this is null or empty,
	 * and uses its size to wrap the page index.
	 */
	private List<NetworkImageView> mViewList;
	private MainPagerAdapter mAdapter;
	private PageIndicator mIndicator;
	//定义一个ScheduledExecutorService 
	private ScheduledExecutorService scheduledExecutorService;
	//切换当前显示的图片 
	private int currentItem;
	
	//百度地图
	private MapView bmapView_old;
	/**
	 * Lifecycle calls on this view are forwarded from onPause, onResume and onDestroy.
	 */
	private MapView bmapView_housing;
	/**
	 * Filled by resultBaiduMapdraw with one entry per bubble; see the note there about the shared
	 * index.
	 */
	private String[] LATITUDE_array;
	private String[] LONGITUDE_array;
	private String[] AREA_TYPE_array;
	private String[] AREA_CODE_array;
	private Marker[] markers;
	private BaiduMap mBaiduMap;
	/**
	 * Edges of the visible map, filled by getMapScreen and sent by requestBaiduMap and
	 * requestGetList. They stay null until getMapScreen first runs, and String.valueOf then sends
	 * the text "null".
	 */
	private Double minLat;//南部纬度
	private Double maxLat;//北部纬度
	private Double minLng;//西部经度
	private Double maxLng;//东部经度
	/**
	 * Integer zoom level. onMapStatusChangeFinish truncates the map's float zoom into it (12.7
	 * becomes 12), and a tap on a district bubble zooms to this value plus 2.
	 */
	private int myMapZoom = 11;//地图初始级别
	
	//右滑菜单
	private SlidingMenu menu;
	/**
	 * Holds whichever popup was shown last: the community house list or one of the two filter
	 * tabs. Dismiss calls from the filter buttons and onActivityResult act on this field, so each
	 * new popup replaces the reference to the previous one.
	 */
	private PopupWindow popupWindow;// 弹出窗口
	private ProgressBar progressbar_tiaoxuan;
	private CheckBox item_all;
	private RecommendHouseAdapter rHouseAdapter;
	private ListView recommend_house_listview;
	private ScrollView content_main_sv;
	
	//预约
	private LinearLayout no_appointment_ll;
	private LinearLayout appointment_ll;
	private TextView delete_appointment_tv;
	private TextView delete_appointment_tv_1;
	private ListView appointment_listview;
	private TextView num_suit_tv;
	/**
	 * Rebuilt by each appointment load; showdelete and the select-all box read its selection map.
	 */
	AppointmentAdapter appointmentAdapter;
	/**
	 * The list behind appointmentAdapter; showdelete reads ids and item types from it at the same
	 * index as the selection map.
	 */
	private List<AppointmentHouseInfoList> appointList;
	private Button appointment_time_bt;
	
	//看房日程
	private LinearLayout no_seehouse_agenda_ll;
	private LinearLayout seehouse_agenda_ll;
	private ListView  seehouse_agenda_listview;
	private SeeHouseAgendaAdapter seeHouseAgendaAdapter;

	//图片轮播
	private Handler PagerChangeHandler = new Handler(){
        // Created with the activity on the main thread, so ViewPagerTask's message is handled
        // there and the ViewPager is only touched on the UI thread.
        public void handleMessage(Message msg){
        	// The pager only moves while the home tab is shown. currentItem keeps advancing on the
        	// other tabs, so on return the carousel continues from a later page.
        	switch(Toolbar_Flag){
        	case Toolbar_BM:
        		mPager.setCurrentItem(currentItem);
        		break;
        	}
        }
    };
    /**
     * The list used by the rental and second-hand list views; pulling at the top or bottom runs
     * the refresh logic set up in initBaiduMap.
     */
    private PullToRefreshListView get_itemforlist_listview;//下拉刷新
    private SDKReceiver mReceiver;//注册SDK广播监听者
    /**
     * Comma-joined ids and item types of the ticked appointment rows, each with a trailing comma.
     * showdelete rebuilds them and onClick strips the last comma before use.
     */
    private StringBuffer subscribeIds;
    private StringBuffer appointmentItemType;
    /**
     * 1 once any appointment row is ticked, else 0. The booking button refuses to continue while
     * it is 0.
     */
    int appointmentType = 0;//判断是否有勾选
    /**
     * One Volley queue shared by the appointment adapter, the agent picture and the ad images,
     * created by whichever of them needs it first.
     */
    private RequestQueue mQueue;
    private ImageView no_jingjiren_imageview;
    private NetworkImageView jingjiren_imageview;
    private ImageView jingjiren_noimageview;
    private LinearLayout no_login_ll;
    private LinearLayout login_in_ll;
    private TextView goto_login_tv;
    private TextView yuekan_tv;
    private TextView kanfang_tv;
    private LinearLayout call_telephone_ll;
    private LinearLayout my_city_ll;
    private LinearLayout delegation_ll;
    private LinearLayout mycollection_ll;
    private TextView mycollection_tv;
    private LinearLayout change_password_ll;
    private LinearLayout about_my_ll;
	private LinearLayout logout_ll;
	
	//地图找房
	private ListView houseListView;
	private TextView house_sum_text;
	/**
	 * "0" for the rental list, "1" for the second-hand list. SetLayout's list branches set it, and
	 * the bottom pull reuses it to fetch the next page of the same kind.
	 */
	private String listItemType="";
	/**
	 * Page number sent in "__pagination", starting at 1. A bottom pull raises it and the map
	 * branches of SetLayout reset it.
	 */
	public int iRowIndex=1;//行索引
	/**
	 * -1 while more pages may follow; 1 once a page comes back empty, after which a bottom pull
	 * only changes the label.
	 */
	public int isLastPage=-1;// 最后一页
	/**
	 * Accumulates the rows of every page loaded so far; the list's click handler indexes into it.
	 */
	MapHouseInfo mApHouseInfo = new MapHouseInfo();
	
	//租房/二手房筛选
	private Spinner zujin_spinner;
	private ArrayAdapter zujinAdapter;
	private LinearLayout other_zujin_ll;
	
	private Spinner ershou_spinner;
	private ArrayAdapter ershouAdapter;
	
	/**
	 * In both filter popups the text shows the chosen name and the tag holds its code. The prompt
	 * texts "请选择区域" and "请选择服务区" mean nothing is chosen, and several checks compare against those
	 * exact strings.
	 */
	private TextView zf_choose_area;
	private TextView zf_choose_service;
	
	private Spinner ershou_area_spinner;
	private ArrayAdapter esAreaAdapter;
	
	//分享
    UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    
	private CheckBox decoration_checkbox1;
	private CheckBox decoration_checkbox2;
	private CheckBox decoration_checkbox3;
	private CheckBox decoration_checkbox4;
	private CheckBox roomcombo_checkbox1;
	private CheckBox roomcombo_checkbox2;
	private CheckBox roomcombo_checkbox3;
	private CheckBox roomcombo_checkbox4;
	private CheckBox formal_checkbox1;
	private CheckBox formal_checkbox2;
	private CheckBox formal_checkbox3;
	private LinearLayout other_area_ll;
	private EditText arealow_et;
	private EditText areahigh_et;
	private EditText pricelow_et;
	private EditText pricehigh_et;

	private TextView screen_clear_tv;
	private TextView screen_cancel_tv;
	
	//筛选条件
	private String keyWordInName = "";
	/**
	 * Filter values packed by getMapToJson into every map and list request. They stay empty until
	 * a filter popup is submitted, and ClearFilter puts them all back to empty.
	 */
	private String priceLow = "";
	private String priceHigh = "";
	private String areaLow = "";
	private String areaHigh = "";
	private String decoration = "";
	private String roomCombo = "";
	private String formal = "";

	private String spTag = "";
	private String areaId = "";
	
	/**
	 * "1" while a price spinner (isOther) or the area spinner (areaIsOther) is on its custom
	 * entry; on submit the code then reads the typed boxes instead of a preset range.
	 */
	private String isOther="0";
	private String areaIsOther="0";
	/**
	 * check box style
	 */
	private OnCheckedChangeListener onCheckedChangeListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
			// Shared by every filter checkbox in both popups: a checked box gets the radio-style
			// background, an unchecked one the button style.
			if (isChecked) {
				checkbox.setBackgroundResource(R.drawable.black_radio_style);
			} else {
				checkbox.setBackgroundResource(R.drawable.black_button_style);
			}
		}

	};
	
	/**
	 * Grid positions 0 to 4 go straight to SetLayout with the same number; any other position is
	 * ignored.
	 */
	private OnItemClickListener toolbar_listen = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (position) {
			case 0:
				SetLayout(0);
				break;
			case 1:
				SetLayout(1);
				break;
			case 2:
				SetLayout(2);
				break;
			case 3:
				SetLayout(3);
				break;
			case 4:
				SetLayout(4);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * A new instance is scheduled in each onStart. It writes currentItem on the scheduler thread,
	 * while PagerChangeHandler reads it on the main thread.
	 */
	private class ViewPagerTask implements Runnable { 
        @Override
        public void run() { 
            // Runs on the scheduler's background thread, so it only advances the index and hands
            // the page change to PagerChangeHandler on the main thread. The index wraps with the
            // page count: with 3 pages it goes 0, 1, 2, 0. Until ads have arrived the tick is
            // skipped, so the task keeps running.
            if (mViewList == null || mViewList.size() == 0) {
                return;
            }
            currentItem = (currentItem + 1) % mViewList.size(); 

			PagerChangeHandler.obtainMessage().sendToTarget();
        } 
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		// The order matters. The toolbar adapter must exist before SetLayout edits m_data, the map
		// must be set up before SetLayout moves it, and initLogin must find the home, appointment
		// and agenda views before requestAD's callbacks or SetLayout's list branches use them.
		initBottomToolbar();
		initBaiduMap();
		initRightViewWindow();
		
		Intent intent = getIntent();
		initLogin();
		requestAD();
		
		if(intent!=null){
			// The extra "4" opens the viewing agenda, "3" the appointment list, and any other
			// value, such as the "0" that logoutDialog sends, opens the home tab.
			if(intent.getExtras().getString("Toolbar_Flag").equals("4")){
				SetLayout(Toolbar_Shoping);
			}else if(intent.getExtras().getString("Toolbar_Flag").equals("3")){
				SetLayout(Toolbar_Server);
			}else{
				SetLayout(Toolbar_BM);
			}
		}

        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // The receiver listens for these two action strings only, until onDestroy unregisters it.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);
        
        // 重新恢复极光推送服务
     	JPushInterface.resumePush(this);
	}
	/**
	 * Shows a toast only when the action is "network error"; the other registered action is
	 * received and ignored.
	 */
	public class SDKReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // The first test only rules out the permission action; the result hinges on the second
            // test.
            if (!s.equals("permission check error") && s.equals("network error")) {
                ToastUtil.showLong(MainActivity.this, "网络出错");
            }
        }

    }
	@Override
	protected void onStart() {
		super.onStart();
		// A fresh executor is created here because onPause shuts the previous one down, and a
		// shut-down executor accepts no new tasks. The first tick comes after 3 seconds, and each
		// later tick 3 seconds after the previous run ends.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleWithFixedDelay(
				new ViewPagerTask(),
				3,
				3,
				TimeUnit.SECONDS);
	}
	
	/**
	 * Turns the screen's top-left corner (0,0) and its bottom-right corner (display width, display
	 * height) into map coordinates through the map's current projection. The result fills
	 * maxLat/minLng and minLat/maxLng. The argument only provides a Point object whose x and y are
	 * then overwritten, so the bounds depend on the projection, not on the point passed.
	 */
	private void getMapScreen(LatLng finishLng){
		//获取屏幕的宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		//获取左上顶点
		Point pt=mBaiduMap.getProjection().toScreenLocation(finishLng);
		// The corners are measured on the full display metrics from the map's top-left, so the
		// bounds cover an area the size of the display.
		pt.x=0;
		pt.y=0;
		LatLng ll=mBaiduMap.getProjection().fromScreenLocation(pt);
		//北部纬度、西部经度
		maxLat=ll.latitude;
		minLng=ll.longitude;
		
		//获取右下角顶点
		Point pty=mBaiduMap.getProjection().toScreenLocation(finishLng);
		pty.x=dm.widthPixels;
		pty.y=dm.heightPixels;
		LatLng lly=mBaiduMap.getProjection().fromScreenLocation(pty);
		//南部纬度、东部经度
		minLat=lly.latitude;
		maxLng=lly.longitude;
	}
	
	/**
	 * Sets up the map view and the list view's pull-to-refresh, and wires the map callbacks that
	 * keep the bubbles in step with the visible area. On first load and at the end of every pan,
	 * zoom or animation, the bounds are recomputed and requestBaiduMap fetches bubbles for them.
	 */
	private void initBaiduMap(){
		bmapView_housing=(MapView)findViewById(R.id.bmapView_housing);
		mBaiduMap=bmapView_housing.getMap();
		get_itemforlist_listview = (PullToRefreshListView) findViewById(R.id.get_itemforlist_listview);
		get_itemforlist_listview
		.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The label starts as the current date and time, and is replaced with the "no more
				// data" text in the two edge cases below.
				String lable = DateUtils.formatDateTime(
						MainActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Top pull on page 1 marks that more pages may follow again. On a later page it
				// refreshes the adapter and starts an extra FinishRefresh; the one below then ends
				// the spinner in either case.
				if (refreshView.isHeaderShown()) {							// 顶部刷新
					if(iRowIndex == 1){
						isLastPage = -1;
						lable="没有更多数据";
					}else{
						mapHouseAdapter.notifyDataSetChanged();
						new FinishRefresh().execute();
					}
				}else{												// 底部刷新
					// Bottom pull: on the last page only the label changes. Otherwise the page
					// number goes up (for example from 1 to 2) and requestGetList fetches that
					// page, which resultGetList appends to the rows already shown.
					if(isLastPage == 1){
						lable="没有更多数据";
					}else{
						iRowIndex++;
						requestGetList(listItemType);
					}
				}
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						lable);
				new FinishRefresh().execute();
			}
		});
		// BOTH turns on the top and bottom pulls handled above.
		get_itemforlist_listview.setMode(Mode.BOTH);
        
    	screen_ll = (LinearLayout) findViewById(R.id.screen_ll);
    	screen_ll.setOnClickListener(this);
    	//隐藏放大缩小图标
		int count = bmapView_housing.getChildCount();
		// Every child of the map view is checked, and each one that is a ZoomControls is hidden
		// rather than removed.
		for (int i = 0; i < count; i++) {
			View child = bmapView_housing.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
			}
		}
		bmapView_housing.removeViewAt(1);
		
		//关闭比例尺
    	bmapView_housing.showScaleControl(false);
    	
    	//关闭指南针
    	mBaiduMap.getUiSettings().setCompassEnabled(false);	
    	
    	//关闭旋转
    	mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);	
    	
	    //地图加载完成回调函数
	    mBaiduMap.setOnMapLoadedCallback(new OnMapLoadedCallback() {
			// Runs once the map can project, so this is the first moment getMapScreen can compute
			// real bounds; the first bubble fetch then uses zoom level "11".
			@Override
			public void onMapLoaded() {		
				getMapScreen(new LatLng(36.006657,103.825456));
				requestBaiduMap("11");//地图初始级别
			}
		});
	    
	    //地图拖拽事件
	    mBaiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener() { 

		    LatLng startLng;
		    LatLng finishLng;
			
	        @Override 
	        public void onMapStatusChangeStart(MapStatus mapStatus)
	        {
	           startLng=mapStatus.target;
	        }

	        @Override 
	        public void onMapStatusChange(MapStatus mapStatus)
	        {

	        } 

	        // Fires at the end of user gestures and also after the animations started by SetLayout
	        // and by district bubble taps. Each time, the old bubbles are cleared, the integer
	        // zoom and the bounds are refreshed, and bubbles for the new view are requested.
	        @Override 
	        public void onMapStatusChangeFinish(MapStatus mapStatus)
	        {   	        	
	        	//拖动地图后,清除之前的 Overlays
				clearOverlay(null);
				
				//屏幕中心点的经纬度
				finishLng=mapStatus.target;
				
				//地图缩放的级别
				myMapZoom=(int) mapStatus.zoom;
				
				//获取各边缘的 经纬度
				getMapScreen(finishLng);

				//根据屏幕参数 加载气泡
				requestBaiduMap(String.valueOf(myMapZoom));
	        }
	    });
	}
	
	//获取地图气泡
	private void requestBaiduMap(String zoom){
		// The request parameters are shared, so they are cleared before this request's values go
		// in.
		clearParams();
		clearOverlay(null);
    	getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(this, "CUST_ID",""));
    	getRequestParams().put("minLng", String.valueOf(minLng));
    	getRequestParams().put("minLat", String.valueOf(minLat));
    	getRequestParams().put("maxLng", String.valueOf(maxLng));
    	getRequestParams().put("maxLat", String.valueOf(maxLat));
    	getRequestParams().put("mapLevel", zoom);
    	getRequestParams().put("__filter", getMapToJson());
    	// The rental tab sends itemType "0" and the second-hand tab "1". On any other tab no
    	// itemType is sent.
    	switch(Toolbar_Flag){
	    	case Toolbar_Home:
	    		getRequestParams().put("itemType", "0");
	    		break;
	    	case Toolbar_More:
	    		getRequestParams().put("itemType", "1");	
	    		break;
    	}
		// Success is the response code "0000"; only then are the bubbles redrawn from the response
		// list.
		getHttpXX().post(MainActivity.this, getServerUrl() +"ControllerOne/getItemCountForMap", getRequestParams(),
				new MyHttpResponseHandler<BaiduMapInfo>() {
	
			@Override
			public void onSucc(int resCode, Header[] header,
					BaiduMapInfo response) {
				if (response!=null && "0000".equals(response.getRspCode())) {
					resultBaiduMapdraw(response);
				} else {
					ToastUtil.showLong(MainActivity.this, response.getRspDesc());
				}	
			}
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}
			@Override
			public void onFail(int resCode, Header[] header, byte[] responce, Throwable throwable) {
				try {
					ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void resultBaiduMapdraw(BaiduMapInfo response){
		// These four arrays and markers are parallel and share one index. The marker click handler
		// finds a tapped marker's index by identity in markers, then reads the area data at that
		// same index.
		// Each answer's bubbles replace those on the map, so an earlier answer's stay off.
		clearOverlay(null);
		// All five arrays get the response list's length, so index i refers to the same bubble in
		// each.
		LATITUDE_array=new String[response.getRspList().size()];
		LONGITUDE_array=new String[response.getRspList().size()];
		AREA_TYPE_array=new String[response.getRspList().size()];
		AREA_CODE_array=new String[response.getRspList().size()];
		markers = new Marker[response.getRspList().size()];
		
		for(int i=0;i<response.getRspList().size();i++){
			//Marker点  用view布局作为图标
			View view = LayoutInflater.from(
					getApplicationContext()).inflate(R.layout.activity_baidumap_item, null); 
			TextView item_count_tv=(TextView) view.findViewById(R.id.item_count_tv);
			TextView area_name_tv=(TextView) view.findViewById(R.id.area_name_tv);
			// The inflated bubble view is sized in pixels by hand, because it is never laid out on
			// screen; BitmapDescriptorFactory.fromView turns it into the marker's bitmap.
			item_count_tv.setWidth	(80);
			item_count_tv.setHeight(80);
			area_name_tv.setWidth	(80);
			area_name_tv.setHeight(40);
			item_count_tv.setText(response.getRspList().get(i).getITEM_COUNT());
			area_name_tv.setText(response.getRspList().get(i).getAREA_NAME());
			
			//保存地址信息，在marker的click监听中使用
			LATITUDE_array[i]=response.getRspList().get(i).getLATITUDE();
			LONGITUDE_array[i]=response.getRspList().get(i).getLONGITUDE();
			AREA_TYPE_array[i]=response.getRspList().get(i).getAREA_TYPE();
			AREA_CODE_array[i]=response.getRspList().get(i).getAREA_CODE();
			
			// The coordinate strings are parsed with Double.valueOf, which throws
			// NumberFormatException on text that is not a number.
			OverlayOptions ooa = new MarkerOptions().position(new LatLng(Double.valueOf(response.getRspList().get(i).getLATITUDE()), 
					Double.valueOf(response.getRspList().get(i).getLONGITUDE())))
					.icon(BitmapDescriptorFactory.fromView(view))
					.zIndex(i)
					.draggable(true);
			markers[i]=(Marker) mBaiduMap.addOverlay(ooa);
		}
		
		//marker点击事件
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener(){   
            // The listener is replaced on every draw and reads the fields, so a tap always looks
            // up the arrays of the latest draw.
            @Override   
            public boolean onMarkerClick(final Marker marker) { 
            	
            	// The tapped marker is found by identity, comparing references with ==, not by its
            	// position. Returning true below marks the tap as handled for every marker.
            	for(int i=0;i<markers.length;i++){
            		if(marker==markers[i]){
            			// AREA_TYPE "1" marks a community bubble, which opens its house list; any
            			// other type is a district bubble, which zooms in instead.
            			if(AREA_TYPE_array[i].equals("1")){
            				//小区：获取房源
            				requestMapHouse(AREA_CODE_array[i]);
            			}else{
            				//区域气泡  地图放大
                		    MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(myMapZoom+2);
                		    // The centre jumps to the bubble at once, then the zoom animates to
                		    // two levels deeper (from 11 to 13, for example). Bubbles are cleared
                		    // now; the new ones come from onMapStatusChangeFinish when the
                		    // animation ends.
                		    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(Double.valueOf(LATITUDE_array[i]), 
        					Double.valueOf(LONGITUDE_array[i]))));            		    
            				mBaiduMap.animateMapStatus(msu);
            				
            				//重画气泡
        					clearOverlay(null);
        					
        					getMapScreen(new LatLng(Double.valueOf(LATITUDE_array[i]), 
                					Double.valueOf(LONGITUDE_array[i])));
            			}
            		}
            	}
                // Returning true consumes the tap on every marker, matched or not.
                return true;
            } 
        }); 
	}

    //点击小区气泡获取房源
	private void requestMapHouse(String communityId){
		// Sends the tapped community's code, the same itemType rule as the bubble request, and the
		// current filter.
		clearParams();
    	getRequestParams().put("communityId", communityId);
    	switch(Toolbar_Flag){
	    	case Toolbar_Home:
	    		getRequestParams().put("itemType", "0");
	    		break;
	    	case Toolbar_More:
	    		getRequestParams().put("itemType", "1");	
	    		break;
    	}
    	getRequestParams().put("__filter", getMapToJson());
		getHttpXX().post(this, getServerUrl() + "ControllerOne/getItemListOfCommunity", getRequestParams(),
				new MyHttpResponseHandler<MapHouseInfo>() {

			@Override
			public void onSucc(int resCode, Header[] header,
					MapHouseInfo response) {
				if (response!=null && "0000".equals(response.getRspCode())) {
					// An empty list only shows a "0 houses" toast, so resultMapHouse can rely on
					// the list having at least one row when it reads row 0.
					if(response.getRspList() != null && response.getRspList().size() != 0){
						resultMapHouse(response);
					}else{
						ToastUtil.showLong(MainActivity.this, "0套房源！");
					}
				} else {
					ToastUtil.showLong(MainActivity.this, response.getRspDesc());
				}	
			}
			
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFail(int resCode, Header[] header, byte[] responce,
					Throwable throwable) {
				try {
					ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Opens a new popup each time and fills it with the community's houses. The title joins the
	 * first row's community name with the count; with 3 rows it reads "<name>,共3套".
	 */
	private void resultMapHouse(final MapHouseInfo response){
		initListViewWindow();
		mapHouseAdapter = new MapHouseAdapter(this,response.getRspList());
		house_sum_text.setText(response.getRspList().get(0).
				getCOMMUNITY_NAME()+",共"+response.getRspList().size()+"套");
		houseListView.setAdapter(mapHouseAdapter);

		// The login state and customer id are read once, when the list is shown; a login while the
		// popup is open is not seen by this click handler.
		final String CUST_STATE=ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE","");
		final String custId=ConfigurationData.getInstance().readSpDataString(this, "CUST_ID","");
		houseListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intenet = new Intent();
				intenet.putExtra("itemId", response.getRspList().get(position).getITEM_ID());
				// "0" is the logged-in state (see isLoginIn). Only then is the customer id passed
				// to the detail screen; otherwise an empty id is sent.
				if(CUST_STATE.equals("0")){
					intenet.putExtra("custId", custId);
				}else{
					intenet.putExtra("custId", "");
				}
				intenet.putExtra("CUST_STATE", CUST_STATE);
				// ITEM_TYPE "0" opens the rental detail screen; any other value opens the
				// second-hand one.
				if(response.getRspList().get(position).getITEM_TYPE().equals("0")){
					intenet.setClass(MainActivity.this, ZuFangHouseDescActivity.class);
				}else{
					intenet.setClass(MainActivity.this, ErShouHouseDescActivity.class);
				}
			    startActivity(intenet);
			}  
        });
	}
	
	private void initBottomToolbar() {
		toolbarGrid = (GridView) findViewById(R.id.GridView_toolbar);
		toolbarGrid.setSelection(Toolbar_BM);// 开始默认为第一个
		
		toolbarGrid.setBackgroundResource(R.drawable.toolbar_bk);
		// Five columns, one per toolbar item, so all tabs sit in a single row.
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setGravity(8);

		m_gridAdapter = getMenuAdapter(
				getResources().getStringArray(R.array.menu_toolbar_name_array),
				menu_toolbar_image_array);
		toolbarGrid.setAdapter(m_gridAdapter);
		toolbarGrid.setOnItemClickListener(toolbar_listen);
	}

	/**
	 * Builds one m_data entry per name from the two parallel arrays; the image array needs at
	 * least as many entries as there are names. Entries are appended to m_data, not replacing it.
	 */
	private MainToolBarAdapter getMenuAdapter(String[] menuNameArray,
			int[] imageResourceArray) {
		for (int i = 0; i < menuNameArray.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", imageResourceArray[i]);
			map.put("itemText", menuNameArray[i]);
			m_data.add(map);
		}

		return new MainToolBarAdapter(this, m_data,
				R.layout.item_menu, new String[] { "itemImage", "itemText" },
				new int[] { R.id.item_image, R.id.item_text });
	}
	
	/**
	 * Builds the community house-list popup and points houseListView and house_sum_text at its
	 * views, so resultMapHouse must call this before filling them.
	 */
	private void initListViewWindow(){
		final View contentView = LayoutInflater.from(
				getApplicationContext()).inflate(R.layout.activity_zufang, null);
		houseListView=(ListView) contentView.findViewById(R.id.house_listview);
		house_sum_text=(TextView) contentView.findViewById(R.id.house_sum_text);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		// The height is five toolbar heights, and the popup is raised by one toolbar height below,
		// so the toolbar stays visible under it.
		popupWindow.setHeight(toolbarGrid.getLayoutParams().height*5);	
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xA0FFFFFF);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
		popupWindow.showAtLocation((View) findViewById(R.id.content_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toolbarGrid.getLayoutParams().height);	
		
		// 点击列表上方空白处关闭弹窗
		contentView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int height = contentView.findViewById(R.id.listview_bottom).getTop();
				int y = (int) event.getY();
				// Only ACTION_UP counts. A release above the top of listview_bottom dismisses the
				// popup; returning true consumes every touch that reaches the content view.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						popupWindow.dismiss();
					}
				}
				return true;
			}
				 
		});
	}

	/**
	 * Ends a pull-to-refresh after a pause. doInBackground sleeps for about one second off the
	 * main thread, then onPostExecute refreshes the adapter and closes the refresh header on the
	 * main thread.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mapHouseAdapter.notifyDataSetChanged();
			get_itemforlist_listview.onRefreshComplete();
		}

	}
	
	/**
	 * Shows the rental filter popup, six toolbar heights tall, with price presets, room-type and
	 * formal checkboxes and the area pickers. The spinner writes priceLow and priceHigh as soon as
	 * it changes, and the submit button reads the checkboxes and runs the map request.
	 */
	private void showZFScreenTab(){
	   	final View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_screen_tab, null);
			popupWindow = new PopupWindow(contentView);
			popupWindow.setWidth(MarginLayoutParams.FILL_PARENT);
			popupWindow.setHeight(toolbarGrid.getLayoutParams().height*6);
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(R.style.AnimBottom);
			ColorDrawable dw = new ColorDrawable(0xA0FFFFFF);
			popupWindow.setBackgroundDrawable(dw);
			popupWindow.update();
			popupWindow.showAtLocation((View) findViewById(R.id.content_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toolbarGrid.getLayoutParams().height);	
			
			contentView.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int height = contentView.findViewById(R.id.screen_bottom).getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							popupWindow.dismiss();
						}
					}
					return true;
				}
					 
			});
		
			zf_choose_area=(TextView) contentView.findViewById(R.id.zf_choose_area);
			zf_choose_area.setOnClickListener(MainActivity.this);
			
			zf_choose_service=(TextView) contentView.findViewById(R.id.zf_choose_service);
			zf_choose_service.setOnClickListener(MainActivity.this);
			
		    zujin_spinner=(Spinner) contentView.findViewById(R.id.zujin_spinner);
		    other_zujin_ll=(LinearLayout) contentView.findViewById(R.id.other_zujin_ll);
		    pricelow_et = (EditText)contentView.findViewById(R.id.pricelow_et);
		    pricehigh_et = (EditText)contentView.findViewById(R.id.pricehigh_et);
		    // Each opening starts with the custom price entry off, whatever was chosen last time.
		    isOther = "0";
		    zujinAdapter=ArrayAdapter.createFromResource(MainActivity.this, R.array.zujin_spinner_array,
		    		android.R.layout.simple_spinner_item);  
		    zujinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		    zujin_spinner.setAdapter(zujinAdapter);
		    zujin_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {  
	            @Override  
	            public void onItemSelected(AdapterView<?> adapterView, View view, int position,  
	                    long id) { 
	            	// Each position sets a fixed rent range; position 3, for example, sets "1000"
	            	// to "1500". Position 0 clears both bounds, and position 6 uses 99999999 as
	            	// its upper bound.
	            	switch (position) {
	            	case 0:
	            		other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "";
	        			priceHigh = "";
	        			isOther = "0";
						break;
					case 1:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "0";
	        			priceHigh = "500";
	        			isOther = "0";
						break;
					case 2:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "500";
	        			priceHigh = "1000";
	        			isOther = "0";
						break;
					case 3:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "1000";
	        			priceHigh = "1500";
	        			isOther = "0";
						break;
					case 4:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "1500";
	        			priceHigh = "2000";
	        			isOther = "0";
						break;
					case 5:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "2000";
	        			priceHigh = "3000";
	        			isOther = "0";
						break;
					case 6:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "3000";
	        			priceHigh = "99999999";
	        			isOther = "0";
						break;
					// The custom entry shows the price input row and starts from 0 to 10000;
					// submit replaces these with the typed values.
					case 7:
						other_zujin_ll.setVisibility(View.VISIBLE);
	            		priceLow = "0";
	        			priceHigh = "10000";
	        			isOther = "1";
						break;
					default:						
						break;
					}
	            }  

	            @Override  
	            public void onNothingSelected(AdapterView<?> arg0) {  
	            }  
	        });
	
		   screen_clear_tv = (TextView) contentView.findViewById(R.id.screen_clear_tv);
		   screen_clear_tv.setOnClickListener(MainActivity.this);
		   screen_cancel_tv = (TextView) contentView.findViewById(R.id.screen_cancel_tv);
		   screen_cancel_tv.setOnClickListener(MainActivity.this);
		   roomcombo_checkbox1 = (CheckBox) contentView.findViewById(R.id.roomcombo_checkbox1);
		   roomcombo_checkbox2 = (CheckBox) contentView.findViewById(R.id.roomcombo_checkbox2);
		   roomcombo_checkbox3 = (CheckBox) contentView.findViewById(R.id.roomcombo_checkbox3);
		   roomcombo_checkbox4 = (CheckBox) contentView.findViewById(R.id.roomcombo_checkbox4);
		   formal_checkbox1 = (CheckBox) contentView.findViewById(R.id.formal_checkbox1);
		   formal_checkbox2 = (CheckBox) contentView.findViewById(R.id.formal_checkbox2);
		   roomcombo_checkbox1.setOnCheckedChangeListener(onCheckedChangeListener);
		   roomcombo_checkbox2.setOnCheckedChangeListener(onCheckedChangeListener);
		   roomcombo_checkbox3.setOnCheckedChangeListener(onCheckedChangeListener);
		   roomcombo_checkbox4.setOnCheckedChangeListener(onCheckedChangeListener);
		   formal_checkbox1.setOnCheckedChangeListener(onCheckedChangeListener);
		   formal_checkbox2.setOnCheckedChangeListener(onCheckedChangeListener);
		   screen_submit_bt = (Button) contentView.findViewById(R.id.screen_submit_bt);
		   screen_submit_bt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Submit resets every filter except the price, which the spinner already set.
					// This tab has no area spinner, so the area bounds are emptied too.
					keyWordInName = "";
					areaLow = "";
					areaHigh = "";
					decoration = "";
					roomCombo = "";
					formal = "";
					spTag = "";
					areaId = "";
					// Ticked boxes build a comma list. Boxes 1 and 3 give "01,03,", and the
					// trailing comma is cut further down to give "01,03".
					if(roomcombo_checkbox1.isChecked()){
						roomCombo += "01"+",";
					}
					if(roomcombo_checkbox2.isChecked()){
						roomCombo += "02"+",";
					}
					if(roomcombo_checkbox3.isChecked()){
						roomCombo += "03"+",";
					}
					if(roomcombo_checkbox4.isChecked()){
						roomCombo += "04"+",";
					}
					// With nothing ticked the list becomes ",", so cutting the last character
					// gives an empty string instead of calling substring(0, -1), which would
					// throw.
					if("".equals(roomCombo)){
						roomCombo = ",";
					}
					
					if(formal_checkbox1.isChecked()){
						formal += "01"+",";
					}
					if(formal_checkbox2.isChecked()){
						formal += "02"+",";
					}
					if("".equals(formal)){
						formal = ",";
					}
					
					// On the custom entry an empty low box means 0 and an empty high box means
					// 10000; rent values are sent as typed, without scaling.
					if(isOther.equals("1")){
						if(pricelow_et.getText().toString().equals("")){
							priceLow = "0";
						}else{
							priceLow = pricelow_et.getText().toString();
						}
						if(pricehigh_et.getText().toString().equals("")){
							priceHigh = "10000";
						}else{
							priceHigh = pricehigh_et.getText().toString();
						}
					}

					roomCombo = roomCombo.substring(0,roomCombo.length()-1);
					formal = formal.substring(0,formal.length()-1);
					// With an area but no service area, requsetChooseService fetches every service
					// area under it and sends the map request itself. A chosen service area sends
					// its code from the tag, and with no area the request goes out with an empty
					// areaId. In the last two cases the custom flags are reset and the popup
					// closed here.
					if(!zf_choose_area.getText().toString().trim().equals("请选择区域")){
						if(zf_choose_service.getText().toString().trim().equals("请选择服务区")){
	    					requsetChooseService();
						}else{
	    					areaId = zf_choose_service.getTag().toString();
	    					//地图找房
	    					requestBaiduMap(String.valueOf(myMapZoom));
	    					isOther="0";
	    					areaIsOther="0";
	        				popupWindow.dismiss();
						}
					}else{	
						//地图找房
						requestBaiduMap(String.valueOf(myMapZoom));
						isOther="0";
						areaIsOther="0";
	    				popupWindow.dismiss();
					}	
				}  
			});
	}
	
	/**
	 * Second-hand version of the filter popup: prices are presets in yuan or typed in 万, an area
	 * spinner sets areaLow and areaHigh, and decoration checkboxes plus a third formal box are
	 * added. On submit it follows the same route to the map request as the rental tab.
	 */
	private void showESScreenTab(){
	   	final View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_screen_estab, null);
			popupWindow = new PopupWindow(contentView);
			popupWindow.setWidth(MarginLayoutParams.FILL_PARENT);
			popupWindow.setHeight(toolbarGrid.getLayoutParams().height*6);
			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(R.style.AnimBottom);
			ColorDrawable dw = new ColorDrawable(0xA0FFFFFF);
			popupWindow.setBackgroundDrawable(dw);
			popupWindow.update();
			popupWindow.showAtLocation((View) findViewById(R.id.content_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toolbarGrid.getLayoutParams().height);	
			
			contentView.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int height = contentView.findViewById(R.id.screen_bottom).getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							popupWindow.dismiss();
						}
					}
					return true;
				}
					 
			});
			
		zf_choose_area=(TextView) contentView.findViewById(R.id.zf_choose_area);
		zf_choose_area.setOnClickListener(MainActivity.this);
			
		zf_choose_service=(TextView) contentView.findViewById(R.id.zf_choose_service);
		zf_choose_service.setOnClickListener(MainActivity.this);
			
		ershou_spinner=(Spinner) contentView.findViewById(R.id.ershou_spinner);
		other_zujin_ll=(LinearLayout) contentView.findViewById(R.id.other_zujin_ll);
		pricelow_et = (EditText)contentView.findViewById(R.id.pricelow_et);
		pricehigh_et = (EditText)contentView.findViewById(R.id.pricehigh_et);

		// As in the rental tab, the custom price entry is off at every opening, and the custom
		// area flag below likewise.
		isOther = "0";
		//是否选中“其他”价格
	    ershouAdapter=ArrayAdapter.createFromResource(MainActivity.this, R.array.ershou_spinner_array,
		    android.R.layout.simple_spinner_item);  
		ershouAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		ershou_spinner.setAdapter(ershouAdapter); 
		ershou_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {  
	            @Override  
	            public void onItemSelected(AdapterView<?> adapterView, View view, int position,  
	                    long id) { 
	            	// Positions map to fixed price ranges in yuan; position 2 sets "300000" to
	            	// "500000", and position 7 uses 99999999 as its upper bound.
	            	switch (position) {
	            	case 0:
	            		other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "";
	        			priceHigh = "";
	        			isOther = "0";
						break;
					case 1:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "0";
	        			priceHigh = "300000";
	        			isOther = "0";
						break;
					case 2:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "300000";
	        			priceHigh = "500000";
	        			isOther = "0";
						break;
					case 3:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "500000";
	        			priceHigh = "800000";
	        			isOther = "0";
						break;
					case 4:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "800000";
	        			priceHigh = "1000000";
	        			isOther = "0";
						break;
					case 5:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "1000000";
	        			priceHigh = "1400000";
	        			isOther = "0";
						break;
					case 6:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "1400000";
	        			priceHigh = "2000000";
	        			isOther = "0";
						break;
					case 7:
						other_zujin_ll.setVisibility(View.GONE);
	            		priceLow = "2000000";
	        			priceHigh = "99999999";
	        			isOther = "0";
						break;
					// Unlike the rental tab, the custom entry sets no defaults; the price bounds
					// keep their earlier values until submit reads the boxes.
					case 8:
						other_zujin_ll.setVisibility(View.VISIBLE);
	        			isOther = "1";
						break;
					default:						
						break;
					}
	            }  

	            @Override  
	            public void onNothingSelected(AdapterView<?> arg0) {  
	            }  
	        });
		
		ershou_area_spinner=(Spinner) contentView.findViewById(R.id.ershou_area_spinner);
		other_area_ll=(LinearLayout) contentView.findViewById(R.id.other_area_ll);
		arealow_et = (EditText)contentView.findViewById(R.id.arealow_et);
		areahigh_et = (EditText)contentView.findViewById(R.id.areahigh_et);

		areaIsOther = "0";
		//是否选中“其他”面积
		esAreaAdapter=ArrayAdapter.createFromResource(MainActivity.this, R.array.ershou_area_array,
		    android.R.layout.simple_spinner_item);  
		esAreaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		ershou_area_spinner.setAdapter(esAreaAdapter); 
		ershou_area_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {  
	            @Override  
	            public void onItemSelected(AdapterView<?> adapterView, View view, int position,  
	                    long id) { 
	            	// Positions map to area ranges; position 4 sets "70" to "90", and position 6
	            	// uses 99999999 as its upper bound.
	            	switch (position) {
	            	case 0:
	            		other_area_ll.setVisibility(View.GONE);
	            		areaLow = "";
	        			areaHigh = "";
	        			areaIsOther = "0";
						break;
					case 1:
						other_area_ll.setVisibility(View.GONE);
	            		areaLow = "0";
	        			areaHigh = "40";
	        			areaIsOther = "0";
						break;
					case 2:
						other_area_ll.setVisibility(View.GONE);
	            		areaLow = "40";
	        			areaHigh = "60";
	        			areaIsOther = "0";
						break;
					case 3:
						other_area_ll.setVisibility(View.GONE);
	            		areaLow = "60";
	        			areaHigh = "70";
	        			areaIsOther = "0";
						break;
					case 4:
						other_area_ll.setVisibility(View.GONE);
	            		areaLow = "70";
	        			areaHigh = "90";
	        			areaIsOther = "0";
						break;
					case 5:
						other_area_ll.setVisibility(View.GONE);
	            		areaLow = "90";
	        			areaHigh = "110";
	        			areaIsOther = "0";
						break;
					case 6:
						other_area_ll.setVisibility(View.GONE);
	            		areaLow = "110";
	        			areaHigh = "99999999";
	        			areaIsOther = "0";
						break;
					// The custom area entry shows the input row; submit then takes the typed
					// values as they are.
					case 7:
						other_area_ll.setVisibility(View.VISIBLE);
	        			areaIsOther = "1";
						break;
					default:						
						break;
					}
	            }  

	            @Override  
	            public void onNothingSelected(AdapterView<?> arg0) {  
	            }  
	        });
		
	   screen_clear_tv = (TextView) contentView.findViewById(R.id.screen_clear_tv);
	   screen_clear_tv.setOnClickListener(MainActivity.this);
	   screen_cancel_tv = (TextView) contentView.findViewById(R.id.screen_cancel_tv);
	   screen_cancel_tv.setOnClickListener(MainActivity.this);
	   decoration_checkbox1 = (CheckBox) contentView.findViewById(R.id.decoration_checkbox1);
	   decoration_checkbox2 = (CheckBox) contentView.findViewById(R.id.decoration_checkbox2);
	   decoration_checkbox3 = (CheckBox) contentView.findViewById(R.id.decoration_checkbox3);
	   decoration_checkbox4 = (CheckBox) contentView.findViewById(R.id.decoration_checkbox4);
	   roomcombo_checkbox1 = (CheckBox) contentView.findViewById(R.id.roomcombo_checkbox1);
	   roomcombo_checkbox2 = (CheckBox) contentView.findViewById(R.id.roomcombo_checkbox2);
	   roomcombo_checkbox3 = (CheckBox) contentView.findViewById(R.id.roomcombo_checkbox3);
	   roomcombo_checkbox4 = (CheckBox) contentView.findViewById(R.id.roomcombo_checkbox4);
	   formal_checkbox1 = (CheckBox) contentView.findViewById(R.id.formal_checkbox1);
	   formal_checkbox2 = (CheckBox) contentView.findViewById(R.id.formal_checkbox2);
	   formal_checkbox3 = (CheckBox) contentView.findViewById(R.id.formal_checkbox3);
	 
	   decoration_checkbox1.setOnCheckedChangeListener(onCheckedChangeListener);
	   decoration_checkbox2.setOnCheckedChangeListener(onCheckedChangeListener);
	   decoration_checkbox3.setOnCheckedChangeListener(onCheckedChangeListener);
	   decoration_checkbox4.setOnCheckedChangeListener(onCheckedChangeListener);
	   roomcombo_checkbox1.setOnCheckedChangeListener(onCheckedChangeListener);
	   roomcombo_checkbox2.setOnCheckedChangeListener(onCheckedChangeListener);
	   roomcombo_checkbox3.setOnCheckedChangeListener(onCheckedChangeListener);
	   roomcombo_checkbox4.setOnCheckedChangeListener(onCheckedChangeListener);
	   formal_checkbox1.setOnCheckedChangeListener(onCheckedChangeListener);
	   formal_checkbox2.setOnCheckedChangeListener(onCheckedChangeListener);
	   formal_checkbox3.setOnCheckedChangeListener(onCheckedChangeListener);
	   screen_submit_bt = (Button) contentView.findViewById(R.id.screen_submit_bt);
	   screen_submit_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The area bounds are not reset here, because this tab's area spinner sets them;
				// the price bounds likewise come from the price spinner.
				keyWordInName = "";
				decoration = "";
				roomCombo = "";
				formal = "";
				spTag = "";
				areaId = "";
				// The decoration, room-type and formal lists are built the same way as in the
				// rental tab: "01,02," from boxes 1 and 2, and "," when nothing is ticked, so the
				// trim below leaves "01,02" or "".
				if(decoration_checkbox1.isChecked()){
					decoration += "01"+",";
				}
				if(decoration_checkbox2.isChecked()){
					decoration += "02"+",";
				}
				if(decoration_checkbox3.isChecked()){
					decoration += "03"+",";
				}
				if(decoration_checkbox4.isChecked()){
					decoration += "04"+",";
				}
				if("".equals(decoration)){
					decoration = ",";
				}
				
				if(roomcombo_checkbox1.isChecked()){
					roomCombo += "01"+",";
				}
				if(roomcombo_checkbox2.isChecked()){
					roomCombo += "02"+",";
				}
				if(roomcombo_checkbox3.isChecked()){
					roomCombo += "03"+",";
				}
				if(roomcombo_checkbox4.isChecked()){
					roomCombo += "04"+",";
				}
				if("".equals(roomCombo)){
					roomCombo = ",";
				}
				
				if(formal_checkbox1.isChecked()){
					formal += "01"+",";
				}
				if(formal_checkbox2.isChecked()){
					formal += "02"+",";
				}
				if(formal_checkbox3.isChecked()){
					formal += "03"+",";
				}
				if("".equals(formal)){
					formal = ",";
				}
				
				if(isOther.equals("1")){
					if(pricelow_et.getText().toString().equals("")){
						// An empty box leaves that bound empty, whereas the rental tab falls back
						// to 0 and 10000.
						priceLow = "";
					}else{
						priceLow = String.valueOf(Integer.valueOf(pricelow_et.getText().toString())*10000);
					}
					if(pricehigh_et.getText().toString().equals("")){
						priceHigh = "";
					}else{
						// Both price inputs are in 万 and multiplied by 10000, so "150" is sent as
						// "1500000". Integer.valueOf needs plain digits. Inputs above 214748 go
						// beyond the int range once multiplied.
						priceHigh = String.valueOf(Integer.valueOf(pricehigh_et.getText().toString())*10000);
					}
				}
				// Custom area values are sent exactly as typed, including empty.
				if(areaIsOther.equals("1")){
					areaLow = arealow_et.getText().toString();
					areaHigh = areahigh_et.getText().toString();
				}

				// Each list loses its final character; the "," placeholder for an empty choice
				// ends up as an empty string.
				roomCombo = roomCombo.substring(0,roomCombo.length()-1);
				formal = formal.substring(0,formal.length()-1);
				decoration = decoration.substring(0,decoration.length()-1);
				// Same three routes as the rental tab's submit: fetch service areas, use the
				// chosen service area's code, or send with no area.
				if(!zf_choose_area.getText().toString().trim().equals("请选择区域")){
					if(zf_choose_service.getText().toString().trim().equals("请选择服务区")){
    					requsetChooseService();
					}else{
    					areaId = zf_choose_service.getTag().toString();
    					//地图找房
    					requestBaiduMap(String.valueOf(myMapZoom));
    					isOther="0";
    					areaIsOther="0";
        				popupWindow.dismiss();
					}
				}else{	
					//地图找房
					requestBaiduMap(String.valueOf(myMapZoom));
					isOther="0";
					areaIsOther="0";
    				popupWindow.dismiss();
				}	
			}  
		});
	}
	
	/**
	 * Resets every filter field and both custom flags; the popup's spinners, checkboxes and area
	 * texts are not touched. The screen_clear_tv click then dismisses the popup without sending a
	 * request.
	 */
	private void ClearFilter() {
		 keyWordInName = "";
		 priceLow = "";
		 priceHigh = "";
		 areaLow = "";
		 areaHigh = "";
		 decoration = "";
		 roomCombo = "";
		 formal = "";
		 spTag = "";
		 areaId = "";
		 isOther = "0";
		 areaIsOther = "0";
	}
	
	private LinearLayout screen_ll;
	private Button screen_submit_bt;
	/**
	 * Used when an area is chosen without a service area. It asks for the level "40" children of
	 * the area's code and joins their codes into areaId, so two codes x and y give "x,y".
	 */
	private void requsetChooseService() {
		clearParams();
		// The area's code comes from the tag that onActivityResult set for result code 5.
		getRequestParams().put("parentAreaCode", zf_choose_area.getTag().toString());
		getRequestParams().put("areaLevel", "40");
		getHttpXX().post(MainActivity.this, getServerUrl()+ "RegisteredController/getAreaList",getRequestParams(),
				new MyHttpResponseHandler<ChooseServiceInfo>() {

			@Override
			public void onSucc(int resCode, Header[] header,
					ChooseServiceInfo response) {
				if (response != null && "0000".equals(response.getRspCode())) {
					if(response.getRspList() != null
							&& response.getRspList().size() != 0){
						// areaId was emptied by submit just before this call, so appending builds
						// a fresh list; the trailing comma is then cut.
						for(int i=0;i<response.getRspList().size();i++){
							areaId += response.getRspList().get(i).getAREA_CODE()+",";
						}	
						areaId = areaId.substring(0,areaId.length()-1);
					}

				} else {
					ToastUtil.showLong(MainActivity.this, response.getRspDesc());
				}
			}
			@Override
			public void onStart() {
				super.onStart();
			}
			// The map request sits in onFinish, not onSucc, so the filter carries the joined
			// areaId only if onSucc has run first.
			@Override
			public void onFinish() {
				super.onFinish();
				                 
				//地图找房
				requestBaiduMap(String.valueOf(myMapZoom));

				isOther="0";
				areaIsOther="0";
				popupWindow.dismiss();
			}
			@Override
			public void onFail(int resCode, Header[] header, byte[] responce, Throwable throwable) {
				try {
					ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Switches the visible panel. 0 to 4 are the toolbar tabs, 5 and 6 the rental and second-hand
	 * list views. Each branch clears the map bubbles, sets the title-bar buttons, swaps the
	 * toolbar icons and starts that tab's request: map bubbles, a list page, appointments or the
	 * agenda.
	 */
	private void SetLayout(int n) {// 根据Menu切换面板
		LinearLayout mllBm = (LinearLayout) findViewById(R.id.content_main_bm);
		RelativeLayout mllHome = (RelativeLayout) findViewById(R.id.content_main_home);
		LinearLayout mllMore = (LinearLayout) findViewById(R.id.content_main_more);
		LinearLayout mllServer = (LinearLayout) findViewById(R.id.content_main_server);
		LinearLayout mllShoping = (LinearLayout) findViewById(R.id.content_main_shoping);

		// The adapter and Toolbar_Flag get n first; the 5 and 6 branches then overwrite
		// Toolbar_Flag with the matching map tab.
		m_gridAdapter.SetCurSelect(n);
		Toolbar_Flag = n;

		// A zoom to level 11, used only by the two map branches.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(11);
		
		switch (n) {
		case Toolbar_BM: // 首页
			clearOverlay(null);
			mllBm.setVisibility(View.VISIBLE);
			mllHome.setVisibility(View.GONE);
			mllMore.setVisibility(View.GONE);
			mllServer.setVisibility(View.GONE);
			mllShoping.setVisibility(View.GONE);
			getBack().setVisibility(View.GONE);
			getDiTu().setVisibility(View.GONE);
			getLiBiao().setVisibility(View.GONE);
			getSearch().setVisibility(View.GONE);
			// The current tab gets its hover icon and every other tab the plain one;
			// invalidateViews below redraws the grid with the new icons.
			m_data.get(0).put("itemImage", R.drawable.ico_bm_hover);
			m_data.get(1).put("itemImage", R.drawable.ico_home);
			m_data.get(2).put("itemImage", R.drawable.ico_more);
			m_data.get(3).put("itemImage", R.drawable.ico_server);
			m_data.get(4).put("itemImage", R.drawable.ico_shoping);
			getInitTitle().setVisibility(View.GONE);
			getInitVillageSearch().setVisibility(View.VISIBLE);
			getInitVillageSearch().setOnClickListener(this);
			getDelegation().setBackgroundResource(R.drawable.weituo);
			getDelegation().setOnClickListener(this);
			
			getFuncR().setBackgroundResource(R.drawable.main_my);
			getFuncR().setOnClickListener(this);
			toolbarGrid.invalidateViews();
			
			break;
		case Toolbar_Home: // 租房地图
			clearOverlay(null);
			// Entering a map tab resets paging, so a later switch to the list view starts at page
			// 1.
			iRowIndex = 1;//行索引
	    	isLastPage = -1;// 最后一页
			mllBm.setVisibility(View.GONE);
			mllHome.setVisibility(View.VISIBLE);
			mllMore.setVisibility(View.GONE);
			mllServer.setVisibility(View.GONE);
			mllShoping.setVisibility(View.GONE);
			getBack().setVisibility(View.GONE);
			getDelegation().setVisibility(View.GONE);
			getDiTu().setOnClickListener(this);
			getLiBiao().setOnClickListener(this);
			getSearch().setBackgroundResource(R.drawable.search);
			getSearch().setOnClickListener(this);

			getFuncR().setVisibility(View.GONE);
			getInitTitle().setVisibility(View.VISIBLE);
			getInitVillageSearch().setVisibility(View.GONE);
			getDiTu().setBackgroundResource(R.drawable.ditu);
			getLiBiao().setBackgroundResource(R.drawable.no_liebiao);
			m_data.get(0).put("itemImage", R.drawable.ico_bm);
			m_data.get(1).put("itemImage", R.drawable.ico_home_hover);
			m_data.get(2).put("itemImage", R.drawable.ico_more);
			m_data.get(3).put("itemImage", R.drawable.ico_server);	
			m_data.get(4).put("itemImage", R.drawable.ico_shoping);
			setTitle("租房");
			toolbarGrid.invalidateViews();
			
			// The centre is set at once, while the zoom to level 11 is animated. The request below
			// uses the projection as it stands now, at the level the map is going to. The end of
			// the animation fires onMapStatusChangeFinish, which fetches again with the final bounds.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(36.064226, 
					103.823305)));
			mBaiduMap.animateMapStatus(msu);
			myMapZoom = 11;
            // Before the map has loaded there is no projection, and the bubbles are left to
            // onMapLoaded instead.
            if(mBaiduMap.getProjection() != null){
			    getMapScreen(new LatLng(36.064226, 103.823305));
				requestBaiduMap(String.valueOf(myMapZoom));
            }
			break;
		case Toolbar_More: // 二手房地图
			clearOverlay(null);
			iRowIndex = 1;//行索引
	    	isLastPage = -1;// 最后一页
			mllBm.setVisibility(View.GONE);
			mllHome.setVisibility(View.VISIBLE);
			mllMore.setVisibility(View.GONE);
			mllServer.setVisibility(View.GONE);
			mllShoping.setVisibility(View.GONE);
			getBack().setVisibility(View.GONE);
			getDelegation().setVisibility(View.GONE);
			getDiTu().setOnClickListener(this);
			getLiBiao().setOnClickListener(this);
			getSearch().setBackgroundResource(R.drawable.search);
			getSearch().setOnClickListener(this);

			getFuncR().setVisibility(View.GONE);
			getInitTitle().setVisibility(View.VISIBLE);
			getInitVillageSearch().setVisibility(View.GONE);
			getDiTu().setBackgroundResource(R.drawable.ditu);
			getLiBiao().setBackgroundResource(R.drawable.no_liebiao);
			m_data.get(0).put("itemImage", R.drawable.ico_bm);
			m_data.get(1).put("itemImage", R.drawable.ico_home);
			m_data.get(2).put("itemImage", R.drawable.ico_more_hover);
			m_data.get(3).put("itemImage", R.drawable.ico_server);	
			m_data.get(4).put("itemImage", R.drawable.ico_shoping);
			setTitle("二手房");
			toolbarGrid.invalidateViews();
			
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(36.064226, 
					103.823305)));
			mBaiduMap.animateMapStatus(msu);
			myMapZoom = 11;
            if(mBaiduMap.getProjection() != null){
            	getMapScreen(new LatLng(36.064226, 103.823305));
            	requestBaiduMap(String.valueOf(myMapZoom));
            }
			break;
		case Toolbar_Server: // 约看清单
			clearOverlay(null);
			mllBm.setVisibility(View.GONE);
			mllHome.setVisibility(View.GONE);
			mllMore.setVisibility(View.GONE);
			mllServer.setVisibility(View.VISIBLE);
			mllShoping.setVisibility(View.GONE);
			getBack().setVisibility(View.GONE);
			getDelegation().setVisibility(View.GONE);
			getDiTu().setVisibility(View.GONE);
			getLiBiao().setVisibility(View.GONE);
			getFuncL().setVisibility(View.GONE);
			getSearch().setVisibility(View.GONE);
			
			getFuncR().setVisibility(View.GONE);
			getInitTitle().setVisibility(View.VISIBLE);
			getInitVillageSearch().setVisibility(View.GONE);
			m_data.get(0).put("itemImage", R.drawable.ico_bm);
			m_data.get(1).put("itemImage", R.drawable.ico_home);
			m_data.get(2).put("itemImage", R.drawable.ico_more);
			m_data.get(3).put("itemImage", R.drawable.ico_server_hover);	
			m_data.get(4).put("itemImage", R.drawable.ico_shoping);
			setTitle("约看清单");
			getFuncR().setBackgroundResource(R.drawable.main_my);
			getFuncR().setOnClickListener(this);
			toolbarGrid.invalidateViews();
			// Any state other than "0" counts as logged out: the login prompt is shown instead of
			// the list.
			if(!ConfigurationData
					.getInstance()
					.readSpDataString(this, "CUST_STATE", "").equals("0")){
				no_appointment_ll.setVisibility(View.VISIBLE);
				appointment_ll.setVisibility(View.GONE);
			}else{
				appointment_ll.setVisibility(View.VISIBLE);
				no_appointment_ll.setVisibility(View.GONE);
				initAppointmentList();
			}
			break;
		case Toolbar_Shoping: // 看房日程
			clearOverlay(null);
			mllBm.setVisibility(View.GONE);
			mllHome.setVisibility(View.GONE);
			mllMore.setVisibility(View.GONE);
			mllServer.setVisibility(View.GONE);
			mllShoping.setVisibility(View.VISIBLE);
			getBack().setVisibility(View.GONE);
			getDelegation().setVisibility(View.GONE);
			getDiTu().setVisibility(View.GONE);
			getLiBiao().setVisibility(View.GONE);
			getFuncL().setVisibility(View.GONE);
			getSearch().setVisibility(View.GONE);
			getFuncR().setVisibility(View.GONE);
			getInitTitle().setVisibility(View.VISIBLE);
			getInitVillageSearch().setVisibility(View.GONE);
			m_data.get(0).put("itemImage", R.drawable.ico_bm);
			m_data.get(1).put("itemImage", R.drawable.ico_home);
			m_data.get(2).put("itemImage", R.drawable.ico_more);
			m_data.get(3).put("itemImage", R.drawable.ico_server);
			m_data.get(4).put("itemImage", R.drawable.ico_shoping_hover);
			setTitle("看房日程");
			getFuncR().setBackgroundResource(R.drawable.main_my);
			getFuncR().setOnClickListener(this);
			toolbarGrid.invalidateViews();
			if(!ConfigurationData
					.getInstance()
					.readSpDataString(this, "CUST_STATE", "").equals("0")){
				no_seehouse_agenda_ll.setVisibility(View.VISIBLE);
				seehouse_agenda_ll.setVisibility(View.GONE);
			}else{
				no_seehouse_agenda_ll.setVisibility(View.GONE);
				seehouse_agenda_ll.setVisibility(View.VISIBLE);
				requestSeeHouseAgenda();
			}
			break;
		// The list view uses the content_main_more panel. Toolbar_Flag is set back to
		// Toolbar_Home, so the filter, search and map buttons act as on the rental tab. Paging
		// continues from iRowIndex, which the map branches reset to 1.
		case 5: // 租房列表
			clearOverlay(null);
			mllBm.setVisibility(View.GONE);
			mllHome.setVisibility(View.GONE);
			mllMore.setVisibility(View.VISIBLE);
			mllServer.setVisibility(View.GONE);
			mllShoping.setVisibility(View.GONE);
			getBack().setVisibility(View.GONE);
			getDelegation().setVisibility(View.GONE);
			getDiTu().setOnClickListener(this);
			getLiBiao().setOnClickListener(this);
			m_data.get(0).put("itemImage", R.drawable.ico_bm);
			m_data.get(1).put("itemImage", R.drawable.ico_home_hover);
			m_data.get(2).put("itemImage", R.drawable.ico_more);
			m_data.get(3).put("itemImage", R.drawable.ico_server);
			m_data.get(4).put("itemImage", R.drawable.ico_shoping);
			setTitle("租房");
			Toolbar_Flag = Toolbar_Home;
			toolbarGrid.invalidateViews();
			// Remembered so that bottom pulls keep fetching the same kind of house.
			listItemType="0";
			requestGetList(listItemType);
			break;
		case 6: // 二手房列表
			clearOverlay(null);
			mllBm.setVisibility(View.GONE);
			mllHome.setVisibility(View.GONE);
			mllMore.setVisibility(View.VISIBLE);
			mllServer.setVisibility(View.GONE);
			mllShoping.setVisibility(View.GONE);
			getBack().setVisibility(View.GONE);
			getDelegation().setVisibility(View.GONE);
			getDiTu().setOnClickListener(this);
			getLiBiao().setOnClickListener(this);
			m_data.get(0).put("itemImage", R.drawable.ico_bm);
			m_data.get(1).put("itemImage", R.drawable.ico_home);
			m_data.get(2).put("itemImage", R.drawable.ico_more_hover);
			m_data.get(3).put("itemImage", R.drawable.ico_server);
			m_data.get(4).put("itemImage", R.drawable.ico_shoping);
			setTitle("二手房");
			Toolbar_Flag = Toolbar_More;
			toolbarGrid.invalidateViews();
			listItemType="1";
			requestGetList(listItemType);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 封装查询参数
	 */
	private HashMap getMapToJson() {
		// A new map is built on each call from the current field values, so each request sends the
		// filter as it stands at that moment.
		HashMap<String, Object> filter = new HashMap<String, Object>();
		filter.put("keyWordInName", keyWordInName);
		filter.put("priceLow", priceLow);
		filter.put("priceHigh", priceHigh);
		filter.put("areaLow", areaLow);
		filter.put("areaHigh", areaHigh);
		filter.put("decoration", decoration);
		filter.put("roomCombo", roomCombo);
		filter.put("formal", formal);

		filter.put("spTag", spTag);
		filter.put("areaId", areaId);
		return filter;
	}
	/**
	 * Fetches one page of houses inside the last computed map bounds, with the current filter.
	 * Pages are 10 rows: page 2 sends "2,10".
	 */
	private void requestGetList(String itemType){
		clearParams();
		getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", ""));
    	getRequestParams().put("minLng", String.valueOf(minLng));
    	getRequestParams().put("minLat", String.valueOf(minLat));
    	getRequestParams().put("maxLng", String.valueOf(maxLng));
    	getRequestParams().put("maxLat", String.valueOf(maxLat));
		getRequestParams().put("itemType", itemType);	
    	getRequestParams().put("__filter", getMapToJson());
    	getRequestParams().put("__pagination", iRowIndex+","+"10");// 每页10条
		getHttpXX().post(this, getServerUrl()+"ControllerOne/getItemForList", getRequestParams(),
				new MyHttpResponseHandler<MapHouseInfo>() {
			@Override
			public void onSucc(int resCode, Header[] header,
					MapHouseInfo response) {
				CommUtil.closeProgress();
				if (response!=null && "0000".equals(response.getRspCode())) {
					// An empty page sets isLastPage to 1, so the next bottom pull stops; the empty
					// result is still passed on, and on a later page it appends nothing.
					if(response.getRspList().size() == 0){
						isLastPage = 1;
					}
					resultGetList(response);
				} else {
					ToastUtil.showLong(MainActivity.this, response.getRspDesc());
				}
			}
			@Override
			public void onStart() {
				super.onStart();
                CommUtil.showProgressDialog(MainActivity.this, getString(R.string.send_request));
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFail(int resCode, Header[] header, byte[] responce,
					Throwable throwable) {
				CommUtil.closeProgress();
				try {
					ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private MapHouseAdapter mapHouseAdapter;
	/**
	 * Page 1 replaces the kept rows with the response; later pages are appended to mApHouseInfo.
	 * Either way a new adapter is set, and the list scrolls to the first row of the page just
	 * loaded.
	 */
	private void resultGetList(MapHouseInfo response){
		if(iRowIndex != 1) {
			for(MapHouseInfoList mapHouseInfoListEmp:response.getRspList()) {
				mApHouseInfo.getRspList().add(mapHouseInfoListEmp);
			}
			mapHouseAdapter = new MapHouseAdapter(this,mApHouseInfo.getRspList());
		} else {
			mapHouseAdapter = new MapHouseAdapter(this,response.getRspList());
			mApHouseInfo.setRspList(response.getRspList());
		}

		ListView actualListView = get_itemforlist_listview.getRefreshableView();
		get_itemforlist_listview.setAdapter(mapHouseAdapter);
		// Scrolls to the first row of the latest page: page 3 selects row (3 - 1) * 10 = 20.
		actualListView.setSelection((iRowIndex - 1 ) * 10);

		final String CUST_STATE=ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE","");
		final String custId=ConfigurationData.getInstance().readSpDataString(this, "CUST_ID","");
		get_itemforlist_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intenet = new Intent();
				// Positions here are one higher than the row index, so position 1 opens the first
				// house in mApHouseInfo.
				intenet.putExtra("itemId", mApHouseInfo.getRspList().get(position-1).getITEM_ID());
				if(CUST_STATE.equals("0")){
					intenet.putExtra("custId", custId);
				}else{
					intenet.putExtra("custId", "");
				}
				intenet.putExtra("CUST_STATE", CUST_STATE);
				if(mApHouseInfo.getRspList().get(position-1).getITEM_TYPE().equals("0")){
					intenet.setClass(MainActivity.this, ZuFangHouseDescActivity.class);
				}else{
					intenet.setClass(MainActivity.this, ErShouHouseDescActivity.class);
				}
			    startActivity(intenet);
			}  
        });
	}

	//预约列表
	private void initAppointmentList(){
		// Looks up the appointment views each time the tab is opened, wires the delete and booking
		// buttons, then loads the list.
		progressbar_tiaoxuan=(ProgressBar) findViewById(R.id.progressbar_tiaoxuan);
		progressbar_tiaoxuan.setProgress(50);
		item_all =(CheckBox)findViewById(R.id.item_all);
		num_suit_tv = (TextView) findViewById(R.id.num_suit_tv);
		delete_appointment_tv = (TextView) findViewById(R.id.delete_appointment_tv);
		delete_appointment_tv.setOnClickListener(this);
		delete_appointment_tv_1 = (TextView) findViewById(R.id.delete_appointment_tv_1);
		
        appointment_time_bt=(Button) findViewById(R.id.appointment_time_bt);
        appointment_time_bt.setOnClickListener(this);
		requestAppointment();
	}
		
	private void requestAppointment() {
		clearParams();
		getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", ""));
		// Empty itemType and flag are sent with the customer id.
		getRequestParams().put("itemType", "");
		getRequestParams().put("flag", "");

		getHttpXX().post(MainActivity.this,getServerUrl()+ "ControllerOne/getAppointmentByCustId",getRequestParams(),
				new MyHttpResponseHandler<AppointmentHouseInfo>() {
					@Override
					public void onSucc(int resCode, Header[] header,
							AppointmentHouseInfo response) {
						if (response != null && "0000".equals(response.getRspCode())) {
							resultAppointmentData(response);				
						} else {
							ToastUtil.showLong(MainActivity.this, response.getRspDesc());
						}		
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFail(int resCode, Header[] header, byte[] response,
							Throwable throwable) {					
						try {
							ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Shows the loaded appointments, resets select-all and the ticked state, and wires select-all
	 * and row clicks. The adapter, appointList and the response share one row order, which
	 * showdelete depends on.
	 */
	private void resultAppointmentData(final AppointmentHouseInfo response){		
		appointmentAdapter = new AppointmentAdapter(this, response.getRspList());
		appointment_listview.setAdapter(appointmentAdapter);
		appointList = response.getRspList();
		
		//全选
		item_all.setChecked(false);
		// A new list starts with nothing ticked, so the booking and delete checks start from 0.
		appointmentType = 0;
		item_all.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Select-all ticks every row and shows the count (4 rows show "4套"); clearing it
				// unticks every row, clears the label and resets appointmentType before showdelete
				// recomputes it.
				if(isChecked){
					for(int i=0;i<response.getRspList().size();i++){
                       appointmentAdapter.getIsSelected().put(i, true);
                    }
					num_suit_tv.setText(response.getRspList().size()+"套");					
                }else{
                	for(int i=0;i<response.getRspList().size();i++){
                        appointmentAdapter.getIsSelected().put(i, false);
                     }
                	num_suit_tv.setText("");
                	appointmentType = 0;
                }
				showdelete();
				appointmentAdapter.notifyDataSetChanged();
			}
		});
		final String CUST_STATE=ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE","");
		final String custId=ConfigurationData.getInstance().readSpDataString(this, "CUST_ID","");
		appointment_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intenet = new Intent();
				intenet.putExtra("itemId", response.getRspList().get(position).getITEM_ID());
				if(CUST_STATE.equals("0")){
					intenet.putExtra("custId", custId);
				}else{
					intenet.putExtra("custId", "");
				}
				intenet.putExtra("CUST_STATE", CUST_STATE);
				if(response.getRspList().get(position).getITEM_TYPE().equals("0")){
					intenet.setClass(MainActivity.this, ZuFangHouseDescActivity.class);
				}else{
					intenet.setClass(MainActivity.this, ErShouHouseDescActivity.class);
				}
				startActivity(intenet);
			}    
        });
	}
	 
	/**
	 * List adapter for the appointment rows. Each row has its own checkbox, and the tick state
	 * lives in isSelected, keyed by row position, so it survives row recycling. Pictures load
	 * through the shared Volley queue.
	 */
	public class AppointmentAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		// 记录被选中的确认框数组;
		private HashMap<Integer, Boolean> isSelected;
		/**
		 * Row data; getCount treats null as an empty list.
		 */
		private List<AppointmentHouseInfoList> rspList;
		private RequestQueue queue;
		private ImageLoader imageLoader;
		
		public class ViewHolder {
	         
			private NetworkImageView recommond_house_image;//左上角图片
			private TextView  recommend_village_text;//楼盘名称
			private TextView  recommend_price_text;//价格
			private TextView  recommend_housetype_text;//户型+面积
			private TextView  release_time_text;//发布时间
			private TextView  feature_button1_text;//第一个标签
			private TextView  feature_button2_text;//第二个标签
			private TextView  feature_button3_text;//第三个标签
			private TextView  feature_button4_text;//第四个标签
			private CheckBox  item_item;
		}

		/**
		 * 获取选中的确认框数组;
		 * 
		 * @return
		 */
		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		/**
		 * 设置已经有了选中的确认框的数组;
		 * 
		 * @param isSelecteds
		 */
		public void setIsSelected(HashMap<Integer, Boolean> isSelecteds) {
			this.isSelected = isSelecteds;
		}

		/**
		 * Builds its ImageLoader from a new BitmapCache on every construction, then marks every
		 * row unticked.
		 */
		public AppointmentAdapter(Context context, List<AppointmentHouseInfoList> rspList) {
			mInflater = LayoutInflater.from(context);
			this.rspList = rspList;
			isSelected = new HashMap<Integer, Boolean>();
			// Each adapter has its own bitmap cache but shares the activity's one request queue.
			if(mQueue == null){
				mQueue = Volley.newRequestQueue(context);
			}
			queue = mQueue;
			imageLoader = new ImageLoader(queue, new BitmapCache());
			initDate();
		}

		// 初始化 设置所有的确认框均为未选中;
		private void initDate() {
			// Fills one false entry per row, so the map's size equals the row count that
			// showdelete loops over.
			for (int i = 0; i < rspList.size(); i++) {
				getIsSelected().put(i, false);
			}
		}

		@Override
		public int getCount() {
			if (null == rspList) {
				return 0;
			}
			return rspList.size();
		}

		/**
		 * These two return placeholders; the click handlers read rows from the response list by
		 * position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;	
			// A new row is inflated only when no recycled view is offered; the holder keeps its
			// child views in the row's tag, so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.activity_appointment_item, null);
				
		        holder.item_item = (CheckBox) convertView.findViewById(R.id.item_item);
				holder.recommond_house_image=(NetworkImageView)convertView.findViewById(R.id.recommond_house_image);
				holder.recommend_village_text=(TextView)convertView.findViewById(R.id.recommend_village_text);
				holder.recommend_price_text=(TextView)convertView.findViewById(R.id.recommend_price_text);
				holder.recommend_housetype_text=(TextView)convertView.findViewById(R.id.recommend_housetype_text);
				holder.release_time_text=(TextView) convertView.findViewById(R.id.release_time_text);
				holder.feature_button1_text=(TextView)convertView.findViewById(R.id.feature_button1_text);
				holder.feature_button2_text=(TextView)convertView.findViewById(R.id.feature_button2_text);
				holder.feature_button3_text=(TextView)convertView.findViewById(R.id.feature_button3_text);
				holder.feature_button4_text=(TextView)convertView.findViewById(R.id.feature_button4_text);
		        convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		
			holder.recommend_village_text.setText(rspList.get(position).getITEM_NAME());			
			
			// For ITEM_TYPE "1" the first four characters of SP_TAG switch the four feature
			// labels: "1010" shows the first and third. A tag shorter than four characters throws
			// ArrayIndexOutOfBoundsException. Other types hide the labels and show the creation
			// date.
			if(rspList.get(position).getITEM_TYPE().equals("1")){
				holder.recommend_price_text.setText(rspList.get(position).getITEM_PRICE());
				String sp_tag = rspList.get(position).getSP_TAG();
				char[] chs = sp_tag.toCharArray();
				holder.feature_button1_text.setVisibility(chs[0] == '1' ? View.VISIBLE : View.GONE);
				holder.feature_button2_text.setVisibility(chs[1] == '1' ? View.VISIBLE : View.GONE);
				holder.feature_button3_text.setVisibility(chs[2] == '1' ? View.VISIBLE : View.GONE);
				holder.feature_button4_text.setVisibility(chs[3] == '1' ? View.VISIBLE : View.GONE);
				holder.release_time_text.setVisibility(View.GONE);
			}else{
				holder.recommend_price_text.setText(rspList.get(position).getITEM_PRICE());
				holder.feature_button1_text.setVisibility(View.GONE);
				holder.feature_button2_text.setVisibility(View.GONE);
				holder.feature_button3_text.setVisibility(View.GONE);
				holder.feature_button4_text.setVisibility(View.GONE);
				
				holder.release_time_text.setVisibility(View.VISIBLE);
				holder.release_time_text.setText(rspList.get(position).getCREATE_DATE());
				holder.release_time_text.setTextColor(Color.GRAY);
			}
			holder.recommend_housetype_text.setText(rspList.get(position).
					getROOM_COMBO_TEXT()+"  |  "+
					rspList.get(position).getAREA()+"㎡  "+"  |  "+
					rspList.get(position).getFLOOR()+"层");
			holder.recommend_housetype_text.setTextColor(Color.GRAY);			
			// With MEDIA_TYPE "1" the picture field holds several URLs joined by the literal
			// "*split*", and only the first is loaded: "a.jpg*split*b.jpg" loads "a.jpg".
			String url = null;
			if (rspList.get(position).getPIC_URL() != null) {
				url = rspList.get(position).getPIC_URL();
				if(rspList.get(position).getMEDIA_TYPE().equals("1")){		
					url = url.split("\\*split\\*")[0];
				}
				holder.recommond_house_image.setBackgroundResource(0);
				holder.recommond_house_image.setDefaultImageResId(R.drawable.no_house_image);
				holder.recommond_house_image.setErrorImageResId(R.drawable.no_house_image);
				holder.recommond_house_image.setImageUrl(url, imageLoader);		
			} else {
				// A row without a picture gets the placeholder background, and its image URL is
				// set to null so a recycled row drops the previous row's picture.
				holder.recommond_house_image.setBackgroundResource(R.drawable.no_house_image);
				holder.recommond_house_image.setImageUrl(null, imageLoader);
			}	
			
             // 根据isSelected来设置checkbox的选中状况
                holder.item_item.setOnCheckedChangeListener(null);
                // The old listener was removed just above, so setting the stored state does not
                // write into the map; the tag then gives the new listener this row's position.
                holder.item_item.setChecked(getIsSelected().get(position));
                holder.item_item.setTag(position);
                holder.item_item.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    	if(isChecked){
                    		// The map is updated and showdelete recomputes the ids and buttons;
                    		// unticking also clears appointmentType first, so it becomes 1 again
                    		// only if another row is still ticked.
                    		isSelected.put(Integer.parseInt(buttonView.getTag().toString()), isChecked);
                    	}else{
                    		isSelected.put(Integer.parseInt(buttonView.getTag().toString()), false);
                    		appointmentType = 0;
                    	}
        				showdelete();
                    }
                });
			return convertView;
		}
	}
	
	/**
	 * Rebuilds the selected subscription ids and item types from the selection map, each with a
	 * trailing comma, for example "7,9,". appointmentType is set to 1 once any row is ticked; only
	 * unticking a row or select-all, or a reload of the list, resets it to 0.
	 */
	public void showdelete(){
		subscribeIds = new StringBuffer();
	    appointmentItemType = new StringBuffer();
		// Loops over every map entry, which initDate made equal to the row count, so index i also
		// matches appointList.
		for(int i=0;i<appointmentAdapter.getIsSelected().size();i++){
			if(appointmentAdapter.getIsSelected().get(i)){
				appointmentType = 1;
				subscribeIds.append(appointList.get(i).getSUBSCRIBE_ID()).append(",");
				appointmentItemType.append(appointList.get(i).getITEM_TYPE()).append(",");
			}
		}
		// The delete text is shown only while something is ticked; otherwise its second variant
		// takes its place.
		if(appointmentType == 1){
			delete_appointment_tv.setVisibility(View.VISIBLE);
			delete_appointment_tv_1.setVisibility(View.GONE);
		}else{
			delete_appointment_tv.setVisibility(View.GONE);
			delete_appointment_tv_1.setVisibility(View.VISIBLE);
		}
	}
	/**
     * 清除所有Overlay
     * @param view
     */
	public void clearOverlay(View view){
        // Removes every overlay from the map, which clears all bubbles.
        mBaiduMap.clear();
    }
	
	@Override
	protected void onPause() {
		// Forwards the pause to the map view and stops the carousel scheduler; the next onStart
		// creates a new one.
		super.onPause();
		bmapView_housing.onPause();
		Log.d("state", "pause");
		//当Activity暂停时关闭定时切换图片显示
		scheduledExecutorService.shutdown();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		bmapView_housing.onResume();
	}
	
	@Override
	protected void onDestroy(){
		// The map view is destroyed and the receiver from onCreate unregistered before the
		// activity's own teardown.
		bmapView_housing.onDestroy();
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed with no action; any other item goes to the base class.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		// One dispatcher for every view that registered this activity as its click listener,
		// identified by id: toolbar and title buttons, menu rows, the filter popups and the
		// appointment buttons.
		switch (view.getId()) {
		case R.id.delete_appointment_tv:
			String custId = ConfigurationData.getInstance().readSpDataString(this, "CUST_ID","");
			// Cuts the trailing comma: "7,9," becomes "7,9".
			String ids = subscribeIds.substring(0, subscribeIds.length()-1);

			requestCancelAppointment(custId,ids);

			break;
			
		case R.id.appointment_time_bt:
			// Booking needs exactly one ticked row. A single row gives one type, as in "0,", which
			// splits into one element.
			if(appointmentType == 1){
				String[] itemTypes = appointmentItemType.substring(0, appointmentItemType.length()-1).split(",");
				// Two ticked rows give two types, as in "0,1", and the booking is refused.
				if(itemTypes.length > 1){
					ToastUtil.showLong(this, "不能同时预约2套房源！");
				}else{
					Set<String> set = new HashSet<String>();
					set.addAll(Arrays.asList(appointmentItemType.substring(0, appointmentItemType.length()-1).split(",")));
					if(set.toString().split(",").length > 1){
						ToastUtil.showLong(this, "不能同时预约租房和二手房！");
					}else{
						Intent intent = new Intent();
						intent.putExtra("subscribeIds", subscribeIds.substring(0, subscribeIds.length()-1));
						intent.setClass(this, AppointmentHouseActivity.class);
				        // The booking screen is started with request code 2; onActivityResult
				        // returns to the appointment tab when the result code is 2 or 4.
				        startActivityForResult(intent,2); 
					}
				}
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("预约时间");
				builder.setMessage("无房源预约，无法提交!");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
				        public void onClick(DialogInterface dialog, int which) {  
				            dialog.dismiss();  
				        }  
				});  
				builder.show();
			}
			break;
		case R.id.screen_ll:
			switch(Toolbar_Flag){
	    	case Toolbar_Home:
	    		showZFScreenTab();
				break;
	    	case Toolbar_More:
	    		showESScreenTab();
				break;
	    	}	
			
			break;
		case R.id.yuekan_tv:
			Intent  intent = new  Intent ();
			intent.setClass(this, LoginActivity.class);
	        // Each login entry uses request code 1; onActivityResult treats result code 1 as a
	        // completed login.
	        startActivityForResult(intent,1); 
			break;	
			
		case R.id.kanfang_tv:
			Intent  intent1 = new  Intent ();
			intent1.setClass(this, LoginActivity.class);
	        startActivityForResult(intent1,1); 
			break;
		case R.id.goto_login_tv:
			Intent  loginIntent = new  Intent ();
			loginIntent.setClass(this, LoginActivity.class);
	        startActivityForResult(loginIntent,1); 
			break;				
		case R.id.call_telephone_ll:
			// ACTION_CALL dials immediately and needs the CALL_PHONE permission.
			Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
			startActivity(intent2);
			break;		
		case R.id.my_city_ll:
			launch(OpenChooseAreaActivity.class);
			break;
		case R.id.delegation_ll:
			launch(DelegationActivity.class);
			break;	
		case R.id.change_password_ll:
			// The password, favourites and logout entries go ahead only when isLoginIn passes;
			// otherwise it shows a toast.
			if(isLoginIn()){
				launch(ChangePasswordActivity.class);	
			}				
			break;
		case R.id.mycollection_ll:
			if(isLoginIn()){
				launch(MyCollectionActivity.class);	
			}		
			break;
		case R.id.about_my_ll:
			launch(AboutMyActivity.class);	
			break;
		case R.id.logout_ll:
			if(isLoginIn()){
				logoutDialog();
			}				
			break;
		//筛选窗口
		case R.id.screen_clear_tv:
			ClearFilter();
			popupWindow.dismiss();
			break;	
		case R.id.screen_cancel_tv:
			popupWindow.dismiss();
			break;	
		case R.id.zf_choose_area:
			Intent intent_zf_choose_area = new Intent(); 
			// The area picker lists level "30" areas under a fixed parent code; its answer comes
			// back with result code 5.
			intent_zf_choose_area.putExtra("parentAreaCode", "A010");
			intent_zf_choose_area.putExtra("areaLevel", "30");
			intent_zf_choose_area.putExtra("title", "选择区域");
			intent_zf_choose_area.setClass(this, ChooseServiceActivity.class);
	        startActivityForResult(intent_zf_choose_area,5); 
	        break;			
		case R.id.zf_choose_service:
			// The service-area picker needs an area first, recognised by the prompt text; it lists
			// level "40" areas under the chosen area's code and answers with result code 6.
			if(zf_choose_area.getText().toString().trim().equals("请选择区域")){
				ToastUtil.showLong(this, "请您先选择区域!");
			}else{
				Intent intent_zf_choose_service = new Intent(); 
				intent_zf_choose_service.putExtra("parentAreaCode", zf_choose_area.getTag().toString());
				intent_zf_choose_service.putExtra("areaLevel", "40");
				intent_zf_choose_service.putExtra("title", "选择服务区");
				intent_zf_choose_service.setClass(this, ChooseServiceActivity.class);
		        startActivityForResult(intent_zf_choose_service,6); 
			}
			break;	
		//标题栏按钮
		case R.id.village_search_ll:
			launch(ChooseHouseTypeActivity.class);
			break;	
		case R.id.delegation_btn_tv:
			launch(DelegationActivity.class);
			break;	
		case R.id.ditu_btn_tv:
			getDiTu().setBackgroundResource(R.drawable.ditu);
			getLiBiao().setBackgroundResource(R.drawable.no_liebiao);
			// Map mode reruns SetLayout for the current tab, which recentres the map and refetches
			// the bubbles.
			switch(Toolbar_Flag){
	    	case Toolbar_Home:
	    		SetLayout(Toolbar_Home);
				break;
	    	case Toolbar_More:
	    		SetLayout(Toolbar_More);
				break;
	    	}		
			break;	
		case R.id.liebiao_btn_tv:
			getDiTu().setBackgroundResource(R.drawable.no_ditu);
			getLiBiao().setBackgroundResource(R.drawable.liebiao);	
			// List mode maps the rental tab to 5 and the second-hand tab to 6.
			switch(Toolbar_Flag){
	    	case Toolbar_Home:
	    		SetLayout(5);
				break;
	    	case Toolbar_More:
	    		SetLayout(6);
				break;
	    	}		
			break;		
	case R.id.btn_topBar_funcR:
		// Menu swipes are disabled in initRightViewWindow, so this button is what opens the menu.
		// A logged-in user also gets the favourites count and agent picture refreshed.
		menu.showMenu();
		if(ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE","") != null
				&& ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE","").equals("0")){		
			requestCustFavList();
			requestGetCustManager();
		}	
		break;
	case R.id.btn_topBar_search:
		switch(Toolbar_Flag){
    	case Toolbar_Home:
    		Intent zfSearchIntent = new Intent (); 
    		zfSearchIntent.putExtra("title", "搜索租房信息");
    		// The search screen receives "0" for rentals and "1" for second-hand homes under the
    		// key houseTpye.
    		zfSearchIntent.putExtra("houseTpye", "0");
			zfSearchIntent.setClass(this, SearchPageActivity.class); 

			startActivity(zfSearchIntent);		
			
    		break;
    	case Toolbar_More:
    		Intent esSearchIntent = new Intent (); 
    		esSearchIntent.putExtra("title", "搜索二手房信息");
    		esSearchIntent.putExtra("houseTpye", "1");
			esSearchIntent.setClass(this, SearchPageActivity.class); 

			startActivity(esSearchIntent);
			break;
    	}	
		break;
	default:
			break;
		}
	}

/**
 * Cancels the given comma-joined subscriptions. onFinish then reloads the appointment list, which
 * rebuilds the rows and clears every tick.
 */
private void requestCancelAppointment(String custId,String ids){
	clearParams();
	getRequestParams().put("custId",custId);
	getRequestParams().put("subscribeIds", ids);
	getHttpXX().post(this, getServerUrl() + "ControllerOne/cancelAppointment", getRequestParams(),
			new MyHttpResponseHandler<ResBaseInfo>() {
				@Override
				public void onSucc(int resCode, Header[] header,
						ResBaseInfo response) {
					CommUtil.closeProgress();
					if(response!=null && "0000".equals(response.getRspCode())){
						ToastUtil.showLong(MainActivity.this, response.getRspDesc());
						delete_appointment_tv.setVisibility(View.GONE);
						delete_appointment_tv_1.setVisibility(View.VISIBLE);		
					}else{
						ToastUtil.showLong(MainActivity.this, response.getRspDesc());
					}
				}
				@Override
				public void onStart() {
					super.onStart();
					CommUtil.showProgressDialog(MainActivity.this, getString(R.string.send_request));
				}
				@Override
				public void onFinish() {
					super.onFinish();
					requestAppointment();
				}
				@Override
				public void onFail(int resCode, Header[] header, byte[] response, Throwable throwable) {
					CommUtil.closeProgress();
					try {
						ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode. 1 means a login finished, and the current list
		// tab is reloaded; 2 and 4 return to the appointment tab; 5 and 6 carry a picked area or
		// service area.
		if(resultCode == 1){
			loginIn();
			switch (Toolbar_Flag) {
			case Toolbar_Server:
				appointment_ll.setVisibility(View.VISIBLE);
				no_appointment_ll.setVisibility(View.GONE);
				initAppointmentList();
				break;
			case Toolbar_Shoping:
				no_seehouse_agenda_ll.setVisibility(View.GONE);
				seehouse_agenda_ll.setVisibility(View.VISIBLE);
				requestSeeHouseAgenda();
				break;
			default:
				break;
			}	
		}else if(resultCode == 2){
			// Sent back by the booking flow; reopening the appointment tab reloads the list.
			SetLayout(Toolbar_Server);
		}else if(resultCode == 4){
			if(popupWindow!=null){
				popupWindow.dismiss();
			}
			SetLayout(Toolbar_Server);
		}else if(resultCode == 5){				
			// The name becomes the text and the code the tag. A new area resets the service area
			// to its prompt and an empty tag, so an older service area is not kept.
			zf_choose_area.setText(data.getExtras().getString("AREA_NAME"));
	    	zf_choose_area.setTag(data.getExtras().getString("AREA_CODE"));
	    	zf_choose_service.setText("请选择服务区");
	    	zf_choose_service.setTag("");
		}else if(resultCode == 6){
			zf_choose_service.setText(data.getExtras().getString("AREA_NAME"));
	    	zf_choose_service.setTag(data.getExtras().getString("AREA_CODE"));
		}		
		// The share SDK looks up an SSO handler by request code; when it finds one, the result is
		// passed on to complete its authorisation.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	//login
	private void loginIn(){
		// Shows the logged-in block of the menu with the placeholder agent image;
		// requestGetCustManager swaps in the real picture later.
		no_jingjiren_imageview.setVisibility(View.GONE);
		jingjiren_imageview.setVisibility(View.GONE);
		jingjiren_noimageview.setVisibility(View.VISIBLE);
		no_login_ll.setVisibility(View.GONE);
		login_in_ll.setVisibility(View.VISIBLE);
	}
	
	
	//login判断
	private Boolean isLoginIn(){
		// "0" is the only value treated as logged in; any other value also shows the "not logged
		// in" toast.
		Boolean b = false;
		if(ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE","") != null
				&& ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE","").equals("0")){
			b = true;
		}else{
			ToastUtil.showLong(this, "您还没有登录!");
		}
		return b;
	}
	//logout
		private void logoutDialog() {
			// Asks for confirmation. On confirm it stops push, starts a new MainActivity on the
			// home tab ("0" goes to the else branch of onCreate's check), and clears the stored
			// login values.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认退出吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					JPushInterface.stopPush(MainActivity.this);
			
					Intent intent=new Intent();
					intent.putExtra("Toolbar_Flag", "0");
					intent.setClass(MainActivity.this, MainActivity.class);
					startActivity(intent);
					
					ConfigurationData.getInstance().saveSpDataString(
							MainActivity.this, "CUST_ID", "");
					ConfigurationData.getInstance().saveSpDataString(
							MainActivity.this, "SERIAL_NUMBER", "");
					// Any CUST_STATE other than "0" counts as logged out everywhere in this class,
					// so the stored literal "CUST_STATE" does the same as clearing it.
					ConfigurationData.getInstance().saveSpDataString(
							MainActivity.this, "CUST_STATE", "CUST_STATE");
					ConfigurationData.getInstance().saveSpDataString(
							MainActivity.this, "REG_DATE", "");
					ConfigurationData.getInstance().saveSpDataString(
							MainActivity.this, "CUST_TYPE", "");
					appointmentType = 0;
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}	
	//右滑界面登陆、注销、拨打电话、预委托、修改登录密码、我的收藏、关于我的、退出
		private void initRightViewWindow(){	
			// Builds the right-side sliding menu and looks up its rows. After setMenu the menu
			// layout belongs to the activity's window, which is why findViewById finds its views.
			menu = new SlidingMenu(this);
			menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		    //设置滑动模式:LEFT 左侧滑动
		    //RIGHT 右侧滑动
		    //LEFT_RIGHT 左、右侧滑动
		    menu.setMode(SlidingMenu.RIGHT);
		    menu.setFadeDegree(0.35f);
		    
		    menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		    
		    //设置不触发侧滑的view
		    menu.addIgnoredView(mPager);
		    
		    // With TOUCHMODE_NONE the menu cannot be swiped open; it only opens from the title
		    // bar's right button.
		    menu.setMenu(R.layout.activity_main_my);
		    //设置侧滑触发区域
		    menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			
			no_jingjiren_imageview = (ImageView) findViewById(R.id.no_jingjiren_imageview);
			jingjiren_imageview = (NetworkImageView) findViewById(R.id.jingjiren_imageview);
			jingjiren_noimageview = (ImageView) findViewById(R.id.jingjiren_noimageview);
			no_login_ll = (LinearLayout) findViewById(R.id.no_login_ll);
			login_in_ll = (LinearLayout) findViewById(R.id.login_in_ll);
			
			call_telephone_ll = (LinearLayout) findViewById(R.id.call_telephone_ll);
			call_telephone_ll.setOnClickListener(this);
			
			goto_login_tv = (TextView) findViewById(R.id.goto_login_tv);
			goto_login_tv.setOnClickListener(this);
			
			my_city_ll = (LinearLayout) findViewById(R.id.my_city_ll);
			my_city_ll.setOnClickListener(this);
			
			delegation_ll = (LinearLayout) findViewById(R.id.delegation_ll);
			delegation_ll.setOnClickListener(this);
			
			mycollection_ll = (LinearLayout) findViewById(R.id.mycollection_ll);
			mycollection_ll.setOnClickListener(this);
			mycollection_tv = (TextView) findViewById(R.id.mycollection_tv);
			
			change_password_ll = (LinearLayout) findViewById(R.id.change_password_ll);
			change_password_ll.setOnClickListener(this);
			
			about_my_ll = (LinearLayout) findViewById(R.id.about_my_ll);
			about_my_ll.setOnClickListener(this);
			
			logout_ll = (LinearLayout) findViewById(R.id.logout_ll);
			logout_ll.setOnClickListener(this);
			// A user already logged in at start sees the logged-in block straight away.
			if(ConfigurationData.getInstance().readSpDataString(this, "CUST_STATE","").equals("0")){
				loginIn();
			}
		}
		
		/**
		 * 
		 * @Description 获取客户的经纪人信息
		 */
		private void requestGetCustManager() {
			// Fetches the customer's staff list and loads a picture for each entry whose
			// STAFF_TYPE is "CUST_STAFF"; with several such entries the last one's picture stays.
			clearParams();
			getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", ""));
			
			getHttpXX().post(MainActivity.this, getServerUrl()
					+ "RegisteredController/getAgentByCust", getRequestParams(),
					new MyHttpResponseHandler<BrokerageInfo>() {

						@Override
						public void onSucc(int resCode, Header[] header,
								BrokerageInfo response) {
							CommUtil.closeProgress();
							if (response!=null && "0000".equals(response.getRspCode())) {
								jingjiren_imageview.setDefaultImageResId(R.drawable.jingjiren);
								jingjiren_imageview.setErrorImageResId(R.drawable.jingjiren);
								// The default and error images are set before loading, so a failed
								// or slow load shows the placeholder.
								for(int i=0;i<response.getRspList().size();i++){
									if(response.getRspList().get(i).getSTAFF_TYPE().equals("CUST_STAFF")){
										if(mQueue == null){
											mQueue = Volley.newRequestQueue(MainActivity.this);
										}
										LruImageCache lruImageCache = LruImageCache.instance();
										ImageLoader imageLoader = new ImageLoader(mQueue, lruImageCache);
										jingjiren_noimageview.setVisibility(View.GONE);
										jingjiren_imageview.setVisibility(View.VISIBLE);
										jingjiren_imageview.setImageUrl(response.getRspList().get(i).getSTAFF_PIC(), imageLoader);
									}
								}
								
							} else {
								ToastUtil.showLong(MainActivity.this, response.getRspDesc());
							}
						}

						@Override
						public void onStart() {							
							super.onStart();
							CommUtil.showProgressDialog(MainActivity.this, getString(R.string.send_request));
						}
						@Override
						public void onFinish() {
							super.onFinish();
						}

						@Override
						public void onFail(int resCode, Header[] header,
								byte[] responce, Throwable throwable) {
							CommUtil.closeProgress();
							try {
								ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

		}	
		
		/**
		 * Fetches the favourites and shows only their count in the menu: 3 rows show "我的收藏（3）".
		 */
		private void requestCustFavList() {
			clearParams();
			getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", ""));
			
			getHttpXX().post(MainActivity.this, getServerUrl()
					+ "ControllerOne/getCustFavList", getRequestParams(),
					new MyHttpResponseHandler<MyCollectionInfo>() {

						@Override
						public void onSucc(int resCode, Header[] header,
								MyCollectionInfo response) {
							CommUtil.closeProgress();
							if (response!=null && "0000".equals(response.getRspCode())) {
								mycollection_tv.setText("我的收藏（"+response.getRspList().size()+"）");
							} else {
								ToastUtil.showLong(MainActivity.this, response.getRspDesc());
							}
						}

						@Override
						public void onStart() {
							
							super.onStart();
						}
					
						@Override
						public void onFinish() {
							super.onFinish();
						}

						@Override
						public void onFail(int resCode, Header[] header,
								byte[] response, Throwable throwable) {
							try {
								ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		}
	/**
	 * Looks up the home carousel, service grid, recommended list and the appointment and agenda
	 * panels. onCreate runs it before requestAD and SetLayout, whose callbacks and branches use
	 * these views.
	 */
	public void initLogin() {
		//UI
		mPager = (ViewPager) findViewById(R.id.main_pager);
		mIndicator=(CirclePageIndicator)findViewById(R.id.indicator);
		mFuncGrid = (CustomerGridView) findViewById(R.id.grid_func);
		recommend_house_listview = (ListView)findViewById(R.id.recommend_house_listview);
		content_main_sv=(ScrollView) findViewById(R.id.content_main_sv);
		
		yuekan_tv = (TextView)findViewById(R.id.yuekan_tv);
		kanfang_tv = (TextView)findViewById(R.id.kanfang_tv);
		
		//预约
		no_appointment_ll = (LinearLayout) findViewById(R.id.no_appointment_ll);		
		appointment_ll = (LinearLayout) findViewById(R.id.appointment_ll);	
		appointment_listview = (ListView) findViewById(R.id.appointment_listview);
		
		//看房日程
		no_seehouse_agenda_ll = (LinearLayout) findViewById(R.id.no_seehouse_agenda_ll);		
		seehouse_agenda_ll = (LinearLayout) findViewById(R.id.seehouse_agenda_ll);	
		seehouse_agenda_listview = (ListView) findViewById(R.id.seehouse_agenda_listview);
		
		yuekan_tv.setOnClickListener(this);
		kanfang_tv.setOnClickListener(this);
	}
	
	/**
	 * Starts the home-page chain: ads, then special services in this onFinish, then recommended
	 * houses in the next one. The three requests run one after another, not in parallel.
	 */
	private void requestAD() {	
		clearParams();
		getHttpXX().post(MainActivity.this, getServerUrl()+ "RegisteredController/getPopuLarList",getRequestParams(),
				new MyHttpResponseHandler<PopuLarAdInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header,
							PopuLarAdInfo response) {
						CommUtil.closeProgress();
						if (response!=null && "0000".equals(response.getRspCode())) {
							resultADPager(response);
						} else {
							ToastUtil.showLong(MainActivity.this, response.getRspDesc());
						}
							
					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(MainActivity.this, getString(R.string.send_request));
					}
					@Override
					public void onFinish() {
						super.onFinish();
						// The next step starts in onFinish, so it runs after this request ends.
						requestSpecServ();
					}
					@Override
					public void onFail(int resCode, Header[] header, byte[] response, Throwable throwable) {
						CommUtil.closeProgress();
						try {
							ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * Loads the special-service grid. Either "0000" or "00" counts as success here, unlike the
	 * other requests.
	 */
	private void requestSpecServ() {	
		clearParams();
		getHttpXX().post(this, getServerUrl() + "RegisteredController/getSpecServList",getRequestParams(),
				new MyHttpResponseHandler<SpecServInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header,
							SpecServInfo response) {
						CommUtil.closeProgress();
						if (response !=null 
								&& ("0000".equals(response.getRspCode()) ||"00".equals(response.getRspCode()))) {
							resultMenuList(response);
						} else {
							ToastUtil.showLong(MainActivity.this, response.getRspDesc());
						}
							
					}

					@Override
					public void onStart() {
						super.onStart();
						CommUtil.showProgressDialog(MainActivity.this, getString(R.string.send_request));
					}
					@Override
					public void onFinish() {
						super.onFinish();
						// Last step of the chain: the recommended houses.
						requestRecommendHouse();// 推荐房源
					}
					@Override
					public void onFail(int resCode, Header[] header, byte[] response, Throwable throwable) {
						CommUtil.closeProgress();
						try {
							ToastUtil.showLong(MainActivity.this, "失败");
							LogTag.e(MainActivity.this, throwable.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	public void requestRecommendHouse() {
		clearParams();
		getHttpXX()
				.post(MainActivity.this,
						getServerUrl()
								+ "RegisteredController/getPopuItemList",
								getRequestParams(),
						new MyHttpResponseHandler<RecommendHouseInfo>() { 

							@Override
							public void onSucc(int resCode, Header[] header,
									RecommendHouseInfo response) {
								CommUtil.closeProgress();
								if(response!=null && "0000".equals(response.getRspCode())) {
									resultRecommendHouseData(response);
								} else {
									ToastUtil.showLong(MainActivity.this, response.getRspDesc());
								}	
							}

							@Override
							public void onStart() {
								
								super.onStart();
							}
							@Override
							public void onFinish() {
								super.onFinish();
								// Closes the progress dialog once the last step of the chain ends.
								CommUtil.closeProgress();
							}
							@Override
							public void onFail(int resCode, Header[] header, byte[] response,Throwable throwable) {							
								try {
									ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
									LogTag.e(MainActivity.this, throwable.toString());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
	}	
	/**
	 * Loads the viewing agenda. A null list only shows a "no agenda" toast; an empty list is still
	 * shown as an empty list.
	 */
	private void requestSeeHouseAgenda() {
		clearParams();
		getRequestParams().put("custId", ConfigurationData.getInstance().readSpDataString(this, "CUST_ID", ""));
	
		getHttpXX().post(MainActivity.this, getServerUrl()
				+ "RegisteredController/getProgList", getRequestParams(),
				new MyHttpResponseHandler<SeeHouseAgendaInfo>() {

					@Override
					public void onSucc(int resCode, Header[] header,
							SeeHouseAgendaInfo response) {
						if (response!=null && "0000".equals(response.getRspCode())) {
							if(response.getRspList() != null){
								resultSeeHouseAgenda(response);
							}else{
								ToastUtil.showLong(MainActivity.this, "没有日程!");							
							}
						} else {
							ToastUtil.showLong(MainActivity.this, response.getRspDesc());
						}
					}

					@Override
					public void onStart() {
						super.onStart();
					}
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFail(int resCode, Header[] header,
							byte[] response, Throwable throwable) {
						try {
							ToastUtil.showLong(MainActivity.this, getString(R.string.request_fail));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		}	
	/**
	 * Each row click opens the agenda detail for that row's PROG_ID.
	 */
	private void resultSeeHouseAgenda(final SeeHouseAgendaInfo response){	
		seeHouseAgendaAdapter = new SeeHouseAgendaAdapter(this, response.getRspList());
		seehouse_agenda_listview.setAdapter(seeHouseAgendaAdapter);
		seehouse_agenda_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("progId", response.getRspList().get(position).getPROG_ID());
				intent.setClass(MainActivity.this, SeeHouseAgendaDescActivity.class);
			    startActivity(intent);							
			}       
        });
	}
	//Ad
	private void resultADPager(PopuLarAdInfo response) {
		// Builds one NetworkImageView per ad, loaded through the shared queue and the singleton
		// LruImageCache. Setting mViewList lets ViewPagerTask start advancing the pages.
		if(mQueue == null){
			mQueue = Volley.newRequestQueue(this);
		}
		LruImageCache lruImageCache = LruImageCache.instance();
		ImageLoader imageLoader = new ImageLoader(mQueue, lruImageCache);		
		
		// 创建一个list对象放置广告图片
		mViewList = new ArrayList<NetworkImageView>();
		List<PopuLarAdInfoList> palist=response.getRspList();

		for(int i=0;i<palist.size();i++){
			// 创建图片显示imageview控件
            NetworkImageView imageView = new NetworkImageView(this); 
    		LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
    				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    		// The ad's jump URL rides in the view's tag, and its picture URL is loaded into the
    		// view.
    		imageView.setTag(palist.get(i).getJUMP_URL());//imageView存储的jump_url
    		imageView.setImageUrl(palist.get(i).getPOPU_URL(), imageLoader);
    		imageView.setLayoutParams(params);
    		imageView.setScaleType(ScaleType.FIT_XY);
    		
    		mViewList.add(imageView);  
		}
		
		// 创建自定义的PagerAdapter适配器
		mAdapter = new MainPagerAdapter(mViewList,MainActivity.this);

		// 将pagerAdapter实例对象设置到viewpager中
		mPager.setAdapter(mAdapter);
		// The indicator is bound after the adapter is set, so it counts the new pages.
		mIndicator.setViewPager(mPager);
		
	}
	
	private void resultMenuList(SpecServInfo response) {
		mMenuList = response.getRspList();
		
		mFuncGrid.setSelection(0);
    	// More than four services get three columns, otherwise four; with six services that makes
    	// two rows of three.
    	if(mMenuList.size()>4){
        	mFuncGrid.setNumColumns(3);
    	}else{
        	mFuncGrid.setNumColumns(4);
    	}
		mFuncGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Each column is half the screen width, as given by Util.getSceenWidth.
		mFuncGrid.setColumnWidth(Util.getSceenWidth(this)/2);
		mFuncGrid.setGravity(8);
		mFuncGrid.setAdapter(new MainGridAdapter(this,mMenuList));
		mFuncGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intenet = new Intent();
				intenet.putExtra("SERV_ID", mMenuList.get(position).getSERV_ID());
				intenet.putExtra("SERV_NAME", mMenuList.get(position).getSERV_NAME());
				intenet.putExtra("SERV_DESC", mMenuList.get(position).getSERV_DESC());
				intenet.putExtra("SERV_STATE", mMenuList.get(position).getSERV_STATE());
				intenet.putExtra("SERV_CONTACT", mMenuList.get(position).getSERV_CONTACT());
				intenet.putExtra("SERV_ORDER", mMenuList.get(position).getSERV_ORDER());
				intenet.putExtra("ICON_ID", mMenuList.get(position).getICON_ID());
				intenet.putExtra("POP_URL", mMenuList.get(position).getPOP_URL());
				intenet.setClass(MainActivity.this, SpecServActivity.class);
			    startActivity(intenet);							
			}       
        });
		
	}
	
	/**  
     * 初始化推荐房源
     */ 
	private void resultRecommendHouseData(final RecommendHouseInfo response){					
		// Shows the recommended houses; a click opens the rental detail for ITEM_TYPE "0" and the
		// second-hand detail otherwise, with no customer id passed.
		rHouseAdapter = new RecommendHouseAdapter(this, response.getRspList());
			recommend_house_listview.setAdapter(rHouseAdapter);
			
			recommend_house_listview.setOnTouchListener(new OnTouchListener() {		
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning false leaves every touch to the list's normal handling.
					return false; 
				}
			});
			recommend_house_listview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					Intent intenet = new Intent();
					intenet.putExtra("itemId", response.getRspList().get(position).getITEM_ID());
					if(response.getRspList().get(position).getITEM_TYPE().equals("0")){
						intenet.setClass(MainActivity.this, ZuFangHouseDescActivity.class);
					}else{
						intenet.setClass(MainActivity.this, ErShouHouseDescActivity.class);
					}
				    startActivity(intenet);
				}
			});
            
	}
	
	/** 
	 * 双击退出处理 
	 */  
	private boolean isExit; 
	/**
	 * Back always goes through exit(); returning false keeps the default back handling from
	 * running.
	 */
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
		     exit();                     
		     return false; 
		} else {  
		     return super.onKeyDown(keyCode, event); 
		} 
	} 

	/**
	 * First back press: isExit is set and a toast asks for a second press, and a message 2 seconds
	 * later clears the flag. A second press within those 2 seconds goes to the home screen and
	 * ends the process with System.exit(0).
	 */
	public void exit() {  
		if (!isExit) { 
		     isExit = true; 
		     Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show(); 
		     // 利用handler延迟发送更改状态信息 
		     mHandler.sendEmptyMessageDelayed(0, 2000); 
		} else {  
		     Intent intent = new Intent(Intent.ACTION_MAIN); 
		     intent.addCategory(Intent.CATEGORY_HOME); 
		     startActivity(intent); 
		     System.exit(0);
		} 
	}

	/**
	 * Runs on the main thread 2 seconds after the first back press and resets isExit, so a later
	 * press starts over.
	 */
	Handler mHandler = new Handler() { 
		public void handleMessage(Message msg) { 
			super.handleMessage(msg); 
		     isExit = false; 
		} 
	};
}
