package com.selvovan.gcs.callback;

/**
 * For the boolean methods, isOpen true turns the named feature on and false turns it off, except
 * where the inline comment says otherwise.
 */
public interface SonarFunctionSetListener {
    void lockTheDeep(float min,float max);
    void showTheFish(boolean isOpen);//显示鱼群 true 显示  false 不显示
    void showTheFishDeep(boolean isOpen);//显示底色 true 显示  false 不显示
    void setAutoDeep();//自动设置
    void armTheFishes(boolean isOpen);//震动警示 true 显示  false 不显示
    void armTheDeep(int progress, float p,boolean isOpen);//最小距离报警 true 显示  false 不显示
    void showVerticalFlasher(boolean flag);
}
