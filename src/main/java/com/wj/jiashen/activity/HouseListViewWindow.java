/*
 * Popup that inflates the rental list layout at full width and 400 pixels high on a white
 * background, builds one keyed map per row from parallel fixed arrays, and closes itself when a
 * touch is released above the top of the list's bottom view.
 */
package com.wj.jiashen.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wj.jiashen.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自定义房源列表弹窗
 * 
 */
public class HouseListViewWindow extends PopupWindow{
	
	private View mMenuView;
	private ListView houseListView;
	
	/**
	 * FILL_PARENT is the deprecated name for MATCH_PARENT, hence the warning suppression.
	 */
	@SuppressWarnings("deprecation")
	public HouseListViewWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    mMenuView = inflater.inflate(R.layout.activity_zufang, null);
	    //设置弹出窗口的View
	    this.setContentView(mMenuView);
	    //设置弹出窗口的宽
	    this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
	    //设置弹出窗口的高
	    this.setHeight(400);
	    // Being focusable lets the popup take touches and key events away from the activity
	    // underneath.
	    this.setFocusable(true);//设置弹出窗口可点击
	    ColorDrawable dw = new ColorDrawable(Color.WHITE);//设置弹出窗口的背景
	    this.setBackgroundDrawable(dw);
	    initView();//初始化数据
	    //手指在列表底部以上的位置抬起时关闭弹窗
	    mMenuView.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			// Measured at each touch, because the bottom view's top is only known after layout.
			int height = mMenuView.findViewById(R.id.listview_bottom).getTop();
			int y=(int) event.getY();
			if(event.getAction()==MotionEvent.ACTION_UP){
			  if(y<height){
			     dismiss();
			  }
			}
				// Returning true consumes every touch on the content view, including those that do
				// not close the popup.
				return true;
			 }
		 });
	}	
	/**
	 * Looks up the list view and builds the row data.
	 */
	private void initView() {
		// 获取控件
		houseListView = (ListView)mMenuView.findViewById(R.id.house_listview);
		ArrayList<HashMap<String, Object>> arrayListItem = new ArrayList<HashMap<String, Object>>();
		//定义房源信息数据
		int[] ItemHouseImages = new int[] {
                R.drawable.fangtitle, R.drawable.fangtitle,
                R.drawable.fangtitle, R.drawable.fangtitle,
                R.drawable.fangtitle,R.drawable.fangtitle, R.drawable.fangtitle,
                R.drawable.fangtitle, R.drawable.fangtitle,
                R.drawable.fangtitle};
	    // The five arrays are read at the same index, so each must have at least as many entries
	    // as ItemHouseImages, which sets the loop count of 10.
	    String[] ItemVillageTexts = new String[]{"马泉营小区","马泉营小区","马泉营小区","马泉营小区","马泉营小区","马泉营小区","马泉营小区"
				                                    ,"马泉营小区","马泉营小区","马泉营小区"};
		String[] ItemHouseTypeTexts = new String[]{"1室2厅|41㎡","2室1厅|42㎡","1室1厅|43㎡","3室1厅|68㎡","1室1厅|45㎡","1室2厅|41㎡","2室1厅|42㎡","1室1厅|43㎡"
				                                       ,"3室1厅|68㎡","1室1厅|45㎡"};
		String[] ItemRegionalTexts = new String[]{"顺义 中央别墅区","顺义 中央别墅区","顺义 中央别墅区","顺义 中央别墅区","顺义 中央别墅区","顺义 中央别墅区"
				                                        ,"顺义 中央别墅区","顺义 中央别墅区","顺义 中央别墅区","顺义 中央别墅区"};
		String[] ItemSpendTexts = new String[]{"3000元/月","4000元/月","3500元/月","4500元/月","3000元/月","3000元/月","4000元/月","3500元/月","4500元/月",
						                             "3000元/月"};
		for (int i = 0; i<ItemHouseImages.length; i++) {

			HashMap<String, Object> map = new HashMap<String, Object>();
			// Each row map uses the same five keys in the same order, e.g. row 0 holds the first
			// image, village, layout "1室2厅|41㎡", region and rent "3000元/月".
			map.put("house_image", ItemHouseImages[i]);
			map.put("village_text", ItemVillageTexts[i]);
			map.put("housetype_text", ItemHouseTypeTexts[i]);
			map.put("regional_text", ItemRegionalTexts[i]);
			map.put("spend_text", ItemSpendTexts[i]);
			arrayListItem.add(map);
		}
	}
  }
