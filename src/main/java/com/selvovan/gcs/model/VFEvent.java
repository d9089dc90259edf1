/*
 * Pairs a VFParamsFragment.SetType with a params string. Both are public and assigned at
 * construction without checks.
 */
package com.selvovan.gcs.model;

import com.selvovan.gcs.fragment.aircraftsettings.VFParamsFragment;

public class VFEvent {

    public VFParamsFragment.SetType type;
    public String params;

    public VFEvent(VFParamsFragment.SetType type,String params) {
        this.type = type;
        this.params = params;
    }
}
