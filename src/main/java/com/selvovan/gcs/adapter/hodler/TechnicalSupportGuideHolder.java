/*
 * Holder for a technical support guide row made of one image and one text.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.BaseViewHolder;

public class TechnicalSupportGuideHolder extends BaseViewHolder {
  @BindView(R.id.image_technical)
  public ImageView image_technical;
  @BindView(R.id.text_technical)
  public TextView  text_technical;

  public TechnicalSupportGuideHolder(View view) {
    super(view);
    // Binding assigns image_technical and text_technical from view by their ids.
    ButterKnife.bind(this, view);
  }
}
