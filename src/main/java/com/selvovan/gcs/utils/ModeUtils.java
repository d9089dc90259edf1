/*
 * Maps a numeric flight mode code to its localized display name from string resources. Codes 1 to
 * 9, 16 and 17 have names; any other code yields the device-not-connected text.
 */
package com.selvovan.gcs.utils;

import android.content.Context;

import com.selvovan.gcs.R;

public class ModeUtils {

    public String getTheModeForString(int modeoflight, Context context) {
        switch (modeoflight) {
            case 1:
                return context.getString(R.string.sf_manual);
            case 2:
                return context.getString(R.string.sf_hold_hight);
            case 3:
                return context.getString(R.string.sf_hold_position);
            case 4:
                return context.getString(R.string.waypoint_plan);
            case 5:
                return context.getString(R.string.sf_take_off);
            case 6:
                return context.getString(R.string.sf_land);
            case 7:
                return context.getString(R.string.sf_return);
            case 8:
                return context.getString(R.string.sf_simple);
            case 9:
                return context.getString(R.string.sf_circle_mode);
            case 16:
                return context.getString(R.string.follow_me_mode);
            case 17:
                return context.getString(R.string.sf_hovered);
            default:
                break;
        }

        // Reached through the default branch, so an unknown code, including 0, shows the
        // device-not-connected string instead of a mode name.
        return context.getString(R.string.device_not_connect);
    }


}
