/*
 * Pairs an event string with an int count, both public and set at construction.
 */
package com.selvovan.gcs.model;

/**
 *
 * 用于比对转换过后照片信息个数
 */

public class PhotoEvent {

    public  String event;
    public int size;

    public PhotoEvent(String event, int size) {
        this.event = event;
        this.size = size;
    }
}
