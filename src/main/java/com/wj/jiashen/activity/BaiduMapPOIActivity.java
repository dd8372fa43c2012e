/*
 * Takes a latitude and longitude from the launching intent and fills eight text views with nearby
 * places found by Baidu nearby POI searches, one keyword per view. The searches run one after
 * another. initView starts the subway search, and each result callback starts the next: bus,
 * hospital, bank, supermarket, mall, park, school. Only one request is outstanding at a time. Each
 * category collects its results in its own StringBuffer field and shows them joined by ';', or "无"
 * when nothing is found. A GeoCoder is also bound, and its reverse-geocode callback toasts a
 * district-street-number address.
 */
package com.wj.jiashen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.wj.jiashen.R;
import com.wj.jiashen.utils.ToastUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 百度地图搜索周边地点
 */
public class BaiduMapPOIActivity extends BaseActivity implements
        View.OnClickListener, OnGetGeoCoderResultListener {

    /**
     * Each step of the search chain reassigns this to a fresh PoiSearch, whose listener starts the
     * following step.
     */
    private PoiSearch poiSearch;
    /**
     * initView sets both int fields to the coordinate times 500000, truncated. The searches use
     * the unscaled values held in latLng.
     */
    private int longitude;// 经度
    private int latitude;// 纬度
    /**
     * Center of every nearby search. initView builds it from the intent extras, passing latitude
     * first as the LatLng constructor expects.
     */
    private LatLng latLng;

    /**
     * Created in initView with this activity as its listener. Its reverse-geocode callback writes
     * address and city.
     */
    private GeoCoder mSearch = null; // 搜索模块
    private String address;
    private String city;

    /**
     * Each buffer gets one category's results with ';' after every entry. Its callback shows the
     * buffer with the trailing ';' dropped.
     */
    StringBuffer subwaysb = new StringBuffer();// 查询出的所有地铁站名（拼接）
    StringBuffer bussb = new StringBuffer();// 查询出的所有公交站名（拼接）
    StringBuffer hospitalsb = new StringBuffer();// 查询出的所有医院名称（拼接）
    StringBuffer banksb = new StringBuffer();// 查询出的所有银行名称（拼接）
    StringBuffer supermarketsb = new StringBuffer();// 查询出的所有超市名称（拼接）
    StringBuffer storesb = new StringBuffer();// 查询出的所有商场名称（拼接）
    StringBuffer parksb = new StringBuffer();// 查询出的所有公园名称（拼接）
    StringBuffer schoolsb = new StringBuffer();// 查询出的所有学校名称（拼接）
    

    /**
     * Each view shows either the joined results for its keyword or "无".
     */
    private TextView subway_poi_tv;// 地铁View
    private TextView bus_poi_tv;// 公交View
    private TextView hospital_poi_tv;// 医院View
    private TextView bank_poi_tv;// 银行View
    private TextView supermarket_poi_tv;// 超市View
    private TextView store_poi_tv;// 商场View
    private TextView park_poi_tv;// 公园View
    private TextView school_poi_tv;// 学校View

	
	/**
	 * The layout must be set before initView looks up views. initBack and setTitle use the base
	 * class's header view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumap_poi);
		initBack();
        setTitle("周边详情");
		initView();
		
	}

	/**
	 * Binds the views first, then reads the coordinates, then starts the first search. The views
	 * must exist before any search callback writes to them.
	 */
	public void initView() {
		mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
		subway_poi_tv = (TextView) findViewById(R.id.subway_poi_tv);
		bus_poi_tv = (TextView) findViewById(R.id.bus_poi_tv);
        hospital_poi_tv = (TextView) findViewById(R.id.hospital_poi_tv);
        bank_poi_tv = (TextView) findViewById(R.id.bank_poi_tv);
        supermarket_poi_tv = (TextView) findViewById(R.id.supermarket_poi_tv);
        store_poi_tv = (TextView) findViewById(R.id.store_poi_tv);
        park_poi_tv = (TextView) findViewById(R.id.park_poi_tv);
        school_poi_tv = (TextView) findViewById(R.id.school_poi_tv);
        // The extras must hold "longitude" and "latitude" as decimal strings, for example "116.40"
        // and "39.91". Double.parseDouble throws on null or non-numeric text.
        Intent intent = getIntent();
        if(intent != null){
        	longitude = (int)(Double.parseDouble(intent.getExtras().getString("longitude")) * 500000);
        	latitude = (int)(Double.parseDouble(intent.getExtras().getString("latitude")) * 500000);
        	latLng = new LatLng(Double.valueOf(intent.getExtras().getString("latitude")), Double.valueOf(intent.getExtras().getString("longitude")));
        }
        // 基于地铁搜索
        poiSearch = PoiSearch.newInstance();
        // The subway step uses the shared poiSearchListener field. Every later step builds its own
        // anonymous listener.
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        // Searches for keyword "地铁" within radius 500. No pageCapacity is set here, so the SDK's
        // default page size applies.
        poiNearbySearchOption.location(latLng).keyword("地铁").radius(500);
        poiSearch.searchNearby(poiNearbySearchOption);
	}

	public void setListenner() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}

	@Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 详细地址没找到经纬度
        }
    }

	/**
	 * On success, joins district, street and street number with no separator: "A区" + "B街" + "1"
	 * gives "A区B街1". Keeps the city separately and toasts the address. Other results change
	 * nothing.
	 */
	@Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null
                && result.error == SearchResult.ERRORNO.NO_ERROR) {
            address = result.getAddressDetail().district + result.getAddressDetail().street+result.getAddressDetail().streetNumber;
            city = result.getAddressDetail().city;
            ToastUtil.showLong(this, address);
        }
    }
	
	/**
	 * The field initializer runs at construction, before onCreate, so this listener exists when
	 * initView registers it.
	 */
	OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiDetailResult(PoiDetailResult result) {
            // 获取Place详情页检索结果
        }

        // A null or RESULT_NOT_FOUND result shows "无", and NO_ERROR joins the names. Any other
        // error code leaves the view unchanged. In every case the chain goes on with poiBus, so
        // one failed category does not stop the rest.
        public void onGetPoiResult(PoiResult result) {
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // 没有找到检索结果
                subway_poi_tv.setText("无");
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // 获取检索结果
                result.getSuggestCityList();// 获取检索建议城市列表
                result.getTotalPageNum();// 获取检索总页数
                result.getAllPoi();// 获取Poi列表
                for (PoiInfo poi : result.getAllPoi()) {
                    subwaysb.append(poi.name).append(";");
                }
                // Drops the final ';'. Names A and B build "A;B;", which is shown as "A;B".
                subway_poi_tv.setText(subwaysb.substring(0, subwaysb.length() - 1));
            }
            poiBus();
        }
    };

    // 基于公交搜索（去掉重复数据）
    private void poiBus(){
    	// Second step. It asks for up to 20 results per page. It lists each stop's address rather
    	// than its name, with duplicate addresses removed.
    	poiSearch = PoiSearch.newInstance();
    	PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.location(latLng).keyword("公交").radius(500).pageCapacity(20);
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
        public void onGetPoiDetailResult(PoiDetailResult result) {
            // 获取Place详情页检索结果
        }

        public void onGetPoiResult(PoiResult result) {
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // 没有找到检索结果
                bus_poi_tv.setText("无");
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // 获取检索结果
                result.getSuggestCityList();// 获取检索建议城市列表
                result.getTotalPageNum();// 获取检索总页数
                result.getAllPoi();// 获取Poi列表
                for (PoiInfo poi : result.getAllPoi()) {
                    bussb.append(poi.address).append(";");
                }
                // 去除重复数据
    			Set<String> set = new HashSet<String>();
                // Splits the joined addresses back into entries so the HashSet keeps one copy of
                // each. The shown order is the set's iteration order, not the search order.
                String[] array = bussb.substring(0, bussb.length()-1).split(";");
                set.addAll(Arrays.asList(array));
                // Set.toString gives "[x, y]". Cutting the brackets and turning each comma into
                // ';' gives "x; y", with a space after each ';'. Any comma inside an address is
                // also turned into ';'.
                bus_poi_tv.setText(set.toString().substring(1, set.toString().length()-1).replaceAll(",", ";"));
            }
            // Continues the chain whether or not the bus search succeeded.
            poiHospital();
	    }
        });
        poiSearch.searchNearby(poiNearbySearchOption);
	}
    
    // 基于医院搜索
    private void poiHospital(){
    	// Third step, handled like the subway step: names joined by ';', and "无" on null or
    	// not-found. It then starts poiBank.
    	poiSearch = PoiSearch.newInstance();
    	PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
    	poiNearbySearchOption.location(latLng).keyword("医院").radius(500);
    	poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiDetailResult(PoiDetailResult result) {
                // 获取Place详情页检索结果
            }

            public void onGetPoiResult(PoiResult result) {
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    // 没有找到检索结果
                    hospital_poi_tv.setText("无");
                }
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 获取检索结果
                    result.getSuggestCityList();// 获取检索建议城市列表
                    result.getTotalPageNum();// 获取检索总页数
                    result.getAllPoi();// 获取Poi列表
                    for (PoiInfo poi : result.getAllPoi()) {
                    	hospitalsb.append(poi.name).append(";");
                    }
                    hospital_poi_tv.setText(hospitalsb.substring(0, hospitalsb.length() - 1));
                }
                poiBank();
	        }
            });
            poiSearch.searchNearby(poiNearbySearchOption);
	}
    
    // 基于银行搜索
    private void poiBank(){
    	// Fourth step, for "银行". After handling the result it starts poiSupermarket.
    	poiSearch = PoiSearch.newInstance();
    	PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
    	poiNearbySearchOption.location(latLng).keyword("银行").radius(500);
    	poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiDetailResult(PoiDetailResult result) {
                // 获取Place详情页检索结果
            }

            public void onGetPoiResult(PoiResult result) {
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    // 没有找到检索结果
                    bank_poi_tv.setText("无");
                }
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 获取检索结果
                    result.getSuggestCityList();// 获取检索建议城市列表
                    result.getTotalPageNum();// 获取检索总页数
                    result.getAllPoi();// 获取Poi列表
                    for (PoiInfo poi : result.getAllPoi()) {
                    	banksb.append(poi.name).append(";");
                    }
                    bank_poi_tv.setText(banksb.substring(0, banksb.length() - 1));
                }
                 poiSupermarket();
            }
        });
        poiSearch.searchNearby(poiNearbySearchOption);
	}

    // 基于超市搜索
    private void poiSupermarket(){
    	// Fifth step, for "超市", then poiStore.
    	poiSearch = PoiSearch.newInstance();
    	PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
    	poiNearbySearchOption.location(latLng).keyword("超市").radius(500);
    	poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiDetailResult(PoiDetailResult result) {
                // 获取Place详情页检索结果
            }

            public void onGetPoiResult(PoiResult result) {
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    // 没有找到检索结果
                    supermarket_poi_tv.setText("无");
                }
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 获取检索结果
                    result.getSuggestCityList();// 获取检索建议城市列表
                    result.getTotalPageNum();// 获取检索总页数
                    result.getAllPoi();// 获取Poi列表
                    for (PoiInfo poi : result.getAllPoi()) {
                    	supermarketsb.append(poi.name).append(";");
                    }
                    supermarket_poi_tv.setText(supermarketsb.substring(0, supermarketsb.length() - 1));
                }
                poiStore();
            }
        });
        poiSearch.searchNearby(poiNearbySearchOption);
    }
    
    
    
    // 基于商场搜索
    private void poiStore(){
    	// Sixth step, for "商场", then poiPark.
    	poiSearch = PoiSearch.newInstance();
    	PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
    	poiNearbySearchOption.location(latLng).keyword("商场").radius(500);
    	poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiDetailResult(PoiDetailResult result) {
                // 获取Place详情页检索结果
            }
            public void onGetPoiResult(PoiResult result) {
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    // 没有找到检索结果
                	store_poi_tv.setText("无");
                }
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 获取检索结果
                    result.getSuggestCityList();// 获取检索建议城市列表
                    result.getTotalPageNum();// 获取检索总页数
                    result.getAllPoi();// 获取Poi列表
                    for (PoiInfo poi : result.getAllPoi()) {
                    	storesb.append(poi.name).append(";");
                    }
                    store_poi_tv.setText(storesb.substring(0, storesb.length() - 1));
                }
                poiPark();
            }
            });
            poiSearch.searchNearby(poiNearbySearchOption);
	}
    
    // 基于公园搜索
    private void poiPark(){
        // Seventh step, for "公园", then poiSchool, the last step.
        poiSearch = PoiSearch.newInstance();
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.location(latLng).keyword("公园").radius(500);
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiDetailResult(PoiDetailResult result) {
                // 获取Place详情页检索结果
            }

            public void onGetPoiResult(PoiResult result) {
                if (result == null
                        || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    // 没有找到检索结果
                	park_poi_tv.setText("无");
                }
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 获取检索结果
                    result.getSuggestCityList();// 获取检索建议城市列表
                    result.getTotalPageNum();// 获取检索总页数
                    result.getAllPoi();// 获取Poi列表
                    for (PoiInfo poi : result.getAllPoi()) {
                    	parksb.append(poi.name).append(";");
                    }
                    park_poi_tv.setText(parksb.substring(0, parksb.length() - 1));
                }
                 poiSchool();
            }
            });
            poiSearch.searchNearby(poiNearbySearchOption);
	}
    
    // 基于学校搜索
    private void poiSchool(){
    	// Final step, so its callback starts no further search.
    	poiSearch = PoiSearch.newInstance();
    	PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
    	poiNearbySearchOption.location(latLng).keyword("学校").radius(500);
    	poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            public void onGetPoiDetailResult(PoiDetailResult result) {
                // 获取Place详情页检索结果
            }

            public void onGetPoiResult(PoiResult result) {
                // Unlike earlier steps, every outcome other than NO_ERROR, including other error
                // codes, goes to the else branch and shows "无". The NO_ERROR test already excludes
                // RESULT_NOT_FOUND.
                if (result != null
                        && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND
                        && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 获取检索结果
                    result.getSuggestCityList();// 获取检索建议城市列表
                    result.getTotalPageNum();// 获取检索总页数
                    result.getAllPoi();// 获取Poi列表
                    for (PoiInfo poi : result.getAllPoi()) {
                    	schoolsb.append(poi.name).append(";");
                    }
                    // Drops the trailing ';' the same way as the other categories.
                    school_poi_tv.setText(schoolsb.substring(0, schoolsb.length() - 1));
                } else {
                    school_poi_tv.setText("无");
                }
            }
            });
            poiSearch.searchNearby(poiNearbySearchOption);
	}

    

}
