/*
 * Lazily created singleton holding one shared ConnectionManager; it is null until
 * setConnectionManager is called, and a later call replaces it.
 */
package com.selvovan.gcs.mina;

public class MinaConnectionHelper {

    private static MinaConnectionHelper mInstance;
    private ConnectionManager mConnectionManager;

    public static MinaConnectionHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MinaConnectionHelper();
        }
        return mInstance;
    }

    public ConnectionManager getConnectionManager() {
        return mConnectionManager;
    }

    public void setConnectionManager(ConnectionManager connectionManager) {
        mConnectionManager = connectionManager;
    }

}
