/*
 * Setters for shooting settings; setContinueSS is the only one that takes an int and the rest take
 * strings.
 */
package com.selvovan.gcs.ui.interfaces;

public interface SettingListener {
    void setPsize(String psize);
    void setShootLeft(String shootLeft);
    void setDelayTime(String delayTime);
    void setShootSpeed(String shootSpeed);
    void setShootKind(String shootKind);
    void setContinueSS(int continueSS);
    void setQuilte(String quilte);
}
