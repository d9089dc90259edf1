/*
 * Binds FlyAcademy items into rows that show a remote image and an introduction text, sizing each
 * image area to the screen width given at construction. createView caches the parent's Context in
 * mContext, and bindViewAndDatas later hands that Context to Glide, so views must be created
 * before any row is bound. Each image view's tag holds its current Glide target, so a recycled row
 * can cancel the load it started before.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.FlyAcademyHolder;
import com.selvovan.gcs.manager.ImageManager;
import com.selvovan.gcs.model.FlyAcademy;

import java.util.List;

public class ServiceRightAdapter extends CommonAdapter<FlyAcademy> {

    private ImageManager mImageManager;
    /**
     * Target width in pixels for the image area; the height is derived from each loaded bitmap's
     * aspect ratio.
     */
    private int width;
    private Context mContext;
    public ServiceRightAdapter(List<FlyAcademy> list, int screenWidth) {
        super(list);
        width = screenWidth;

    }

    @Override
    protected void bindViewAndDatas(final BaseViewHolder holder, final FlyAcademy mAcademy) {

        final FlyAcademyHolder mHolder = (FlyAcademyHolder) holder;

        // The base address comes from the gcs.api system property, falling back to the fixed
        // default, with the item's image path appended.
        String url = System.getProperty("gcs.api", "http://media.example") + mAcademy.getImageurl();
        //在得到bitmap时,根据屏幕宽度设置显示的宽高
        Object previous = mHolder.academy_image.getTag();
        // Clearing the earlier target stops a slow load for the row's old item from landing in the
        // reused view.
        if (previous instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) previous);
        }
        mHolder.academy_image.setTag(Glide
                .with(mContext)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.pictures_no)
                .error(R.mipmap.pictures_no)
                .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                              float width1 = (float) resource.getWidth();
                              float height1 = (float) resource.getHeight();
                              // Keeps the bitmap's aspect ratio: an 800x400 bitmap with width 1080
                              // gives 0.5 and a height of 540.
                              float result = height1/width1;
                              int height =(int) (result * width);
                              ViewGroup.LayoutParams layoutParams = ((FlyAcademyHolder) holder).serLin.getLayoutParams();
                              layoutParams.height = height;
                              layoutParams.width = width;
                              //此drawable经过宽高调整
                              mHolder.serLin.setLayoutParams(layoutParams);
                              mHolder.academy_image.setImageBitmap(resource);
                          }
                      }
                ));
        mHolder.academy_detail.setText(mAcademy.getTutorialintroduce());

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        mImageManager = (mImageManager == null) ? new ImageManager(parent.getContext()) : mImageManager;
        mContext =  (mContext == null) ?  parent.getContext() : mContext;
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_academy_item_layout, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new FlyAcademyHolder(view);
    }
}
