/*
 * Holds a group row's two text views and arrow image; no behaviour.
 */
package com.selvovan.gcs.view;

import android.widget.ImageView;
import android.widget.TextView;

public class NormalGroupHolder {
    public TextView groupName, selectName;
    public ImageView mArrow;
}
