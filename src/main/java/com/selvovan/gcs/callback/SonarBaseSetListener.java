/*
 * Listener with two no-argument hooks, one for the unit and one for the mode.
 */
package com.selvovan.gcs.callback;

public interface SonarBaseSetListener {
    void danwei();//设置单位
    void mode();//设置模式
}
