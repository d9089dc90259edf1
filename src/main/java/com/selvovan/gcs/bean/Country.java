package com.selvovan.gcs.bean;

/**
 * A country of the older settings: its flag picture and its name, as resources.
 */
public class Country {

    private int image;
    private int name;

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(int name) {
        this.name = name;
    }
}
