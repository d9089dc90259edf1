/*
 * Wraps one boolean, fixed at construction and read back through getFlag.
 */
package com.selvovan.gcs.bean;

public class BooleanEvent {

    private boolean flag = false;

    public BooleanEvent(boolean b) {
        this.flag = b;
    }

    public boolean getFlag() {
        return flag;
    }

}
