/*
 * Shows camera setting entries as a list, one row per item with the item's name, and hands the
 * tapped item to the ItemClickCallback given by the owner. The adapter only reads the list it was
 * given, so any change to that list has to be followed by a notify call from the owner.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.CameraSettingItem;
import com.selvovan.gcs.tools.ScreenUtil;

import java.util.List;

/**
 * CameraSettingAdapter
 * 二级 相机参数设置的adapter
 */

public class CameraSettingAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; a null list gives zero rows through getItemCount.
     */
    private List<CameraSettingItem> itemList;
    private ItemClickCallback clickCallback;
    private Context context;

    public CameraSettingAdapter(Context context, List<CameraSettingItem> itemList, ItemClickCallback clickCallback) {
        this.context = context;
        this.itemList = itemList;
        this.clickCallback = clickCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_camera_setting, parent, false);
        return new CameraViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is captured as final so the listener made for this binding reports the item
        // bound at this position; rebinding a recycled holder replaces the listener.
        final CameraSettingItem item = itemList.get(position);
        ((CameraViewHolder) holder).item_name_tv.setText(item.getName());
        ((CameraViewHolder) holder).item_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.itemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    class CameraViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_root;
        TextView item_name_tv;
        ImageView item_open_iv;

        public CameraViewHolder(View itemView) {
            super(itemView);
            item_root = (RelativeLayout) itemView.findViewById(R.id.item_root);
            item_open_iv = (ImageView) itemView.findViewById(R.id.item_camera_setting_checked);
            item_name_tv = (TextView) itemView.findViewById(R.id.item_camera_setting_name);
            // Text size in pixels scales with screen width: a width of 1334 px gives 24 px and
            // 2668 px gives 48 px; a new ScreenUtil is built from the application context for each
            // holder.
            item_name_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (new ScreenUtil(context.getApplicationContext()).getScreenWidth() / 1334.0 * 24.0));
        }
    }

    /**
     * Implemented by the owner to react to a row tap; it is called from the row's click listener
     * on the UI thread.
     */
    public interface ItemClickCallback {
        void itemClick(CameraSettingItem item);
    }
}
