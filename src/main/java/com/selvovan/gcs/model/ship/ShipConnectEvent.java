/*
 * Carries one public flag, isConnectShip, which starts as false.
 */
package com.selvovan.gcs.model.ship;

public class ShipConnectEvent {
    public boolean isConnectShip;
}
