/*
 * Decides which map to show and records the choice with setGaoDeShow, so the stored flag always
 * matches the value getMapType returns.
 */
package com.selvovan.gcs.manager;

import android.content.Context;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.SPHelperUtils;

public class MapTypeManager {

    private SPHelperUtils mSPHelper;
    private Context mContext;

    public MapTypeManager(Context mContext) {
        this.mContext = mContext;
        this.mSPHelper = SPHelperUtils.getInstance(mContext);
    }

    public boolean getMapType(){
        // Before first load, the choice comes from LanguageUtils.getNatLanguage and canGoogle.
        // Afterwards the stored flag is kept, unless canGoogle is false, which forces true. This
        // method reads the first-load flag but never sets it.
        if (!mSPHelper.getFirstLoadMap()) {
            if (LanguageUtils.getNatLanguage(mContext) || !GCSApplication.getInstance().canGoogle) { //中文
                mSPHelper.setGaoDeShow(true);
                return true;
            } else {
                mSPHelper.setGaoDeShow(false);
                return false;
            }
        } else {
            if (GCSApplication.getInstance().canGoogle) {
                boolean gaodeshow = SPHelperUtils.getInstance(mContext).getGaoDeShow();
                if (!gaodeshow) {
                    mSPHelper.setGaoDeShow(false);
                    return false;
                } else {
                    mSPHelper.setGaoDeShow(true);
                    return true;
                }

            } else {
                mSPHelper.setGaoDeShow(true);
                return true;
            }
        }
    }
}
