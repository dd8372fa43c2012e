/*
 * Shows one picture per HouseDescItemsList entry in a list, loading each through a Volley
 * ImageLoader. getView reuses cells through a holder kept as the view tag, works out the picture
 * URL from the entry, and asks the loader to fill the cell's ImageView.
 */
package com.wj.jiashen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.wj.jiashen.R;
import com.wj.jiashen.entity.HouseDescItemsList;
import com.wj.jiashen.utils.BitmapCache;

import java.util.List;

public class SameVillageAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<HouseDescItemsList> rspList;
	// One Volley queue, made once, serves every adapter of this kind.
	private static RequestQueue mQueue;
	private ImageLoader imageLoader;

	public SameVillageAdapter(Context context, List<HouseDescItemsList> rspList) {
		mInflater = LayoutInflater.from(context);
		this.rspList = rspList;
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(context);
		}
		// Each adapter gets its own ImageLoader and BitmapCache, so bitmaps cached by one adapter
		// are not reused by another, even though the queue is shared.
		imageLoader = new ImageLoader(mQueue, new BitmapCache());
	}

	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return rspList == null ? 0 :rspList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_village_image_item,
					null);

			holder.same_village_iv = (ImageView) convertView.findViewById(R.id.same_village_iv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String url = rspList.get(position).getPIC_URL().toString();
		//取第一张图片
		if(rspList.get(position).getMEDIA_TYPE().equals("1")){
			// The asterisks are escaped so the literal marker splits the string: "a*split*b" gives
			// "a". A URL without the marker comes back whole.
			url = url.split("\\*split\\*")[0];
		}
		
        // Resource ids of 0 mean no placeholder or error image is set while loading.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.same_village_iv, 0, 0); 
        imageLoader.get(url, listener); 
		return convertView;
	}

	public class ViewHolder {
		private ImageView same_village_iv;
	}
}
