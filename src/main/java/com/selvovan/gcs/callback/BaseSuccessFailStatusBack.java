/*
 * Generic callback reporting either a failure or a success, each carrying a T payload.
 */
package com.selvovan.gcs.callback;

public interface BaseSuccessFailStatusBack<T> {

    void onFailBack(T t);

    void onSuccessBack(T t);


}
