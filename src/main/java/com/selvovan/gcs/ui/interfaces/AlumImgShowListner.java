/*
 * Single callback asking the implementer to show a popup.
 */
package com.selvovan.gcs.ui.interfaces;

public interface AlumImgShowListner {
    void showPopUp();
}
