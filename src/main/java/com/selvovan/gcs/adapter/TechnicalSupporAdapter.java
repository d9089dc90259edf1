/*
 * Declares an empty public class with no fields or methods.
 */
package com.selvovan.gcs.adapter;

public class TechnicalSupporAdapter {
}
