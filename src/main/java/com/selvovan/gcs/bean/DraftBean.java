/*
 * Holds an image URL plus date and time-length text as plain strings, with getters and setters and
 * no checks. Every field starts null until its setter runs.
 */
package com.selvovan.gcs.bean;

public class DraftBean {
    private String imageUrl;

    private String text_date;

    private String text_timelong;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getText_date() {
        return text_date;
    }

    public void setText_date(String text_date) {
        this.text_date = text_date;
    }

    public String getText_timelong() {
        return text_timelong;
    }

    public void setText_timelong(String text_timelong) {
        this.text_timelong = text_timelong;
    }
}
