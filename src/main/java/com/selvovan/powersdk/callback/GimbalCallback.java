package com.selvovan.powersdk.callback;

/**
 * Gimbal parameter get/set results.
 */
public class GimbalCallback {

    public interface GimbalParamListener {
        void onGimbalParamsGetSuccess(String paramName);

        void onGimbalParamsGetTimeout(String paramName);

        void onGimbalParamsSetSuccess(String paramName);

        void onGimbalParamsSetTimeout(String paramName);
    }
}
