package com.raltatix.services.android.lib.gcs.action;

/**
 * Constants only. Each action string is qualified with the package name so it stays distinct from
 * intent actions defined elsewhere.
 */
public class FollowMeActions {

    // Key to the type of the active follow me for the vehicle.
    public static final String EXTRA_FOLLOW_TYPE = "extra_follow_type";

    /**
     * Used to enable follow me for the vehicle being controlled.
     */
    public static final String ACTION_ENABLE_FOLLOW_ME = "com.raltatix.services.android.action.ENABLE_FOLLOW_ME";

    /**
     * Used to disable the active follow me mode for the vehicle being controlled.
     */
    public static final String ACTION_DISABLE_FOLLOW_ME = "com.raltatix.services.android.action.DISABLE_FOLLOW_ME";

    /**
     * Used to update the parameters of the active follow for the vehicle being controlled.
     */
    public static final String ACTION_UPDATE_FOLLOW_PARAMS = "com.raltatix.services.android.action.UPDATE_FOLLOW_PARAMS";

    /**
     * Private constructor to prevent instantiation.
     */
    private FollowMeActions() {}
}
