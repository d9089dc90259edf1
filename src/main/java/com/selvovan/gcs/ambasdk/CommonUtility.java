/*
 * Holds two shared string constants, a key name and a log tag.
 */
package com.selvovan.gcs.ambasdk;

public class CommonUtility {


    public final static String PLAYER_EXTRA = "player_extra_url";
    public static final String LOG_TAG = "General";


}
