/*
 * Callback handing over an Android Cursor when its data changes.
 */
package com.selvovan.gcs.ui.interfaces;

import android.database.Cursor;

public interface CursorNotifyListener {

    void notifyChanged(Cursor cursor);
}
