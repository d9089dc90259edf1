/*
 * Lists photo filters as an image and a name taken from two parallel arrays. Rows are recycled
 * through a ViewHolder tag, and taps on the image are reported to a PhotoEditClickListener with
 * the row position. The count comes from filterName, so filterPic must hold at least as many
 * entries.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ui.interfaces.PhotoEditClickListener;

public class HorizontalListViewAdapter extends BaseAdapter {
	private String[] filterName;
	private int[] filterPic ;
	private LayoutInflater mInflater;
	private Context mContext;
	private PhotoEditClickListener listener;
	class ViewHolder{
		ImageView filterImage;
		TextView filterName;
	}
	public HorizontalListViewAdapter(String[]filterName,int[]filterPic,PhotoEditClickListener listener){
		this.filterName=filterName;
		this.filterPic=filterPic;
		this.listener=listener;
	}
	@Override
	public int getCount() {
		
		return filterName.length;
	}

	@Override
	public Object getItem(int position) {
		return filterName[position];
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// The Context and inflater come lazily from the first parent, since the constructor takes
		// neither.
		if (mContext==null) mContext=parent.getContext();
		if (mInflater==null) mInflater=LayoutInflater.from(mContext);
		if (view == null) {
			 holder = new ViewHolder(); 
			 view = mInflater.inflate(R.layout.gcs_filter_item, parent,false);
			 holder.filterImage=(ImageView) view.findViewById(R.id.filter_image);
			 holder.filterName=(TextView) view.findViewById(R.id.filter_name);
			 view.setTag(holder);
		} else {
			 holder = (ViewHolder) view.getTag();
		}
		// A new listener on each call captures this call's position. Only the image reacts to
		// taps, not the whole row.
		holder.filterImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null) {
					listener.onClick(position);
				}
				
			}
		});
		// Entries of filterPic are used as drawable resource ids.
		holder.filterImage.setImageResource(filterPic[position]);
		holder.filterName.setText(filterName[position]);
		return view;
	}

}
