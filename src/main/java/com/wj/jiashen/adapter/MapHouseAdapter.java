/*
 * Fills house rows from a list of MapHouseInfoList records, for a list widget, using the
 * activity_recommend_house_item layout. getView reuses rows through a ViewHolder kept in the row's
 * tag, then sets the name, price and a room, area and floor line. ITEM_TYPE decides the rest: "1"
 * shows the seven SP_TAG feature tags and hides the release date, while any other value hides
 * every tag and shows CREATE_DATE in grey. The picture comes from PIC_URL, or falls back to a
 * placeholder drawable.
 */
package com.wj.jiashen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.wj.jiashen.R;
import com.wj.jiashen.entity.MapHouseInfoList;
import com.wj.jiashen.utils.BitmapCache;

import java.util.List;

public class MapHouseAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference, so changes to the caller's list show on the next redraw. A null list
	 * gives zero rows.
	 */
	private List<MapHouseInfoList> rspList;
	private static RequestQueue queue;
	private ImageLoader imageLoader;
	private Context mContext;

	public MapHouseAdapter(Context context, List<MapHouseInfoList> rspList) {
		mInflater = LayoutInflater.from(context);
		this.rspList = rspList;
		// All adapters of this kind share one Volley queue, made once. Images load through
		// ImageLoader backed by BitmapCache.
		if (queue == null) {
			queue = Volley.newRequestQueue(context);// 加载了imagecache
		}
		imageLoader = new ImageLoader(queue, new BitmapCache());
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any data arrives.
		return rspList == null ? 0 : rspList.size();
	}

	@Override
	public Object getItem(int position) {

		// Gives no item back, so callers must read the record from their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row pays for inflation and the findViewById lookups. Recycled rows get their
		// holder back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_recommend_house_item, null);

			holder.recommond_house_image = (NetworkImageView) convertView.findViewById(R.id.recommond_house_image);
			holder.item_playsmall_image=(ImageView) convertView.findViewById(R.id.item_playsmall_image);
			holder.recommend_village_text = (TextView) convertView.findViewById(R.id.recommend_village_text);
			holder.recommend_price_text = (TextView) convertView.findViewById(R.id.recommend_price_text);
			holder.recommend_housetype_text = (TextView) convertView.findViewById(R.id.recommend_housetype_text);
			holder.release_time_text = (TextView) convertView.findViewById(R.id.release_time_text);
			holder.zufang_type_tv = (TextView) convertView.findViewById(R.id.zufang_type_tv);
			holder.feature_button1_text = (TextView) convertView.findViewById(R.id.feature_button1_text);
			holder.feature_button2_text = (TextView) convertView.findViewById(R.id.feature_button2_text);
			holder.feature_button3_text = (TextView) convertView.findViewById(R.id.feature_button3_text);
			holder.feature_button4_text = (TextView) convertView.findViewById(R.id.feature_button4_text);
			holder.feature_button5_text = (TextView) convertView.findViewById(R.id.feature_button5_text);
			holder.feature_button6_text = (TextView) convertView.findViewById(R.id.feature_button6_text);
			holder.feature_button7_text = (TextView) convertView.findViewById(R.id.feature_button7_text);

			// The else branch below depends on this tag. A row without a ViewHolder tag would fail
			// that cast.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every field is read with rspList.get(position), so position must be below the list size
		// that getCount reported.
		holder.recommend_village_text.setText(rspList.get(position).getITEM_NAME());
		// equals is called on ITEM_TYPE, so it must not be null. Any other value, including an
		// empty string, takes the else branch.
		if (rspList.get(position).getITEM_TYPE().equals("1")) {
			holder.recommend_price_text.setText(rspList.get(position).getITEM_PRICE());
			String sp_tag = rspList.get(position).getSP_TAG();
			// SP_TAG holds one flag per character: character i equal to '1' shows
			// feature_button(i+1). It must have at least 7 characters or the indexing throws. For
			// example, "1010000" shows buttons 1 and 3 and hides the others, which a reused row
			// may have shown.
			char[] chs = sp_tag.toCharArray();
			holder.feature_button1_text.setVisibility(chs[0] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button2_text.setVisibility(chs[1] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button3_text.setVisibility(chs[2] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button4_text.setVisibility(chs[3] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button5_text.setVisibility(chs[4] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button6_text.setVisibility(chs[5] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button7_text.setVisibility(chs[6] == '1' ? View.VISIBLE : View.GONE);
			holder.release_time_text.setVisibility(View.GONE);
		} else {
			// Every non-"1" row hides all seven tags, undoing what a reused type-"1" row showed,
			// and puts the release date in its place.
			holder.recommend_price_text.setText(rspList.get(position).getITEM_PRICE());
			holder.feature_button1_text.setVisibility(View.GONE);
			holder.feature_button2_text.setVisibility(View.GONE);									
			holder.feature_button3_text.setVisibility(View.GONE);
			holder.feature_button4_text.setVisibility(View.GONE);
			holder.feature_button5_text.setVisibility(View.GONE);
			holder.feature_button6_text.setVisibility(View.GONE);	
			holder.feature_button7_text.setVisibility(View.GONE);
			holder.release_time_text.setVisibility(View.VISIBLE);
			holder.release_time_text.setText(rspList.get(position).getCREATE_DATE());
			holder.release_time_text.setTextColor(Color.GRAY);
		}

		// Joins the three values with "  |  ". For example, area 80 and floor 5 give "...  |  80㎡
		// |  5层". The wider gap after ㎡ comes from "㎡  " followed by "  |  ".
		holder.recommend_housetype_text.setText(rspList.get(position).getROOM_COMBO_TEXT()
				+ "  |  " + rspList.get(position).getAREA() + "㎡  " 
				+ "  |  " + rspList.get(position).getFLOOR() + "层");
		// The colour is set again for each row because a reused row keeps whatever colour it had
		// before.
		holder.recommend_housetype_text.setTextColor(Color.GRAY);
		
		// With a URL, the background is cleared and NetworkImageView shows no_house_image while
		// loading and on error. Without one, the same drawable is set as the background and the
		// image of the previous item is cleared.
		if (rspList.get(position).getPIC_URL() != null) {
			String url = rspList.get(position).getPIC_URL();
			holder.recommond_house_image.setBackgroundResource(0);
			holder.recommond_house_image.setDefaultImageResId(R.drawable.no_house_image);
			holder.recommond_house_image.setErrorImageResId(R.drawable.no_house_image);
			holder.recommond_house_image.setImageUrl(rspList.get(position).getPIC_URL(), imageLoader);
		}
		else 
		{
			holder.recommond_house_image.setBackgroundResource(R.drawable.no_house_image);
			holder.recommond_house_image.setImageUrl(null, imageLoader);
		}

		// The same view that came in is returned when one was supplied, filled with the data for
		// the new position.
		return convertView;
	}

	/**
	 * Holds one inflated row's child views, so a reused row skips the findViewById lookups. There
	 * is one holder per row, stored as its tag.
	 */
	public class ViewHolder {
		private NetworkImageView recommond_house_image;
		private ImageView item_playsmall_image;
		private TextView recommend_village_text;
		private TextView recommend_price_text;
		private TextView recommend_housetype_text;
		private TextView zufang_type_tv;
		private TextView release_time_text;
		private TextView feature_button1_text;
		private TextView feature_button2_text;
		private TextView feature_button3_text;
		private TextView feature_button4_text;
		private TextView feature_button5_text;
		private TextView feature_button6_text;
		private TextView feature_button7_text;

	}

}
