package com.selvovan.gcs.view;

/**
 * A point on a drawn curve: its x and y in view pixels.
 */
public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
