/*
 * Wraps an activity and finds the widgets of its shared top bar, the view with id ll_top. Optional
 * widgets are made visible on demand and returned so the activity can attach listeners. Each init
 * method returns null when built with a null activity; otherwise it looks up its child inside
 * ll_top, stores it in a field and returns it. getTitle and setTitle_Visible read the title field,
 * so setTitle or initTitle must run first.
 */
package com.wj.jiashen.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wj.jiashen.R;

public class CommonView
{
	
	/**
	 * Held for the object's whole life; when null, every init method returns null and setTitle
	 * does nothing.
	 */
	private Activity mActivity;

	public CommonView(Activity activity)
	{
		mActivity = activity;
	}

	private TextView tvTitle;
	private Button btnBack;
	private Button btnFunc;
	private TextView tv_toShare;
	private LinearLayout village_search;
	private TextView delegation_btn_tv;
	private TextView ditu_btn_tv;
	private TextView liebiao_btn_tv;
	

	public void setTitle(CharSequence title)
	{
		if (mActivity != null)
		{
			// The lookup is scoped under ll_top, so only the top bar's title is used even if the
			// page layout has another view with the same id.
			tvTitle = (TextView) mActivity.findViewById(R.id.ll_top).findViewById(R.id.tv_topBar_title);
			tvTitle.setText(title);
		}
	}

	/**
	 * @Description:初始化抬头标题
	 * @return
	 */
	public TextView initTitle()
	{
		if (mActivity == null)
		{
			return null;
		}
		tvTitle = (TextView) mActivity.findViewById(R.id.ll_top).findViewById(R.id.tv_topBar_title);
		
		return tvTitle;
	}

	
	/**
	 * @Description:初始化小区搜索
	 * @return
	 */
	public LinearLayout initVillageSearch()
	{
		if (mActivity == null)
		{
			return null;
		}
		// The search box is hidden in the layout until this call makes it visible.
		village_search = (LinearLayout) mActivity.findViewById(R.id.ll_top).findViewById(R.id.village_search_ll);
		village_search.setVisibility(View.VISIBLE);
		
		return village_search;
	}
	
	
	
	
	/**
	 * @Description:获得抬头标题
	 * @return
	 */
	public String getTitle()
	{
		// tvTitle is set only by setTitle or initTitle; calling this before either throws a
		// NullPointerException.
		return tvTitle.getText().toString();
	}

	/**
	 * @Description:设置标题可见性
	 * @param ivisible
	 */
	public void setTitle_Visible(int ivisible)
	{
		// Takes a View visibility constant such as View.GONE; needs tvTitle already found, as
		// getTitle does.
		tvTitle.setVisibility(ivisible);
	}
	

	/**
	 * @Description:显示城市选择控件
	 * @return
	 */
	public View getSpinnerView()
	{
		if (mActivity == null)
		{
			return null;
		}
		
		// Unlike the other lookups, the city spinner is searched in the whole activity layout, not
		// only inside ll_top.
		View v = mActivity.findViewById(R.id.spnner_city);
		v.setVisibility(View.VISIBLE);
		return v;
	}
	
	
	/**
	 * @Description:初始化返回键
	 * @return
	 */
	public Button initBack()
	{
		if (mActivity == null)
		{
			return null;
		}
		// The back button is returned without changing its visibility, which is left to the
		// layout.
		btnBack = (Button) mActivity.findViewById(R.id.ll_top).findViewById(R.id.btn_topBar_back);
		return btnBack;
	}

	/**
	 * @Description:初始化左按键
	 * @return
	 */
	public Button initFuncL()
	{
		if (mActivity == null)
		{
			return null;
		}
		// The left and right buttons share the btnFunc field, so it holds whichever of the two was
		// initialized last.
		btnFunc = (Button) mActivity.findViewById(R.id.ll_top).findViewById(R.id.btn_topBar_funcL);
		btnFunc.setVisibility(View.VISIBLE);
		return btnFunc;
	}

	/**
	 * @Description:初始化右按键
	 * @return
	 */
	public Button initFuncR()
	{
		if (mActivity == null)
		{
			return null;
		}
		btnFunc = (Button) mActivity.findViewById(R.id.ll_top).findViewById(R.id.btn_topBar_funcR);
		btnFunc.setVisibility(View.VISIBLE);
		return btnFunc;
	}
	
	
	private Button btn_topBar_search;
	/**
	 * @Description:初始化搜索的按键
	 * @return
	 */
	public Button initSearch()
	{
		if (mActivity == null)
		{
			return null;
		}
		// Kept in its own field, so initializing a func button does not replace it.
		btn_topBar_search = (Button) mActivity.findViewById(R.id.ll_top).findViewById(R.id.btn_topBar_search);
		btn_topBar_search.setVisibility(View.VISIBLE);
		return btn_topBar_search;
	}
	
	
	
	
	/**
	 * @Description:分享
	 * @return
	 */
	public TextView initShare()
	{
		if (mActivity == null)
		{
			return null;
		}
		// Share, delegation, map and list entries are text views that each start hidden and are
		// shown by their own init method.
		tv_toShare = (TextView) mActivity.findViewById(R.id.ll_top).findViewById(R.id.tv_toShare);
		tv_toShare.setVisibility(View.VISIBLE);
		return tv_toShare;
	}
	
	
	
	
	/**
	 * @Description:委托
	 * @return
	 */
	public TextView initDelegation()
	{
		if (mActivity == null)
		{
			return null;
		}
		delegation_btn_tv = (TextView) mActivity.findViewById(R.id.ll_top).findViewById(R.id.delegation_btn_tv);
		delegation_btn_tv.setVisibility(View.VISIBLE);
		return delegation_btn_tv;
	}
	
	
	
	/**
	 * @Description:地图
	 * @return
	 */
	public TextView initDiTu()
	{
		if (mActivity == null)
		{
			return null;
		}
		ditu_btn_tv = (TextView) mActivity.findViewById(R.id.ll_top).findViewById(R.id.ditu_btn_tv);
		ditu_btn_tv.setVisibility(View.VISIBLE);
		return ditu_btn_tv;
	}
	

	/**
	 * @Description:列表
	 * @return
	 */
	public TextView initLieBiao()
	{
		if (mActivity == null)
		{
			return null;
		}
		liebiao_btn_tv = (TextView) mActivity.findViewById(R.id.ll_top).findViewById(R.id.liebiao_btn_tv);
		liebiao_btn_tv.setVisibility(View.VISIBLE);
		return liebiao_btn_tv;
	}
	
	
}
