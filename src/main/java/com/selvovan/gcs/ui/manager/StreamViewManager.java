/*
 * Declares an empty class with no fields, methods or state.
 */
package com.selvovan.gcs.ui.manager;

public class StreamViewManager {
}
