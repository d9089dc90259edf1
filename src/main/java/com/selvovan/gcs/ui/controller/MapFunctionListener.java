/*
 * An empty interface; implementing it requires no methods.
 */
package com.selvovan.gcs.ui.controller;

public interface MapFunctionListener {

}
