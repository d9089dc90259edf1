/*
 * Plain stand-in for the Facebook share SDK (com.facebook.share, not used from Maven here): the
 * content of one share.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
