/*
 * Callback interface with one method receiving a long alarmStyle value.
 */
package com.selvovan.gcs.manager;

public interface GcsDoAlarmListener {
    void doAlarm(long alarmStyle);
}
