package com.raltatix.services.android.lib.gcs.follow;

/**
 * Follow-me state; follow-me runs on the vehicle here, so the app keeps none.
 */
public class FollowState {
}
