/*
 * Supplies the page views for an indicator banner whose data items are Integer values. Each page
 * inflates an item layout and loads its Integer into the ImageView through Glide. That ImageView
 * is also appended to a list that callers read with getImgList.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvovan.gcs.R;
import com.selvovan.gcs.view.banner.BaseIndicatorBanner;

import java.util.ArrayList;
import java.util.List;

public class FlyTypeBanner extends BaseIndicatorBanner<Integer, FlyTypeBanner> {

    /**
     * Grows by one entry per onCreateItemView call, in call order, and getImgList returns this
     * same list object.
     */
    private List<ImageView> imgList = new ArrayList<>();

    public FlyTypeBanner(Context context) {
        this(context, null);
    }

    public FlyTypeBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyTypeBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public View onCreateItemView(int position) {
        View mView = View.inflate(mContext, R.layout.gcs_fly_banner_item_layout, null);
        ImageView imgId = mView.findViewById(R.id.img_fly_type);
        imgList.add(imgId);
        // mDatas is held by the base banner, and position must index into it. Glide's
        // load(Integer) treats the value as a drawable resource id.
        Integer url = mDatas.get(position);
        Glide.with(mContext).load(url)
                .into(imgId);
        return mView;
    }

    public List<ImageView> getImgList() {
        return imgList;
    }

}
