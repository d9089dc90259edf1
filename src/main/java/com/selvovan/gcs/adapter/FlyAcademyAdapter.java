/*
 * Shows academy tutorials as rows with an image above an introduction text. Each image is loaded
 * with Glide, and its container is resized to the image's aspect ratio at a fixed width.
 * createView captures the Context from the first parent, and bindViewAndDatas then loads through
 * that Context, so a row must be created before any bind. Each holder's pending image request is
 * kept in mTargets so that a rebind can cancel it before starting a new one.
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
import java.util.Map;
import java.util.WeakHashMap;

public class FlyAcademyAdapter extends CommonAdapter<FlyAcademy> {

    private ImageManager mImageManager;
    /**
     * Fixed item width given by the caller; every loaded bitmap's container is set to this width
     * and a height scaled from it.
     */
    private int width;
    private Context mContext;
    /**
     * Maps a holder to its in-flight Glide target. Weak keys let an entry disappear once its
     * holder is no longer referenced elsewhere.
     */
    private final Map<BaseViewHolder, SimpleTarget<Bitmap>> mTargets = new WeakHashMap<BaseViewHolder, SimpleTarget<Bitmap>>();

    public FlyAcademyAdapter(List<FlyAcademy> listDatas, int width) {
        super(listDatas);
        this.width = width;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        if (mImageManager == null) {
            mImageManager = new ImageManager(parent.getContext());
        }
        if (mContext == null) {
            mContext = parent.getContext();
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_academy_item_layout, parent, false);
    }

    @Override
    protected void bindViewAndDatas(final BaseViewHolder holder, FlyAcademy object) {
        final FlyAcademyHolder mHolder = (FlyAcademyHolder) holder;

        // The base comes from the gcs.api system property, with a built-in default when it is
        // unset, and the model's image path is appended unchanged.
        String imageUrl = System.getProperty("gcs.api", "http://media.example") + object.getImageurl();

        // Cancelling the old request stops a late bitmap from a previous item from resizing or
        // filling this reused row. Meanwhile the placeholder is shown again.
        SimpleTarget<Bitmap> previous = mTargets.remove(holder);
        if (previous != null) {
            Glide.clear(previous);
            mHolder.academy_image.setImageResource(R.mipmap.pictures_no);
        }

        SimpleTarget<Bitmap> target = Glide.with(mContext).load(imageUrl).asBitmap()
                .placeholder(R.mipmap.pictures_no).error(R.mipmap.pictures_no)
                .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // keep the image's aspect ratio at the fixed item width
                float scaleXY = (float) resource.getHeight() / (float) resource.getWidth();
                // For example, a width of 1080 and an 800x600 bitmap give a scaleXY of 0.75 and a
                // height of 810; the int cast truncates any fraction.
                int height = (int) (width * scaleXY);
                ViewGroup.LayoutParams layoutParams = ((FlyAcademyHolder) holder).serLin.getLayoutParams();

                layoutParams.height = height;
                layoutParams.width = width;
                mHolder.serLin.setLayoutParams(layoutParams);
                mHolder.academy_image.setImageBitmap(resource);
            }
        });
        mTargets.put(holder, target);

        mHolder.academy_detail.setText(object.getTutorialintroduce());
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new FlyAcademyHolder(itemView);
    }
}
