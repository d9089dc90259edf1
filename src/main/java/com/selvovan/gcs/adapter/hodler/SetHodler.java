/*
 * View holder for a row with a left icon, a title and a divider view.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class SetHodler extends BaseViewHolder {
  @BindView(R.id.img_service_left)
  public ImageView imgLeft;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.v_divider)
  public View mView;

  public SetHodler(View view) {
    super(view);
    // Fills the three annotated fields from view, so they are set when construction returns.
    ButterKnife.bind(this, view);
  }
}
