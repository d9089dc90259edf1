/*
 * An alarm callback for the SDK that accepts alarm codes and ignores them.
 */
package com.selvovan.powersdk.manage;

import com.selvovan.powersdk.callback.SystemStatusCallback;

/**
 * 报警处理类
 */
public class AlarmManager implements SystemStatusCallback.AlarmListener {

    @Override
    public void onAlarm(long alarm) {

    }

}
