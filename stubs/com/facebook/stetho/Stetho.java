/* No-op stand-in for the Stetho debug bridge (it would open local debug sockets). */
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
