package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.CameraEyeHolder;
import com.selvovan.gcs.model.CameraModel;

import java.util.List;

/**
 * Rows of the egg camera settings pages: each CameraModel's name and value.
 */
public class CameraEggAdapter extends CommonAdapter<CameraModel> {

    public CameraEggAdapter(List<CameraModel> mdatas) {
        super(mdatas);
    }

    public CameraEggAdapter(Context context, List<CameraModel> mdatas) {
        super(context, mdatas);
    }


    @Override
    protected void bindViewAndDatas(BaseViewHolder baseViewHolder, CameraModel cameraModel) {
        // Safe only while createViewHolder keeps returning a CameraEyeHolder.
        CameraEyeHolder holder = (CameraEyeHolder) baseViewHolder;
        holder.tvName.setText(cameraModel.getName());
        holder.tvValues.setText(cameraModel.getValues());
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent
        // only supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_camera_item_layout,parent,false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new CameraEyeHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
