/*
 * Forwards each received broadcast to the registered callback as the current network type read
 * through NetUtils; with no callback set, broadcasts are ignored.
 */
package com.selvovan.gcs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvovan.gcs.callback.NetStateCallBack;
import com.selvovan.gcs.utils.NetUtils;

/**
* 接收网络状态变更
 */

public class NetStateReceiver extends BroadcastReceiver {

    NetStateCallBack callBack = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callBack != null) {
            callBack.onNetState(NetUtils.getNetWorkType(context));
        }
    }

    /**
     * Replaces any earlier callback; passing null stops delivery.
     */
    public void setOnNetStateCallBack(NetStateCallBack callback) {
        callBack = callback;
    }
}
