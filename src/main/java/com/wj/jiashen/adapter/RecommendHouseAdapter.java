/*
 * Fills recommended-house rows from RecommendHouseInfoList records, using the
 * activity_recommend_house_item layout and a ViewHolder kept in each row's tag. A type "1" row
 * shows up to seven SP_TAG feature tags and hides the date and the FORMAL label. Any other row
 * hides every tag and shows CREATE_DATE in grey, with FORMAL as plain text. MEDIA_TYPE "1" keeps
 * only the part of PIC_URL before "*split*" and also shows the play icon. The price comes from
 * PRICE and the room text from ROOM_COMBO.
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
import com.wj.jiashen.entity.RecommendHouseInfoList;
import com.wj.jiashen.utils.BitmapCache;

import java.util.List;

public class RecommendHouseAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference. A null list gives zero rows, but getView indexes it directly.
	 */
	private List<RecommendHouseInfoList> rspList;
	private static RequestQueue queue;
	private ImageLoader imageLoader;
	private Context mContext;

	public RecommendHouseAdapter(Context context, List<RecommendHouseInfoList> rspList) {
		mInflater = LayoutInflater.from(context);
		this.rspList = rspList;
		// All adapters of this kind share one Volley queue, made once. Images load through
		// ImageLoader backed by BitmapCache.
		if (queue == null) {
			queue = Volley.newRequestQueue(context);//加载了imagecache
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
		// Inflation and view lookups run only for new rows. Recycled rows get their holder back
		// from the tag.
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

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.recommend_village_text.setText(rspList.get(position).getITEM_NAME());
		// equals is called on ITEM_TYPE, so it must not be null. Any value other than "1",
		// including an empty string, takes the else branch.
		if (rspList.get(position).getITEM_TYPE().equals("1")) {
			/*
			 * 房屋更多标签
			 */
			holder.recommend_price_text.setText(rspList.get(position).getPRICE());
			// SP_TAG must not be null here, because toCharArray is called on it. An empty string
			// hides all seven buttons.
			String sp_tag = rspList.get(position).getSP_TAG();
			char[] chs = sp_tag.toCharArray();
			// Length checks let SP_TAG be shorter than 7 characters. A flag past its end hides its
			// button, as a '0' does, so a reused row keeps none of the previous item's tags. For
			// example, "11" shows only buttons 1 and 2.
			holder.feature_button1_text.setVisibility(chs.length >= 1 && chs[0] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button2_text.setVisibility(chs.length >= 2 && chs[1] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button3_text.setVisibility(chs.length >= 3 && chs[2] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button4_text.setVisibility(chs.length >= 4 && chs[3] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button5_text.setVisibility(chs.length >= 5 && chs[4] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button6_text.setVisibility(chs.length >= 6 && chs[5] == '1' ? View.VISIBLE : View.GONE);
			holder.feature_button7_text.setVisibility(chs.length >= 7 && chs[6] == '1' ? View.VISIBLE : View.GONE);
			holder.release_time_text.setVisibility(View.GONE);
			// Hiding the date and the FORMAL label here undoes what a reused row from the else
			// branch showed.
			holder.zufang_type_tv.setVisibility(View.GONE);
		} else {
			holder.recommend_price_text.setText(rspList.get(position).getPRICE());
			// Non-"1" rows hide all seven tags, so a reused type-"1" row keeps none of them.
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
			holder.zufang_type_tv.setVisibility(View.VISIBLE);
			// FORMAL is shown exactly as stored, with no mapping to another text.
			holder.zufang_type_tv.setText(rspList.get(position).getFORMAL());
		}

		// For example, area 80 and floor 5 give "...  |  80㎡    |  5层". The gap after ㎡ comes from
		// "㎡  " followed by "  |  ".
		holder.recommend_housetype_text.setText(rspList.get(position).getROOM_COMBO() + "  |  " 
		+ rspList.get(position).getAREA() + "㎡  " 
		+ "  |  " + rspList.get(position).getFLOOR() + "层");
		holder.recommend_housetype_text.setTextColor(Color.GRAY);

		// With a URL, the background is cleared and no_house_image serves as the loading and error
		// image. Without one, the drawable becomes the background and setImageUrl(null) clears the
		// previous item's image.
		if (rspList.get(position).getPIC_URL() != null) {
			String url=rspList.get(position).getPIC_URL();
			if(rspList.get(position).getMEDIA_TYPE().equals("1")){
				// split takes a regex, so the asterisks are escaped. For example,
				// "a.jpg*split*b.mp4" gives "a.jpg". Without the marker, url stays whole.
				String[] videoImg = url.split("\\*split\\*");
				url = videoImg[0];
			}
			holder.recommond_house_image.setBackgroundResource(0);
			holder.recommond_house_image.setDefaultImageResId(R.drawable.no_house_image);
			holder.recommond_house_image.setErrorImageResId(R.drawable.no_house_image);
			holder.recommond_house_image.setImageUrl(url, imageLoader);
		}
		else 
		{
			holder.recommond_house_image.setBackgroundResource(R.drawable.no_house_image);			
			holder.recommond_house_image.setImageUrl(null, imageLoader);
		}
		mContext=convertView.getContext();
		// MEDIA_TYPE is read for every row, even one without a PIC_URL, so it must never be null.
		// Both branches set the play icon, so a reused row does not keep a stale one.
		if(rspList.get(position).getMEDIA_TYPE().equals("1")){
			holder.item_playsmall_image.setVisibility(View.VISIBLE);
		}else {
			holder.item_playsmall_image.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds one inflated row's child views, stored as that row's tag, so a reused row skips the
	 * findViewById lookups.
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
