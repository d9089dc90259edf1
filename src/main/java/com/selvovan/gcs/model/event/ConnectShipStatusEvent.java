/*
 * Carries one boolean connection state, set by the only constructor.
 */
package com.selvovan.gcs.model.event;

public class ConnectShipStatusEvent {
    public ConnectShipStatusEvent(boolean isConnected){
        this.isConnected = isConnected;
    }
    public boolean isConnected;
}
