package com.selvovan.gcs.bean;

/**
 * A function tile of the fly academy page, as the server lists it under "icons": its name, its
 * icon and the page it opens.
 */
public class Icons {

    private String iconname;
    private String iconurl;
    private String clickurl;

    public String getIconname() {
        return iconname;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getClickurl() {
        return clickurl;
    }
}
