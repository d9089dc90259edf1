package com.selvovan.gcs.utils.ship;

import com.selvovan.gcs.model.ship.ShipMediaImageModel;

import java.util.Comparator;

/**
 * Sorts the boat camera's files newest first by their creation time (as CTCmparator does for the
 * phone's media).
 */
public class ShipCTCmparator implements Comparator<ShipMediaImageModel> {
    @Override
    public int compare(ShipMediaImageModel a, ShipMediaImageModel b) {
        return b.getCreattime().compareTo(a.getCreattime());
    }
}
