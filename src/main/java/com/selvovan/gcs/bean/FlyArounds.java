package com.selvovan.gcs.bean;

/**
 * A fly-circle post in the list.
 */
public class FlyArounds {
    private String id;

    public String getId() {
        return id;
    }
}
