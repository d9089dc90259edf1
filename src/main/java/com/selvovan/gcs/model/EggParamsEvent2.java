/*
 * Same shape as EggParamsEvent: a name string plus a CameraModel list. The list is kept by
 * reference, with no copy or null check.
 */
package com.selvovan.gcs.model;

import com.selvovan.gcs.fragment.eyesetting.CameraModel;

import java.util.List;

public class EggParamsEvent2 {

    public List<CameraModel> eggParamsEvents;
    public String className;

    public EggParamsEvent2(String className, List<CameraModel> eggParamsEvents) {
        this.className = className;
        this.eggParamsEvents = eggParamsEvents;
    }
}
