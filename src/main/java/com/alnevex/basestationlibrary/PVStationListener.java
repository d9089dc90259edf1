/*
 * Combines the abstract manager with the vendor SDK's SSID get and set callback interfaces.
 */
package com.alnevex.basestationlibrary;

import com.selvovan.powersdk.callback.BaseStationCallback;

public abstract class PVStationListener extends BaseStationManager implements
        BaseStationCallback.GetApSSIDListener,
        BaseStationCallback.SetApSSIDListener {
}
