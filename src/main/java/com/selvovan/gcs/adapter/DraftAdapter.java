/*
 * Lists draft entries in a list view, inflating a draft_item row per entry and filling it from the
 * DraftBean at that position through a ViewHolder cached in the row's tag. The adapter reads the
 * caller's list directly, so the caller calls notifyDataSetChanged after changing it.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.DraftBean;

import java.util.ArrayList;

public class DraftAdapter extends BaseAdapter implements View.OnClickListener {
	private Context mContext;
	/**
	 * The caller's list itself, not a copy; getCount and getView read it on every call.
	 */
	private ArrayList<DraftBean> mDrafList;

	private LayoutInflater mInflater;

	public DraftAdapter(Context context, ArrayList<DraftBean> mList) {
		super();
		this.mContext = context;
		this.mDrafList = mList;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Zero for an empty list, otherwise the list size.
		return mDrafList.size() > 0 ? mDrafList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list; otherwise the list's own bounds checks apply.
		return mDrafList.size() > 0 ? mDrafList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder mHolder;

		// Child views are inflated and looked up only for a new row; recycled rows reuse the
		// holder stored in their tag.
		if (view == null) {
			mHolder = new ViewHolder();
			view = mInflater.inflate(R.layout.draft_item, viewGroup, false);

			mHolder.image_delete = (ImageView) view
					.findViewById(R.id.image_delete);
			mHolder.image_media = (ImageView) view
					.findViewById(R.id.image_media);
			mHolder.image_upload = (ImageView) view
					.findViewById(R.id.image_upload);
			mHolder.image_watch = (ImageView) view
					.findViewById(R.id.image_watch);
			mHolder.text_date = (TextView) view.findViewById(R.id.text_date);
			mHolder.text_timelong = (TextView) view
					.findViewById(R.id.text_timelong);

			// The same listener is attached to the media, delete and upload icons, and onClick
			// tells them apart by view id.
			mHolder.image_media.setOnClickListener(this);
			mHolder.image_delete.setOnClickListener(this);
			mHolder.image_upload.setOnClickListener(this);

			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}

		// Every row shows the app launcher icon as its thumbnail.
		mHolder.image_media.setImageResource(R.drawable.ic_launcher);
		mHolder.text_date.setText(mDrafList.get(position).getText_date());

		// Rows with an empty duration show the watch icon and a placeholder duration. Other rows
		// show their own duration.
		if (TextUtils.isEmpty(mDrafList.get(position).getText_timelong())) {
			mHolder.image_watch.setVisibility(View.VISIBLE);
			mHolder.text_timelong.setText("00:20");
		} else {
			mHolder.image_watch.setVisibility(View.GONE);
			mHolder.text_timelong.setText(mDrafList.get(position).getText_timelong());
		}
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		}
	}

	/**
	 * Cached child views of one row, stored as the row's tag so findViewById runs once per
	 * inflated row.
	 */
	class ViewHolder {
		ImageView image_media;
		ImageView image_delete;
		ImageView image_upload;
		ImageView image_watch;

		TextView text_timelong;
		TextView text_date;
	}

}
