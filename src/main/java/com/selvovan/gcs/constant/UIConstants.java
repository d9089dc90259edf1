/*
 * Fixes the landscape design size at 1334 by 750, stored as doubles so division by them avoids
 * integer truncation.
 */
package com.selvovan.gcs.constant;

public class UIConstants {
    //定义UI设计的宽高

    //定义UI设计1334*750  地图+底部+右边
    public static final double UI_BASE_WIDTH_LAND = 1334;
    public static final double UI_BASE_HEIGHT_LAND = 750;

}
