/*
 * Click callback that passes an int type code.
 */
package com.selvovan.gcs.ui.interfaces;

public interface PhotoEditClickListener {

    public void onClick(int type);
}
