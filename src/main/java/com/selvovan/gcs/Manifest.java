/*
 * Holds one custom permission name, for JPush messages, as a string constant.
 */
package com.selvovan.gcs;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.selvovan.gcs.permission.JPUSH_MESSAGE";
  }
}
