/*
 * Binds a list of CameraModel items into RecyclerView rows, each showing a name and a value, and
 * marks one selected row with a hook view. The overrides split the work: createView inflates the
 * child row layout, createViewHolder wraps it in a CameraChildHolder, and bindViewAndDatas fills
 * the texts and sets the hook's visibility.
 */
package com.selvovan.gcs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.CameraChildHolder;
import com.selvovan.gcs.model.CameraModel;

import java.util.List;

public class CamerChildAdapter extends CommonAdapter<CameraModel>{

    public CamerChildAdapter(List<CameraModel> data){
        super(data);
    }


    @Override
    protected void bindViewAndDatas(BaseViewHolder baseViewHolder, CameraModel cameraModel) {

        // The cast relies on createViewHolder below returning a CameraChildHolder.
        CameraChildHolder holder = (CameraChildHolder) baseViewHolder;
        holder.tvName.setText(cameraModel.getName());
        holder.tvValues.setText(cameraModel.getValues());

        // When selectIndex is -1 the hook's visibility is not touched, so a recycled row keeps
        // whatever state it last had.
        if (selectIndex != -1) {
            if(getPosition() == selectIndex){
                holder.hookView.setVisibility(View.VISIBLE);
            }else{
                holder.hookView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_child_layout,parent,false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new CameraChildHolder(view);
    }
}
