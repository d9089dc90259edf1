package com.selvovan.gcs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selvovan.gcs.R;
import com.selvovan.gcs.model.MedioModel;
import com.selvovan.gcs.view.MatrixImageView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 照片预览适配器: one zoomable page per album photo, loaded from its file. A single tap on a page
 * goes to the screen when it implements MatrixImageView.OnSingleTapListener.
 */
public class PhotoPreAdatper extends PagerAdapter {
    private Context context;
    private List<MedioModel> list;

    public PhotoPreAdatper(List<MedioModel> list) {
        this.list = list;
    }

    /**
     * Replaces the images and refreshes the pager; a null list becomes an empty one.
     */
    public void checkDate(ArrayList<MedioModel> list) {
        this.list = list != null ? list : new ArrayList<MedioModel>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        if (context == null) {
            context = container.getContext();
        }
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setBackgroundColor(Color.BLACK);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (context instanceof MatrixImageView.OnSingleTapListener) {
            final MatrixImageView.OnSingleTapListener tapListener = (MatrixImageView.OnSingleTapListener) context;
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    tapListener.onSingleTap();
                }
            });
        }
        if (!TextUtils.isEmpty(list.get(position).getImagePath())) {
            Glide.with(context)
                    .load(list.get(position).getImagePath())
                    .placeholder(R.mipmap.pictures_no)
                    .error(R.mipmap.pictures_no)
                    .crossFade()
                    .priority(Priority.HIGH)
                    .into(photoView);
        }
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt after checkDate, so pages after a deleted photo show their new photo.
        return POSITION_NONE;
    }
}
