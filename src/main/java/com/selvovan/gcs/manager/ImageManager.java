package com.selvovan.gcs.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads pictures into ImageViews with Glide: from a web address (with an optional placeholder
 * shown until it arrives or when it fails) or from a file on the phone.
 */
public class ImageManager {

    private final Context mContext;

    public ImageManager(Context context) {
        mContext = context;
    }

    public void loadUrlImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).into(imageView);
    }

    public void loadUrlImage(String url, ImageView imageView, int placeholderRes) {
        Glide.with(mContext).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public void loadLocalImage(String path, ImageView imageView) {
        Glide.with(mContext).load(new File(path)).into(imageView);
    }
}
