/*
 * Plain stand-in for the AMap 3D map SDK's offline map download screen (the SDK is not served and
 * its maps cannot be downloaded here): a page that says so.
 */
package com.amap.api.maps.offlinemap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OfflineMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Offline maps are not available");
        setContentView(text);
    }
}
