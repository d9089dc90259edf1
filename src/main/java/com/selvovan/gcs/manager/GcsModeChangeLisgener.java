/*
 * Callback interface for opening and closing mission UI by mode, setting the top menu mode, popup
 * types, and pause or continue results.
 */
package com.selvovan.gcs.manager;

public interface GcsModeChangeLisgener {
    void openTheMissionUi(int mode);

    void closeTheMissionUi(int mode);

    void setTopMenuMode(String mode);

    void getPopUpType(int type , int Case);

    void pauseCircleSucess();

    void continueCircleSuccess();
    void contiuneSuccess();
    void pauseSuccess();
}
