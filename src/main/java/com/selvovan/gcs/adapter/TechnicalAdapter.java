/*
 * Fills a grid of technical support categories from Results.getTechsurtypes(), each cell showing a
 * category name and an icon. Icons with a path load over the network through this adapter's own
 * ImageLoader on a static shared queue, and the first four cells get a local placeholder chosen by
 * position. Cells without a path show a bundled drawable as the background instead.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.Results;
import com.selvovan.gcs.net.cache.BitmapCache;
import com.selvovan.gcs.tools.InterfaceUtils;
import com.selvovan.gcs.tools.LogUtil;

public class TechnicalAdapter extends BaseAdapter {
	private Context mContext;
	private Results mResults;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	/**
	 * Holds the most recently bound category name and is overwritten on every getView.
	 */
	private String detailTitle = "";
	/**
	 * Shared by all instances and created once from the application context.
	 */
	private static RequestQueue sQueue;

	public TechnicalAdapter(Context mContext, Results mResults) {
		super();
		this.mContext = mContext;
		this.mResults = mResults;
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		mQueue = sQueue;
		mImageLoader = new ImageLoader(mQueue,new BitmapCache());
	}

	@Override
	public int getCount() {
		// A null category array counts as an empty grid.
		return mResults.getTechsurtypes() != null?mResults.getTechsurtypes().length:0;
	}

	@Override
	public Object getItem(int position) {
		// With a null array this returns the Integer 0 instead of a category.
		return mResults.getTechsurtypes() != null?mResults.getTechsurtypes()[position]:0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_gridview_support, parent, false);
			mHolder.mTextView = (TextView) convertView
					.findViewById(R.id.text_technical);
			mHolder.mImageView = (NetworkImageView) convertView
					.findViewById(R.id.pic_technical);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// The array is dereferenced without a null check, which holds because getView runs only
		// for positions below a positive getCount.
		detailTitle = mResults.getTechsurtypes()[position].getTsname();
		mHolder.mTextView.setText(detailTitle);
		String imageUrl = mResults.getTechsurtypes()[position].getIconurl();
		if (!TextUtils.isEmpty(imageUrl)) {
			LogUtil.e("===>",InterfaceUtils.IMAGE+imageUrl);
			mHolder.mImageView.setImageUrl(InterfaceUtils.IMAGE+imageUrl,mImageLoader);
			// Only positions 0 to 3 set a placeholder and error drawable here, and every later
			// position sets none.
			switch (position) {
				case 0:
					mHolder.mImageView.setDefaultImageResId(R.drawable.battery);
					mHolder.mImageView.setErrorImageResId(R.drawable.battery);
					break;
				case 1:
					mHolder.mImageView.setDefaultImageResId(R.drawable.line);
					mHolder.mImageView.setErrorImageResId(R.drawable.line);
					break;
				case 2:
					mHolder.mImageView.setDefaultImageResId(R.drawable.remote_control);
					mHolder.mImageView.setErrorImageResId(R.drawable.remote_control);
					break;
				case 3:
					mHolder.mImageView.setDefaultImageResId(R.drawable.holder);
					mHolder.mImageView.setErrorImageResId(R.drawable.holder);
					break;
				default:
					break;
			}
		} else {
			// Clearing the default image and the URL leaves no network image in front, so the
			// background from getImageSrc shows, also on a recycled cell.
			mHolder.mImageView.setDefaultImageResId(0);
			mHolder.mImageView.setImageUrl(null, mImageLoader);
			mHolder.mImageView.setBackgroundResource(mResults.getTechsurtypes()[position].getImageSrc());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView mTextView;
		private NetworkImageView mImageView;

	}

}
