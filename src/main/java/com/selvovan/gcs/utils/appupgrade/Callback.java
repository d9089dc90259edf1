/*
 * Receives the string result of an update check from VersionManger.
 */
package com.selvovan.gcs.utils.appupgrade;

public interface Callback {
  void onVersion(String version);
}
