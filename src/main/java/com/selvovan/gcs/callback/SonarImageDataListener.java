/*
 * Listener handed a byte buffer and an int length when image data arrives.
 */
package com.selvovan.gcs.callback;

public interface SonarImageDataListener {
    //当图像展示时
    void setImagerData(byte[] data, int length);

}
