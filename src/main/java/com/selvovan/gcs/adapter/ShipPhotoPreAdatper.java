/*
 * Pages through a list of MedioModel photos, creating a full-size, black-backed PhotoView per page
 * and loading its image with Glide from a LAN host. instantiateItem returns the view itself as the
 * page key, which isViewFromObject compares and destroyItem removes. checkDate swaps in a new list
 * and refreshes; because getItemPosition always returns POSITION_NONE, every page is rebuilt on
 * refresh.
 */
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

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 *
 * 照片预览适配器
 */
public class ShipPhotoPreAdatper extends PagerAdapter {
    private Context context;
    private List<MedioModel> list;

    public ShipPhotoPreAdatper(List<MedioModel> list) {
        this.list = list;
    }

    public void checkDate(ArrayList<MedioModel> list) {
        setImageList(list);
        this.notifyDataSetChanged();
    }

    public void setImageList(ArrayList<MedioModel> imageList) {
        if (imageList != null) {
            this.list = imageList;
        } else {

            // A null list becomes empty, so getCount never dereferences null after a refresh.
            this.list = new ArrayList<MedioModel>();
        }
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
        // The Context is taken from the first container and reused for every later Glide request.
        if (context == null) {
            context = container.getContext();
        }
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setBackgroundColor(Color.BLACK);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Items with an empty path get no load and stay a plain black page.
        if (!TextUtils.isEmpty(list.get(position).getImagePath())) {

            // The host is the gcs.lan property, or its default prefix, with ".10/" and the item
            // path appended.
            Glide.with(context)
                        .load("http://" + System.getProperty("gcs.lan", "192.168.1") + ".10/" +list.get(position).getImagePath())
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
        return POSITION_NONE;
    }

 

}
