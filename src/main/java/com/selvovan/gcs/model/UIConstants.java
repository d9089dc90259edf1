/*
 * Base landscape size, held as doubles, so 667 / UI_BASE_WIDTH_LAND gives 0.5 rather than integer
 * 0.
 */
package com.selvovan.gcs.model;

public class UIConstants {
    public static final double UI_BASE_WIDTH_LAND = 1334;
    public static final double UI_BASE_HEIGHT_LAND = 750;
}
