/*
 * Receives the Version that VersionManger reports once a newer app build is found.
 */
package com.selvovan.gcs.appupgrade;

public interface Callback {

    void onVersion(Version version);
}
