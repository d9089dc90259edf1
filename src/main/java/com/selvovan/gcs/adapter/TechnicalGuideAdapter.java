/*
 * Lists device types, each row showing the device name and, when a path is present, its picture
 * loaded through Volley. All instances share one lazily created static request queue. Each
 * instance wraps that queue in its own ImageLoader and BitmapCache, so decoded bitmaps are not
 * shared between adapters.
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
import com.selvovan.gcs.model.DeviceTypes;
import com.selvovan.gcs.net.cache.BitmapCache;
import com.selvovan.gcs.tools.InterfaceUtils;

public class TechnicalGuideAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference, and its length is the row count, so it must not be null.
	 */
	private DeviceTypes[]mDeviceTypes;
	private ImageLoader mImageLoader;
	private static RequestQueue sQueue;

	public TechnicalGuideAdapter(Context mContext, DeviceTypes[] mDeviceTypes) {
		super();
		this.mContext = mContext;
		this.mDeviceTypes = mDeviceTypes;
		// One queue, bound to the application context, is shared by all adapters. Each adapter has
		// its own cache.
		synchronized (TechnicalGuideAdapter.class) {
			// Holding the class lock makes the check and the creation one step, so constructors on
			// different threads still build only one queue.
			if (sQueue == null) {
				sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
			}
		}
		mImageLoader = new ImageLoader(sQueue,new BitmapCache());
	}

	@Override
	public int getCount() {
		return mDeviceTypes.length;
	}

	@Override
	public Object getItem(int i) {
		return mDeviceTypes[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder mHolder;
		if (view == null){
			// Inflated against the grid or list parent without attaching, so the root's layout_
			// attributes apply.
			view = LayoutInflater.from(mContext).inflate(R.layout.technical_guide_adapter,viewGroup,false);
			mHolder = new ViewHolder();
			mHolder.mTextView = (TextView) view.findViewById(R.id.text_technical_egg);
			mHolder.mImageView = (NetworkImageView) view.findViewById(R.id.image_technical_egg);
			view.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) view.getTag();
		}
		String productName = mDeviceTypes[i].getDevicename();
		mHolder.mTextView.setText(productName);
		String imageUrl = mDeviceTypes[i].getDeviceimage();
		// With an empty or null path the image view is not touched on this bind.
		if (!TextUtils.isEmpty(imageUrl)){
			mHolder.mImageView.setImageUrl(InterfaceUtils.IMAGE+imageUrl,mImageLoader);
		}
		return view;
	}

	class ViewHolder{
		private TextView mTextView;
		private NetworkImageView mImageView;
	}
}
