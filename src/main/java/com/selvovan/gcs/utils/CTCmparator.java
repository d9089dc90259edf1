/*
 * Orders media models by modification time, newest first, by comparing b to a.
 */
package com.selvovan.gcs.utils;

import com.selvovan.gcs.model.MedioModel;

import java.util.Comparator;

public class CTCmparator implements Comparator<MedioModel> {
    @Override
    public int compare(MedioModel a, MedioModel b) {

        return b.getModifyTime().compareTo(a.getModifyTime());
    }
}
