/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.selvovan.gcs.ui.interfaces;

public interface OnVideoActionListener {
}
