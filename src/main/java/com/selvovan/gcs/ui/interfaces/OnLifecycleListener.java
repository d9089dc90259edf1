/*
 * Mirrors the Android lifecycle callbacks, including onRestart and onSaveInstanceState, so a host
 * can forward its own.
 */
package com.selvovan.gcs.ui.interfaces;

import android.os.Bundle;

public interface OnLifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onSaveInstanceState(Bundle outState);
}
