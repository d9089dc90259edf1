/*
 * Pairs a SetType value from UnderWaterActivity with a params String; both are taken as given.
 */
package com.selvovan.gcs.model.event;

import com.selvovan.gcs.ui.aty.water.UnderWaterActivity;

public class WaterModeEvent {
    public UnderWaterActivity.SetType type;
    public String params;
    public WaterModeEvent(UnderWaterActivity.SetType type, String params){
        this.type = type;
        this.params =params;
    }
}
