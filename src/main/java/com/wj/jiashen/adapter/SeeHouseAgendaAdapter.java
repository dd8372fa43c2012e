/*
 * Fills a list of viewing-appointment entries, choosing one of two rows in each cell from the
 * entry's PROG_STATUS. Statuses A and B show a summary row with the booked-house count. C, D, E, F
 * and X show a detail row with the reformatted appointment time, a status label, the address and
 * the house count. Cells are inflated once and then recycled through a holder stored as the view
 * tag, so each branch sets both rows' visibility itself.
 */
package com.wj.jiashen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wj.jiashen.R;
import com.wj.jiashen.entity.SeeHouseAgendaInfoList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeeHouseAgendaAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<SeeHouseAgendaInfoList> rspList;

	public SeeHouseAgendaAdapter(Context context, List<SeeHouseAgendaInfoList> rspList) {
		mInflater = LayoutInflater.from(context);
		this.rspList = rspList;
	}

	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return rspList == null ? 0 : rspList.size();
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
		// Only a new cell is inflated and has its child views looked up. A recycled cell gets them
		// back from its tag.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_seehouse_agenda_item,
					null);

			holder.seehouse_textview1 = (TextView) convertView.findViewById(R.id.seehouse_textview1);
			holder.agenda_item = (RelativeLayout) convertView.findViewById(R.id.agenda_item);
			holder.agenda_item_1 = (RelativeLayout) convertView.findViewById(R.id.agenda_item_1);
			holder.prog_status_tv = (TextView) convertView.findViewById(R.id.prog_status_tv);//进程状态文本
			holder.subscribe_time_tv = (TextView) convertView.findViewById(R.id.subscribe_time_tv);//预约时间
			holder.subscribe_addr_tv = (TextView) convertView.findViewById(R.id.subscribe_addr_tv);//预约地点
			holder.item_cnt_tv = (TextView) convertView.findViewById(R.id.item_cnt_tv);//约看房源数量

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Summary case: the detail row is hidden, and an ITEM_CNT of 3 puts 3 into the
		// booked-house sentence.
		if(rspList.get(position).getPROG_STATUS().equals("A") || rspList.get(position).getPROG_STATUS().equals("B")){
			holder.agenda_item.setVisibility(View.VISIBLE);
			holder.agenda_item_1.setVisibility(View.GONE);
			holder.seehouse_textview1.setText("预约中的房源共"+rspList.get(position).getITEM_CNT() +"套");
		}else if(rspList.get(position).getPROG_STATUS().equals("C")){
			// Visibility is switched before the try block. If the time fails to parse, the detail
			// row still shows, but its four texts keep whatever a recycled cell held before.
			holder.agenda_item.setVisibility(View.GONE);
			holder.agenda_item_1.setVisibility(View.VISIBLE);
			
			try {
				// The stored time must match the dashed date and colon time pattern. It is written
				// back as month and day with Chinese unit characters, then the weekday name from
				// the default locale in parentheses, then the same clock time, dropping the year.
				SimpleDateFormat olddf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = olddf.parse(rspList.get(position).getSUBSCRIBE_TIME());
				SimpleDateFormat newdf = new SimpleDateFormat("MM月dd日(E) HH:mm:ss");
				holder.subscribe_time_tv.setText(newdf.format(date));
				// The label, address and count are set only after the date formats, so a
				// ParseException skips all of them.
				holder.prog_status_tv.setText("待看房");
				holder.subscribe_addr_tv.setText(rspList.get(position).getSUBSCRIBE_ADDR());
				holder.item_cnt_tv.setText("约看房源："+rspList.get(position).getITEM_CNT() +"套");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if(rspList.get(position).getPROG_STATUS().equals("D")){
			// D runs the same steps as C and differs only in its awaiting-review label.
			holder.agenda_item.setVisibility(View.GONE);
			holder.agenda_item_1.setVisibility(View.VISIBLE);
			
			try {
				SimpleDateFormat olddf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = olddf.parse(rspList.get(position).getSUBSCRIBE_TIME());
				SimpleDateFormat newdf = new SimpleDateFormat("MM月dd日(E) HH:mm:ss");
				holder.subscribe_time_tv.setText(newdf.format(date));
				holder.prog_status_tv.setText("待评价");
				holder.subscribe_addr_tv.setText(rspList.get(position).getSUBSCRIBE_ADDR());
				holder.item_cnt_tv.setText("约看房源："+rspList.get(position).getITEM_CNT() +"套");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if(rspList.get(position).getPROG_STATUS().equals("E")){
			// E uses the same steps, with the reviewed label.
			holder.agenda_item.setVisibility(View.GONE);
			holder.agenda_item_1.setVisibility(View.VISIBLE);
			
			try {
				SimpleDateFormat olddf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = olddf.parse(rspList.get(position).getSUBSCRIBE_TIME());
				SimpleDateFormat newdf = new SimpleDateFormat("MM月dd日(E) HH:mm:ss");
				holder.subscribe_time_tv.setText(newdf.format(date));
				holder.prog_status_tv.setText("已评价");
				holder.subscribe_addr_tv.setText(rspList.get(position).getSUBSCRIBE_ADDR());
				holder.item_cnt_tv.setText("约看房源："+rspList.get(position).getITEM_CNT() +"套");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if(rspList.get(position).getPROG_STATUS().equals("F")){
			// F uses the same steps, with the follow-up-done label.
			holder.agenda_item.setVisibility(View.GONE);
			holder.agenda_item_1.setVisibility(View.VISIBLE);
			
			try {
				SimpleDateFormat olddf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = olddf.parse(rspList.get(position).getSUBSCRIBE_TIME());
				SimpleDateFormat newdf = new SimpleDateFormat("MM月dd日(E) HH:mm:ss");
				holder.subscribe_time_tv.setText(newdf.format(date));
				holder.prog_status_tv.setText("已回访");
				holder.subscribe_addr_tv.setText(rspList.get(position).getSUBSCRIBE_ADDR());
				holder.item_cnt_tv.setText("约看房源："+rspList.get(position).getITEM_CNT() +"套");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if(rspList.get(position).getPROG_STATUS().equals("X")){
			// X uses the same steps, with the cancelled label.
			holder.agenda_item.setVisibility(View.GONE);
			holder.agenda_item_1.setVisibility(View.VISIBLE);
			
			try {
				SimpleDateFormat olddf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = olddf.parse(rspList.get(position).getSUBSCRIBE_TIME());
				SimpleDateFormat newdf = new SimpleDateFormat("MM月dd日(E) HH:mm:ss");
				holder.subscribe_time_tv.setText(newdf.format(date));
				holder.prog_status_tv.setText("已取消");
				holder.subscribe_addr_tv.setText(rspList.get(position).getSUBSCRIBE_ADDR());
				holder.item_cnt_tv.setText("约看房源："+rspList.get(position).getITEM_CNT() +"套");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// A status outside A to F and X matches no branch, so a recycled cell keeps the previous
		// entry's rows and texts.
		return convertView;
	}

	public class ViewHolder {
		private TextView seehouse_textview1;//预约中的房源共多少套
		/**
		 * Row shown only for statuses A and B.
		 */
		private RelativeLayout agenda_item;
		/**
		 * Row shown for statuses C, D, E, F and X.
		 */
		private RelativeLayout agenda_item_1;
		private TextView prog_status_tv;//进程状态文本
		private TextView subscribe_addr_tv;//预约地点
		private TextView subscribe_time_tv;//预约时间
		private TextView item_cnt_tv;//约看房源数量
	}
}
