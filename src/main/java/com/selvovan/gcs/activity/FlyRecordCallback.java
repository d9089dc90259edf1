/*
 * Handles the OkHttp result of a flight-history request for a MyFlyRecord screen and works only
 * through that activity's fields: progress, fragMentMap and mRecords. A successful non-empty body
 * is parsed with Gson into FlightHistoryResult and its records are stored in flyRecord.mRecords.
 * When there are records, getNetFlightLogs runs first, and then setDatas redraws the screen on the
 * UI thread. On failure, an empty body or an error status, the screen is redrawn only if
 * fragMentMap already holds entries.
 */
package com.selvovan.gcs.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvovan.gcs.R;
import com.selvovan.gcs.bean.FlightHistoryResult;
import com.selvovan.gcs.tools.LogUtil;
import com.selvovan.gcs.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FlyRecordCallback implements Callback {
    /**
     * Owning activity whose progress dialog, fragment map and record array this callback reads and
     * writes.
     */
    final MyFlyRecord flyRecord;

    FlyRecordCallback(MyFlyRecord flyRecord) {
        this.flyRecord = flyRecord;
    }

    public void onFailure(Call call, IOException e) {
        LogUtil.e("onFailure", "okhttp request failure = " + e.toString());
        if (flyRecord.progress != null) {
            flyRecord.progress.dismiss();
        }
        // With an empty fragMentMap there is nothing to redraw, so a failed request leaves the
        // screen unchanged and shows no message.
        if (flyRecord.fragMentMap.size() > 0) {
            // OkHttp calls Callback methods on its own worker thread, so the view refresh is
            // posted to the activity's UI thread.
            flyRecord.runOnUiThread(new Runnable() {
                public void run() {
                    flyRecord.setDatas();
                }
            });
        }
    }

    public void onResponse(Call call, Response response) throws IOException {
        if (flyRecord.progress != null) {
            flyRecord.progress.dismiss();
        }
        if (response.isSuccessful()) {
            // string() reads the whole body into memory and consumes it, so the body can be read
            // only this once.
            String result = response.body().string();
            LogUtil.e("onResponse", "okhttp response = " + result);
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                FlightHistoryResult recordResults = gson.fromJson(result, FlightHistoryResult.class);
                // mRecords is overwritten even when the parsed array is null, which clears any
                // earlier records.
                flyRecord.mRecords = recordResults.getFlighthistorys();
                // A null or zero-length array neither fetches logs nor redraws. getNetFlightLogs
                // is called here on the callback thread, before setDatas is posted.
                if (flyRecord.mRecords != null && flyRecord.mRecords.length > 0) {
                    flyRecord.getNetFlightLogs();
                    flyRecord.runOnUiThread(new Runnable() {
                        public void run() {
                            flyRecord.setDatas();
                        }
                    });
                }

            } else {
                if (flyRecord.fragMentMap.size() > 0) {
                    flyRecord.runOnUiThread(new Runnable() {
                        public void run() {
                            flyRecord.setDatas();
                        }
                    });
                }
            }
        } else {
            // The error body is never read, so the response is closed here to release the
            // connection.
            response.close();
            if (flyRecord.fragMentMap.size() > 0) {
                flyRecord.runOnUiThread(new Runnable() {
                    public void run() {
                        flyRecord.setDatas();
                    }
                });
            } else {
                // Nothing cached to fall back on, so the user sees the get-data error as a long
                // toast.
                ToastUtil.longToast(flyRecord, flyRecord.getString(R.string.get_data_error));
            }
        }
    }
}
