/*
 * Abstract RecyclerView view holder that the camera adapters here cast to their concrete holder
 * types.
 */
package com.selvovan.gcs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
