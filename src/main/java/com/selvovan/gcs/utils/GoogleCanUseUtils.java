/*
 * Checks whether Google Play services can be used in this application and, when they can't, shows
 * the library's own error dialog for that status.
 */
package com.selvovan.gcs.utils;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selvovan.gcs.GCSApplication;

//gp 服务工具类
public class GoogleCanUseUtils {

    private int getStatus(GoogleApiAvailability instance) {
        int status = instance.isGooglePlayServicesAvailable(GCSApplication.getInstance());
        return status;
    }

    public boolean isGooglePlayServiceAvailable() {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int status = getStatus(instance);
        // Any status other than SUCCESS counts as unavailable.
        if (status != ConnectionResult.SUCCESS)
            return false;
        else
            return true;
    }

    public void getErrorLog(Activity activity) {
        if (activity == null) {
            return;
        }
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int status = getStatus(instance);
        // No dialog is shown for SUCCESS or for status -43. Request code 0 is passed, and a null
        // dialog, returned for a status with no user resolution, is skipped.
        if (status != -43 && status != ConnectionResult.SUCCESS) {
            Dialog errorDialog = instance.getErrorDialog(activity, status, 0);
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
    }
}
