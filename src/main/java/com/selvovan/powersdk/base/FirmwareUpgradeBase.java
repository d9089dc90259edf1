package com.selvovan.powersdk.base;

/**
 * Aircraft firmware upgrade: what 17 = progress, 9 = done, 16 = failed.
 */
public class FirmwareUpgradeBase {

    public interface FirmwareListener {
        void firmwareCallBack(int what, int progress);
    }
}
