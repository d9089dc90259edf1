/*
 * Gets the library's default VFConfig when constructed and registers itself as its listener, so
 * config events flow into the inherited VFCallback dispatch.
 */
package com.selvovan.gcs.tools;

import com.bravatix.vflibrary.config.VFConfig;

/**
 * 此类供VFConfig使用
 * get和set方法调用接口
 */

public class VFConfigController extends VFCallback {
    private VFConfig vfConfig;
    public VFConfigController(){
        vfConfig=VFConfig.defaultConfig();
        vfConfig.setConfigListener(this);
    }

    public VFConfig getVfConfig() {
        return vfConfig;
    }
}
