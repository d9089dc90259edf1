package com.selvovan.gcs.utils;

import android.view.View;

/**
 * Typed findViewById on a root view.
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
