package com.selvovan.gcs.view;

/*
* up/down ListView
* */
public interface Pullable {
    /**
     * top
     */
    boolean canPullDown();

    /**
     * bottom
     */
    boolean canPullUp();
}
