/*
 * Callbacks for pausing or continuing a circle, each with a boolean flag.
 */
package com.selvovan.gcs.ui.interfaces;

public interface PauseOrContinueListener {
    void passeCircle(boolean isPause);

    void continueCirlce(boolean isContinue);
}
