/*
 * Listener told of a new position as a LatLong plus a float heading.
 */
package com.selvovan.gcs.callback;

import com.selvovan.gcs.model.LatLong;

public interface SonarLocationPositionListener {
    //当位置变化时
    void OnLocationPositionChange(LatLong latLong, float heading);

}
