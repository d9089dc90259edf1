/*
 * Observer registry contract that PVObservable implements for adding, removing and notifying
 * PVObserver instances.
 */
package com.selvovan.gcs.manager;

public interface Program {

    //添加观察者
    void addObserver(PVObserver observer);

    //移除观察者
    void removeOberver(PVObserver observer);

    //发送消息给观察者
    void notifyChanged(Object msg);
}
