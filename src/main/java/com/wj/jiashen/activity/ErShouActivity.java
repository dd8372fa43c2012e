/*
 * Fragment that shows a Baidu map, centered on a fixed point and zoomed to level 14, and passes
 * its resume, pause and view-destroy events on to the MapView.
 */
package com.wj.jiashen.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.wj.jiashen.R;

@SuppressLint("NewApi")
public class ErShouActivity extends Fragment {

	private BaiduMap mBaiduMap;
	private MapView bmMapView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(R.layout.activity_ershou,
				container, false);
		bmMapView = (MapView) messageLayout.findViewById(R.id.bmapView_old);
		mBaiduMap = bmMapView.getMap();
		// The zoom update is built first but applied after the center, so the map jumps to the
		// point and then animates the zoom.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap
				.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(22.56,
						114.064)));
		mBaiduMap.animateMapStatus(msu);
		return messageLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The MapView follows the fragment's resume and pause so the map pauses and resumes along
		// with the screen.
		bmMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		bmMapView.onPause();
	}

	// The map view is made with the fragment's view, so it is destroyed with it.
	@Override
	public void onDestroyView() {
		bmMapView.onDestroy();
		super.onDestroyView();
	}

}
