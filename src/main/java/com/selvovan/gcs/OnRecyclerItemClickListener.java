/*
 * Callback for a click on a list item, given its view and position.
 */
package com.selvovan.gcs;

import android.view.View;

public interface OnRecyclerItemClickListener {

    void onItemClick(View v, int position);
}
