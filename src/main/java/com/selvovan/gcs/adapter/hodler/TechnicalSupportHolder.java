/*
 * Holder for a technical support row with an image and a text, using the same ids as the guide
 * holder.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class TechnicalSupportHolder extends BaseViewHolder {
  @BindView(R.id.image_technical)
  public ImageView image_technical;
  @BindView(R.id.text_technical)
  public TextView text_technical;

  public TechnicalSupportHolder(View view) {
    super(view);
    // Both fields are set from view here.
    ButterKnife.bind(this, view);
  }
}
