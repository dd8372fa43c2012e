/*
 * Adapts a list of special services to the home page grid. Each cell's NetworkImageView loads
 * PIC_URL through an ImageLoader. That loader is built on a Volley queue shared by all instances
 * of this adapter and on the app-wide LruImageCache, so an icon URL already in memory is not
 * fetched again.
 */
package com.wj.jiashen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.wj.jiashen.R;
import com.wj.jiashen.entity.SpecServInfoList;
import com.wj.jiashen.utils.LruImageCache;

import java.util.List;

/**
 * Home page grid: one cell per special service, its icon (PIC_URL) above its name. Clicks are
 * handled by the caller by position.
 */
public class MainGridAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<SpecServInfoList> rspList;
	/**
	 * Static, so it is created on the first construction with that context and kept for the life
	 * of the process.
	 */
	private static RequestQueue queue;
	private ImageLoader imageLoader;

	public MainGridAdapter(Context context, List<SpecServInfoList> rspList) {
		mInflater = LayoutInflater.from(context);
		this.rspList = rspList;
		// One Volley queue, made once, serves every grid adapter.
		if (queue == null) {
			queue = Volley.newRequestQueue(context);
		}
		imageLoader = new ImageLoader(queue, LruImageCache.instance());
	}

	@Override
	public int getCount() {
		// A null list gives zero cells. getItem and getView index the list directly and rely on
		// being called only for positions below this count.
		return rspList == null ? 0 : rspList.size();
	}

	@Override
	public Object getItem(int position) {
		return rspList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled cell keeps its holder in the view tag, so findViewById runs only when a cell
		// is first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_main_grid_item, parent, false);
			holder.main_grid_item_image = (NetworkImageView) convertView.findViewById(R.id.main_grid_item_image);
			holder.main_grid_item_text = (TextView) convertView.findViewById(R.id.main_grid_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.main_grid_item_text.setText(rspList.get(position).getSERV_NAME());
		// Setting a new URL on a recycled cell replaces the image it showed for an earlier
		// position.
		holder.main_grid_item_image.setImageUrl(rspList.get(position).getPIC_URL(), imageLoader);
		return convertView;
	}

	public class ViewHolder {
		private NetworkImageView main_grid_item_image;
		private TextView main_grid_item_text;
	}
}
