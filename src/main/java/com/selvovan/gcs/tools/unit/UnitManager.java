package com.selvovan.gcs.tools.unit;

import android.content.Context;

import com.selvovan.gcs.tools.MySharedPreferences;
import com.selvovan.gcs.tools.unit.systems.UnitSystem;

/**
 * The unit system the user chose: setting "UNIT" 1 (the default) is metric, anything else
 * imperial.
 */
public class UnitManager {

    public static UnitSystem getUnitSystem(Context context) {
        return new UnitSystem(MySharedPreferences.getInt("UNIT", 1) == 1);
    }
}
