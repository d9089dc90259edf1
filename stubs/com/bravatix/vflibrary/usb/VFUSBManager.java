package com.bravatix.vflibrary.usb;

/**
 * Stand-in for the video library's USB link (a device, not rebuilt): whether the base station is reached over USB (the remote controller cable) rather than Wi-Fi.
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
