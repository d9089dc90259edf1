package com.selvovan.gcs.fragment;

import android.support.v4.app.Fragment;

/**
 * The battery page of SettingsActivity's half-screen settings window. The first commit holds no
 * controls or layout for it, so the page is empty.
 */
public class BatterySettingsFragment extends Fragment {
}
