/*
 * Process-wide holder, created lazily on the first getInstance call, that lets fragments show or
 * hide the back icon belonging to MediaSettingMain.
 */
package com.selvovan.gcs.fragment.mediaSetting;

import android.view.View;
import android.widget.ImageView;

public class MediaSettingMainViewController {

    private static MediaSettingMainViewController instance;
    private ImageView backIV;

    private MediaSettingMainViewController() {
    }

    public static MediaSettingMainViewController getInstance() {
        if (instance == null) {
            instance = new MediaSettingMainViewController();
        }
        return instance;
    }

    public void registBackIV(ImageView backIV) {
        this.backIV = backIV;
    }

    /**
     * registBackIV must have run first; until then backIV is null and both visibility methods
     * throw NullPointerException.
     */
    public void viewBackIV() {
        backIV.setVisibility(View.VISIBLE);
    }

    public void goneBackIV() {
        backIV.setVisibility(View.GONE);
    }

    public ImageView getBackIV() {
        return backIV;
    }

}
