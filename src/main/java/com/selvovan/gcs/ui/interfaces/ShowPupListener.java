/*
 * Single no-argument callback named showAndUpdata.
 */
package com.selvovan.gcs.ui.interfaces;

public interface ShowPupListener {
    public void showAndUpdata();
}
