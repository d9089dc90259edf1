/*
 * Pairs a text string with a float location; both fields are public and mutable.
 */
package com.selvovan.gcs.model;

public class TextAndLocation {
    public String text;
    public float location;

    public TextAndLocation(String text, float location) {
        this.text = text;
        this.location = location;
    }
}
