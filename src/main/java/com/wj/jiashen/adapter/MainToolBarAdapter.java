/*
 * Binds a list of maps to toolbar items through SimpleAdapter and colours one of them. getView
 * stores each built row and its item_text TextView in two lists, and getTextView and getConverView
 * read from those lists. A slot stays null until its position has been drawn. SetCurSelect only
 * records the index, so the colour changes when the rows are next built.
 */
package com.wj.jiashen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.wj.jiashen.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MainToolBarAdapter extends SimpleAdapter
{
	/**
	 * Set once from data.size(), so rows added to the list later are not counted.
	 */
	int nCount = 0;
	/**
	 * Position drawn in orange (0xffed6b00); every other row is black. Starts at the first item.
	 */
	int nIndex = 0;
	
	ArrayList<HashMap<String, Object>> lstItem;
	ArrayList<TextView> lstTextView = new ArrayList<TextView>();
	ArrayList<View> lstConvertView = new ArrayList<View>();
	
	public MainToolBarAdapter(Context context, ArrayList<HashMap<String, Object>> data, int resource, String[] from, int[] to)
	{
		super(context, data, resource, from, to);
		
		nCount = data.size();
		
		lstItem = data;
		// Fills both lists with nulls so that getView can call set(position, ...) without an index
		// error.
		for(int i=0; i<nCount; i++)
		{
			lstTextView.add(null);
			lstConvertView.add(null);
		}
	}

	@Override
	public int getCount()
	{
		return nCount;
	}
	
	@Override
	public Object getItem(int arg0) 
	{
		return lstItem.get(arg0);
	}
	
	@Override
	public long getItemId(int arg0) 
	{
		return 0;
	}
	
	public TextView getTextView(int nindex)
	{
		return lstTextView.get(nindex);
	}
	
	public View getConverView(int nindex)
	{
		return lstConvertView.get(nindex);
	}
	
	@Override
	public View getView(int position, View arg1, ViewGroup arg2) 
	{
		// Passing null instead of arg1 makes SimpleAdapter build a fresh row on each call, so the
		// lists hold the latest row drawn for each position.
		View retView = super.getView(position, null, arg2);

		TextView tv = (TextView) retView.findViewById(R.id.item_text);
		if(position == nIndex)
		{
			tv.setTextColor(0xffed6b00);
		}
		else 
		{
			tv.setTextColor(Color.BLACK);
		}
		
		lstTextView.set(position, tv);
		lstConvertView.set(position, retView);
		
		return retView;
	}
	
	public void SetCurSelect(int ncurIndex)
	{
		nIndex = ncurIndex;
	}
}
