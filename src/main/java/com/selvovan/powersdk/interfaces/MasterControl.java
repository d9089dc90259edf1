/*
 * One callback that passes a single boolean flag named isMaster.
 */
package com.selvovan.powersdk.interfaces;

public interface MasterControl {
    void masterControl(boolean isMaster);
}
