/*
 * Lazily creates and returns one shared RequestNetService; the private constructor keeps callers
 * on getInstance.
 */
package com.selvovan.gcs.utils;

import com.selvovan.gcs.RequestNetService;

public class RequestNetServiceHelper {
    private RequestNetServiceHelper(){}
    private static RequestNetService mR;
    public static RequestNetService getInstance(){
        if (mR == null){
            mR = new RequestNetService();
        }
        return mR;
    }

    public void bindService(){
    }
}
