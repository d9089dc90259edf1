package com.selvovan.gcs.commonlibrary.utils;

/**
 * Null checks for objects.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
