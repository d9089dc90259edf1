/*
 * Holds one plotted point: an int type code, plus x and deep, which the constructor sets, and y,
 * which only setY assigns.
 */
package com.selvovan.gcs.model;

public class FishModel {
    // 0 2米 1 4 米  2 6米 3 8米 4 10米 5 12米 6 14米 7 16米 8 18米 9 20米 10 22米
    int type;
    float x;
    float y;
    float deep;

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getDeep() {
        return deep;
    }

    public void setDeep(float deep) {
        this.deep = deep;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * y is not a parameter, so it stays 0.0f until setY is called after construction.
     */
    public FishModel(int type, float x, float deep) {
        this.type = type;
        this.x = x;
        this.deep=deep;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }
}
