package com.selvovan.gcs.config;

import android.os.Environment;

/**
 * App-wide state shared between screens, preference keys and the flight log folder.
 */
public class Constant {

    /**
     * True while the video is the big view and the map the small one.
     */
    public static boolean isVideoBig = true;

    /**
     * Set when the link to the aircraft has just been made again; the flight screen skips its next
     * mode popup and clears it.
     */
    public static boolean reConnected = false;

    /**
     * Position of the chosen grid in the PowerEgg (AP01) camera settings.
     */
    public static int AP01_Grid = 0;

    /**
     * Position of the chosen grid in the PowerEye (F1) camera settings.
     */
    public static int F1_Grid = 0;

    /**
     * Set when CopyFoceManager has copied its file to the phone (or found nothing to copy).
     */
    public static boolean COPY_COMPLETE = false;

    /**
     * Whether the camera reports a usable SD card.
     */
    public static boolean SD_MONTED = false;

    /**
     * Set when the video cache has been cleared.
     */
    public static boolean CLEAND_VIDEO = false;

    /**
     * Set when the image cache has been cleared.
     */
    public static boolean CLEANED_IMAGE = false;

    /**
     * Screen size the flight screen measured (four times its small window).
     */
    public static int SCREENWIDTH = 0;
    public static int SCREENHEIGHT = 0;

    /**
     * Preference keys.
     */
    public static final String NOLONGER = "nolonger";
    public static final String TITLE = "title";

    /**
     * Folder the aircraft's flight logs are written to; FLIGHT_LOG_PATH_GET is the same folder
     * without the trailing slash, for listing and deleting its files.
     */
    public static final String FLIGHT_LOG_PATH = Environment.getExternalStorageDirectory() + "/GCS/FlightLog/";
    public static final String FLIGHT_LOG_PATH_GET = Environment.getExternalStorageDirectory() + "/GCS/FlightLog";
}
