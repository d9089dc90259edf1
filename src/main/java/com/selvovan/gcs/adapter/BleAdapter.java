package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of BLE scan results; each item maps "ADDRESS" to the device address.
 */
public class BleAdapter extends BaseAdapter {
    private final Context context;
    private final List<HashMap<String, Object>> bleLists;

    public BleAdapter(Context context, List<HashMap<String, Object>> bleLists) {
        this.context = context;
        this.bleLists = bleLists;
    }

    @Override
    public int getCount() {
        return bleLists.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return bleLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(getItem(position).get("ADDRESS")));
        return convertView;
    }
}
