/*
 * Shows a fixed array of strings in a horizontal picker list, one text row per entry, and recolors
 * a row when the picker reports it selected or deselected. The most recently inflated row is kept
 * so the picker can read a sample item view through getItemView.
 */
package com.selvovan.gcs.view.ship;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class ShipCameraSettingBasicSlideAdapter extends RecyclerView.Adapter<ShipCameraSettingBasicSlideAdapter.SlideViewHolder> implements AutoLocateHorizontalView.IAutoLocateHorizontalView{
    private Context context;
    private String[] values;
    private View view;

    public ShipCameraSettingBasicSlideAdapter(Context context, String[] values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflation overwrites the shared field, so getItemView returns the last row created,
        // and returns null until the first row exists.
        view = LayoutInflater.from(context).inflate(R.layout.ship_camera_setting_basic_slide_item, parent, false);
        SlideViewHolder viewHolder = new SlideViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, int position) {
        holder.value.setText(values[position]);
    }


    @Override
    public int getItemCount() {
        return values.length;
    }

    static class SlideViewHolder extends RecyclerView.ViewHolder {
        TextView value;

        SlideViewHolder(View v) {
            super(v);
            value = (TextView) v.findViewById(R.id.ship_camera_basic_slide_textview);
        }
    }

    @Override
    public View getItemView() {
        return view;
    }

    @Override
    public void onViewSelected(boolean selected, int pos, RecyclerView.ViewHolder holder, int adapterPos) {
        // The cast assumes the holder came from this adapter. A selected row takes the
        // camera-setting color and any other row turns white.
        if (selected) {
            ((SlideViewHolder) holder).value.setTextColor(context.getResources().getColor(R.color.ship_color_camera_set));
        } else {
            ((SlideViewHolder) holder).value.setTextColor(context.getResources().getColor(R.color.color_white));
        }
    }
}
