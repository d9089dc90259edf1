/*
 * Wraps the listener for parameter set and get results, where success and timeout each have their
 * own method, so four outcomes arrive as four calls with the parameter string.
 */
package com.selvovan.powersdk.callback;

/**
 * ParamSetGetApi模块请求回调
 */
public class ParamCallback {
    /**
     * 修改/获取参数结果回调
     */
    public interface ParamSetGetListener {
        /**
         * Codes 0 and 1 cover set outcomes and 2 and 3 get outcomes, matching the four methods by
         * name.
         */
        public static final int PVSDK_PARAMSETGET_INFO_SET_SUCCESS = 0;
        public static final int PVSDK_PARAMSETGET_INFO_SET_TIMEOUT = 1;
        public static final int PVSDK_PARAMSETGET_INFO_GET_SUCCESS = 2;
        public static final int PVSDK_PARAMSETGET_INFO_GET_TIMEOUT = 3;
        /**
         * 参数修改超时
         */
        public void onParamSetTimeout(String param);

        /**
         * 参数修改成功
         */
        public void onParamSetSuccess(String param);

        /**
         * 参数获取超时
         */
        public void onParamGetTimeout(String param);

        /**
         * 参数获取成功
         */
        public void onParamGetSuccess(String param);
    }
}
