/*
 * Renders an order's progress records as a vertical timeline, one row per record with a dot, a
 * description and a time. The first record is highlighted with a red dot and red text. Every other
 * row uses a gray dot and the text colors from the row layout.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.OrderProcessModel;

public class TimelineAdapter extends BaseAdapter {
	/**
	 * Held by reference, and element 0 is the record drawn highlighted.
	 */
	private OrderProcessModel list[];
	private LayoutInflater inflater;
	private Context context;

	public TimelineAdapter(Context context,OrderProcessModel list[]) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if(convertView == null){
			mHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.orderrecord_list_item, parent,false);
			mHolder.image_round = (ImageView) convertView.findViewById(R.id.image_round);
			mHolder.text_content =(TextView) convertView.findViewById(R.id.text_content);
			mHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
			// These colors are captured once from the freshly inflated row, before any red is
			// applied, so they are the layout's own colors.
			mHolder.contentColors = mHolder.text_content.getTextColors();
			mHolder.timeColors = mHolder.text_time.getTextColors();
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		String content = list[position].getDesc();
		String time = list[position].getAddTime();
		mHolder.text_content.setText(content);
		mHolder.text_time.setText(time);
		// Row 0 turns red and other rows restore the saved colors, so a recycled view that last
		// showed row 0 does not stay red.
		if (position == 0) {
			mHolder.image_round.setImageResource(R.drawable.aftersales_red_point);
			mHolder.text_content.setTextColor(context.getResources().getColor(R.color.after_sales_red));
			mHolder.text_time.setTextColor(context.getResources().getColor(R.color.after_sales_red));
		}else{
			mHolder.image_round.setImageResource(R.drawable.aftersales_gray_point);
			mHolder.text_content.setTextColor(mHolder.contentColors);
			mHolder.text_time.setTextColor(mHolder.timeColors);
		}

		return convertView;
	}
	
	class ViewHolder{
		ImageView image_round;
		TextView text_content,text_time;
		ColorStateList contentColors,timeColors;
	}
	
}
