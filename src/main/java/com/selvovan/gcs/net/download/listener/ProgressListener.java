package com.selvovan.gcs.net.download.listener;

/**
 * Fraction done is currentBytes / contentLength, e.g. 512 of 2048 gives 0.25.
 */
public interface ProgressListener {
    /***
     * @param currentBytes 已经写入的大小
     * @param contentLength 文件大小
     * @param done true 写入完成
     */
    void onProgress(long currentBytes, long contentLength, boolean done);
}
