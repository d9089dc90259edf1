/*
 * Orders media models by creation time in reverse natural order, largest value first.
 */
package com.selvovan.gcs.utils;

import com.selvovan.gcs.model.MedioModel;

import java.util.Comparator;

public class YMComparator implements Comparator<MedioModel> {
    @Override
    public int compare(MedioModel lhs, MedioModel rhs) {
        return rhs.getCretaTime().compareTo(lhs.getCretaTime());
    }
}
