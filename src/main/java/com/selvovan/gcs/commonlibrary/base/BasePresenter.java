/*
 * Presenter contract exposing a subscribe call and its matching unSubscribe counterpart.
 */
package com.selvovan.gcs.commonlibrary.base;

public interface BasePresenter {
    void subscribe();
    void unSubscribe();
}
