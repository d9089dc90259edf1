/*
 * Shows CloudSetModel rows in the gcs_fly_cloud_item layout. Each row is wrapped in a
 * CloudSetHolder, and bindViewAndDatas writes the name and an optional mode label into it.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.CloudSetHolder;
import com.selvovan.gcs.model.CloudSetModel;

import java.util.List;

public class CloudSetAdapter extends CommonAdapter<CloudSetModel> {

    public CloudSetAdapter(Context context, List<CloudSetModel> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, CloudSetModel object) {
        // The cast holds because createViewHolder below always returns a CloudSetHolder.
        CloudSetHolder mHolder = (CloudSetHolder) holder;
        mHolder.mCloudText.setText(object.getName());
        // TextUtils.isEmpty treats null and an empty string alike, so either hides the mode label.
        // Both branches set visibility because a reused holder may still carry the other state.
        if (TextUtils.isEmpty(object.getMode())) {
            mHolder.mModeText.setVisibility(View.GONE);
        } else {
            mHolder.mModeText.setVisibility(View.VISIBLE);
            mHolder.mModeText.setText(object.getMode());
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_fly_cloud_item, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new CloudSetHolder(itemView);
    }
}
