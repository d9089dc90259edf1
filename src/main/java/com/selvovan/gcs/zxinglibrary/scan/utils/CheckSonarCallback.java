/*
 * Callback for the result of a sonar serial number check.
 */
package com.selvovan.gcs.zxinglibrary.scan.utils;

public interface CheckSonarCallback<T> {
 void onSuccessBack(T t);
 void onFailBack(T t);
}
