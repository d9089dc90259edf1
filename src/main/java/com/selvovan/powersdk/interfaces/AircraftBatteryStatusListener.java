/*
 * Receives each non-null battery status notification forwarded by the battery manager.
 */
package com.selvovan.powersdk.interfaces;

import com.selvovan.powersdk.param.BatteryStatusNotifyParam;

public interface AircraftBatteryStatusListener {

    /**
     * 飞机电池状态
     */
    void getBatteryStatus(BatteryStatusNotifyParam param);

}
