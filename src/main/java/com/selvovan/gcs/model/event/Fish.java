/*
 * Plain record of x, y, type and deep; with no constructor, fields start at zero.
 */
package com.selvovan.gcs.model.event;

public class Fish {
    public double x;
    public double y;
    public int type;
    public float deep;

}
