/*
 * Callback contract with two hooks, each handed a message string.
 */
package com.selvovan.gcs.callback;

public interface AlarmTimeInterface {
    void setSuccess(String msg);
    void getSuccess(String msg);
}
