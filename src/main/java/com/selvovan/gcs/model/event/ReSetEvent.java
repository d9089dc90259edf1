/*
 * Wraps a list of MedioModel items; the given list reference is stored as is.
 */
package com.selvovan.gcs.model.event;

import com.selvovan.gcs.model.MedioModel;

import java.util.List;

public class ReSetEvent {
    public ReSetEvent(List<MedioModel> infos){
        this.infos = infos;
    }
    public List<MedioModel> infos;
}
