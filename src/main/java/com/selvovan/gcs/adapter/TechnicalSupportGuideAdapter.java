/*
 * Binds DeviceTypes items into guide rows showing the device name and an image fetched from the
 * gcs.api base address plus the device image path. The ImageManager is created once in the
 * constructor and shared by every row, with technical_egg passed to each load.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.TechnicalSupportGuideHolder;
import com.selvovan.gcs.manager.ImageManager;
import com.selvovan.gcs.model.DeviceTypes;

import java.util.List;

public class TechnicalSupportGuideAdapter extends CommonAdapter<DeviceTypes> {
    ImageManager mManager;

    public TechnicalSupportGuideAdapter(Context context, List<DeviceTypes> deviceList) {
        super(context, deviceList);
        mManager = new ImageManager(context);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, DeviceTypes deviceTypes) {

        TechnicalSupportGuideHolder holder1 = (TechnicalSupportGuideHolder) holder;
        holder1.text_technical.setText(deviceTypes.getDevicename());

        // Falls back to the fixed default base when the gcs.api system property is unset.
        mManager.loadUrlImage(System.getProperty("gcs.api", "http://media.example") + deviceTypes.getDeviceimage(), holder1.image_technical, R.mipmap.technical_egg);

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_technical_support_guide_item_layout, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new TechnicalSupportGuideHolder(view);
    }

}
