/*
 * Pairs a class name with a list of CameraModel entries. The list reference is stored as passed,
 * not copied, so the sender's later changes show here.
 */
package com.selvovan.gcs.model;

import com.selvovan.gcs.fragment.eyesetting.CameraModel;

import java.util.List;

public class EggParamsEvent {
    public String className;
    public List<CameraModel> eggParamsEvents;


    public EggParamsEvent(String className, List<CameraModel> eggParamsEvents) {
        this.className = className;
        this.eggParamsEvents = eggParamsEvents;
    }

}
