/*
 * Pairs a SetType value from FlySettingsChildFragment with a params String; both are taken as
 * given.
 */
package com.selvovan.gcs.model.event;

import com.selvovan.gcs.ui.fgt.fly.FlySettingsChildFragment;

public class VFEvent {
    public FlySettingsChildFragment.SetType type;
    public String params;
    public VFEvent(FlySettingsChildFragment.SetType type, String params){
        this.type = type;
        this.params =params;
    }
}
