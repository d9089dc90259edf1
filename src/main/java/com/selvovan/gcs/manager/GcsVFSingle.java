/*
 * Callback interface with one method receiving two ints, res and reh.
 */
package com.selvovan.gcs.manager;

public interface GcsVFSingle {
    void setRes(int res,int reh);
}
