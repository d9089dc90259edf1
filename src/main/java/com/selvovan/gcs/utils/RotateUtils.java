/*
 * Converts a point into a yaw and pitch speed pair, each with a dead zone around its rest value
 * and clamped to -1000..1000, returned as a Point with yaw in x and pitch in y.
 */
package com.selvovan.gcs.utils;

import android.graphics.Point;
import android.graphics.PointF;

public class RotateUtils {
    private final static String TAG = "RotateUtils";
    public static Point getMotionPoint(PointF pi){
        int yawSpeed = 0;
        int intPitSpeed = 0;
        float mapX = pi.x;
        float mapY = pi.y;
        // An x inside (-5, 5) gives no yaw. Beyond that, speed grows by 25 per unit, so x = 15
        // gives 250 and the cap is reached at x = 45.
        if (mapX <= -5) {
            yawSpeed = (int) ((mapX + 5) * 25);
            if (yawSpeed < -1000)
                yawSpeed = -1000;
        } else if (mapX >= 5) {
            yawSpeed = (int) ((mapX - 5) * 25);
            if (yawSpeed > 1000) {
                yawSpeed = 1000;
            }
        }
        // A y between -40 and -25 gives no pitch. Beyond that, speed grows by 100/3 per unit, so y
        // = -10 gives 500 and y = -55 gives -500.
        if (mapY <= -40) {
            intPitSpeed = (int) ((mapY + 40) * 100.0f / 3.0f);
            if (intPitSpeed < -1000)
                intPitSpeed = -1000;
        } else if (mapY >= -25) {
            intPitSpeed = (int) ((mapY + 25) * 100.0f / 3.0f);
            if (intPitSpeed > 1000) {
                intPitSpeed = 1000;
            }
        }
        return new Point(yawSpeed,intPitSpeed);
    }

    public static Point getVrPoint(PointF pi,float heading){
        int yawSpeed = 0;
        int intPitSpeed = 0;

        float mapX = pi.x;
        // Pitch is measured from y = -90, so y = -60 gives 30 and a pitch speed of (30 - 5) * 20 =
        // 500.
        float mapY = pi.y + 90;

        float yaw = 0;

        // Near ±180 the outer branches wrap the difference by 360: heading -170 with x 170 gives
        // 170 - 360 + 170 = -20 rather than 340. When the wrapped value falls outside ±80, yaw is
        // set to 80 with the sign of the plain difference.
        if (heading < -100) {
            if (mapX < 0) {
                yaw = mapX - heading;
            } else {
                if (mapX > (180 - (80 - (180 + heading)))) {
                    yaw = mapX - 180 + (-180 - heading);
                } else {
                    yaw = 80;
                }
            }

        } else if (heading > 100) {
            if (mapX > 0) {
                yaw = mapX - heading;
            } else {

                if (mapX < (80 - (180 - heading) + (-180))) {
                    yaw = mapX + 180 + (180 - heading);
                } else {
                    yaw = -80;
                }
            }
        } else {
            yaw = mapX - heading;
        }
        yaw = Math.min(Math.max(-80,yaw),80);


        if (yaw <= -5) {
            // Past the dead zone of 5, speed grows by 1000/75 per unit, so the ±80 limit maps
            // exactly to ±1000 and a yaw of 20 gives 200.
            yawSpeed = (int) ((yaw + 5) * 1000.0f / 75.0f);
            yawSpeed = Math.max(yawSpeed,-1000);
        } else if (yaw >= 5) {
            yawSpeed = (int) ((yaw - 5) * 1000.0f / 75.0f);
            yawSpeed = Math.min(yawSpeed,1000);
        }
        if (mapY < -5) {
            intPitSpeed = (int) ((mapY + 5) * 1000.0f / 50.0f);
            intPitSpeed = Math.max(intPitSpeed,-1000);
        } else if (mapY > 5) {
            intPitSpeed = (int) ((mapY - 5) * 1000.0f / 50.0f);
            intPitSpeed = Math.min(intPitSpeed,1000);
        }

        return new Point(yawSpeed,intPitSpeed);
    }
}
