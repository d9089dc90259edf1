package com.selvovan.gcs.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for the views of one camera setting row with a title and a selection mark.
 */
public class SwagViewHolder {

    public TextView title;
    public ImageView swagImg;
}
