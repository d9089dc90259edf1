package com.selvovan.gcs.view.photoalbum;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One page per picture file, shown whole; a tap on a picture asks the listener to hide the
 * screen's bars (the picture screen closes).
 */
public class PictureAdapter extends PagerAdapter {

    public interface OnHideTopAndBottomListener {
        void controlHide();
    }

    private final Context mContext;
    private final ArrayList<String> mPaths;
    private OnHideTopAndBottomListener mListener;

    public PictureAdapter(Context context, ArrayList<String> paths) {
        mContext = context;
        mPaths = paths;
    }

    public void setOnHideTopAndBottomListener(OnHideTopAndBottomListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(mPaths.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.controlHide();
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
