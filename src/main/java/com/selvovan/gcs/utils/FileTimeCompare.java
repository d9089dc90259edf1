package com.selvovan.gcs.utils;

import com.selvovan.gcs.model.History;

import java.util.Comparator;

/**
 * Orders histories by the time their file was last written, newest first.
 */
public class FileTimeCompare implements Comparator<History> {
    @Override
    public int compare(History a, History b) {
        return Long.compare(b.getModifytime(), a.getModifytime());
    }
}
