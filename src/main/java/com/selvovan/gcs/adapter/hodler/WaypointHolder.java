/*
 * Holder for a waypoint list row with an icon and a label.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class WaypointHolder extends BaseViewHolder {
  @BindView(R.id.img_waypoint)
  public ImageView imgWaypoint;
  @BindView(R.id.tv_waypoint)
  public TextView tvWaypoint;

  public WaypointHolder(View view) {
    super(view);
    // imgWaypoint and tvWaypoint are filled from view during this call.
    ButterKnife.bind(this, view);
  }
}
