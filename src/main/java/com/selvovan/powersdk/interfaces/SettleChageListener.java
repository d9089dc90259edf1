/*
 * One callback that passes a single int value named settle.
 */
package com.selvovan.powersdk.interfaces;

public interface SettleChageListener {
    void settleChanged(int settle);
}
