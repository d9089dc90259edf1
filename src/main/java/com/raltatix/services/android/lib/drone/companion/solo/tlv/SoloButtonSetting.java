package com.raltatix.services.android.lib.drone.companion.solo.tlv;

/**
 * Preset loaded for a companion-computer button.
 */
public class SoloButtonSetting {
}
