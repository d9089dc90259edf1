/*
 * Chooses a map type code from a starting position: 1 when the point is inside the LotChinaUtil
 * region, otherwise 2 if Google Play services are reported available and 1 if not.
 */
package com.selvovan.gcs.utils;

import com.selvovan.gcs.utils.show.L;

public class MapSelectedUtils {

    public int getMapType(double initLat, double initLng) {
        LotChinaUtil lotChinaUtil = new LotChinaUtil();
        // isInsideChina takes longitude first, hence the swapped argument order.
        boolean isChina = lotChinaUtil.isInsideChina(initLng, initLat);
        L.w("devlocate", "maptttt  " + isChina + "    "+ initLat +"   "+ initLng);
        if (isChina) {
            return 1;
        } else {
            GoogleCanUseUtils googleCanUseUtils = new GoogleCanUseUtils();
            if (googleCanUseUtils.isGooglePlayServiceAvailable()) {
                return 2;
            } else {
                return 1;
            }

        }

    }
}
