/*
 * Holds a child row's SelectTextView reference; it has no behaviour of its own.
 */
package com.selvovan.gcs.view;

public class NormalChildHolder {
    public SelectTextView childName;
}
