/*
 * Callback interface receiving two points' x and y floats, one per method.
 */
package com.selvovan.powersdk.callback;

public interface FlySafetyAreaInterface {
    void mSafeAreaP1x(float value);
    void mSafeAreaP1y(float value);
    void mSafeAreaP2x(float value);
    void mSafeAreaP2y(float value);
}
