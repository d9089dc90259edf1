/*
 * Wraps a row view in BaseViewHolder without binding any child views.
 */
package com.selvovan.gcs.adapter.hodler;

import android.view.View;

import com.selvovan.gcs.adapter.BaseViewHolder;

public class ParamsHolder extends BaseViewHolder {
    public ParamsHolder(View view) {
        super(view);
    }
}
