/*
 * Fills a BaseAdapter list with History records, each row showing a Glide-loaded thumbnail and
 * four text fields. Rows are recycled through a HisViewHoler stored as the view's tag. Every
 * getView call rebinds the data and replaces the click and long-click listeners, so they report
 * the History now at that position to the OnHistorySelectedListener.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.History;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
	private ArrayList<History> datas;
	private OnHistorySelectedListener onHistorySelectedListener;
	/**
	 * Taken from the first parent seen in getView, since the constructor receives no Context.
	 */
	private Context mContext;
	public HistoryAdapter(ArrayList<History> datas,OnHistorySelectedListener onHistorySelectedListener){
		this.datas=datas;
		this.onHistorySelectedListener=onHistorySelectedListener;
	}
	private static class HisViewHoler{
		ImageView imageView;
		TextView dataLenView;
		TextView timeView;
		TextView clockView;
		TextView dateView;
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when items before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		 
		HisViewHoler viewHoler;
		final History history;
		if (mContext==null) mContext=parent.getContext();
		// A null view means there is nothing to recycle: inflate the row, look up its children
		// once, and keep them in the tag for later calls.
		if (view == null) {
			viewHoler = new HisViewHoler(); 
			view = LayoutInflater.from(mContext).inflate(R.layout.history_item, parent,
					false);
			viewHoler.imageView=(ImageView) view.findViewById(R.id.history_img_des);
			viewHoler.dataLenView=(TextView) view.findViewById(R.id.history_data_len);
			viewHoler.timeView =(TextView) view.findViewById(R.id.history_time_len);
			viewHoler.clockView =(TextView) view.findViewById(R.id.history_clock);
			viewHoler.dateView =(TextView) view.findViewById(R.id.history_date);
			view.setTag(viewHoler);
		} else {
			viewHoler = (HisViewHoler) view.getTag();
		}
		  history=datas.get(position);
		  
		  viewHoler.dataLenView.setText(history.datalen);
		  viewHoler.timeView.setText(history.time);
		  viewHoler.clockView.setText(history.clock);
		  viewHoler.dateView.setText(history.Date);
		  Glide.with( mContext).load(history.imgPath)
			.placeholder(R.mipmap.pictures_no).error(R.mipmap.pictures_no).crossFade().into(viewHoler.imageView);
		  
		  // Listeners are replaced on every call because a recycled row would otherwise still
		  // report the History it showed before.
		  view.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					if (null!=onHistorySelectedListener) {
						onHistorySelectedListener.onSelected(history);
					}
					
				}
			});
		  view.setOnLongClickListener(new View.OnLongClickListener() {
			
				@Override
				public boolean onLongClick(View v) {
					if (null!=onHistorySelectedListener) {
						onHistorySelectedListener.onLongClick(history);
					}
					// Returning true consumes the long press, so the click listener is not also
					// triggered for it.
					return true;
				}
			});
		return view;
	}
	public interface OnHistorySelectedListener{
		void onSelected(History history);
		void onLongClick(History history);
	}
}
