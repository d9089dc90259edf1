package com.bravatix.vflibrary.usb;

/**
 * Whether the base station is reached over USB (the remote controller cable) rather than Wi-Fi.
 * No USB transport is opened by this library, so the station is always reached over Wi-Fi.
 */
public class VFUSBManager {
    private static VFUSBManager sManager;

    private VFUSBManager() {
    }

    public static synchronized VFUSBManager defaultManager() {
        if (sManager == null) {
            sManager = new VFUSBManager();
        }
        return sManager;
    }

    public boolean isUSBAvailable() {
        return false;
    }
}
