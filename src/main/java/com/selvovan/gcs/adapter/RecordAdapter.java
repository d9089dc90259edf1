/*
 * Fills each row of a flight record list from a HistoryItem, showing location, date, distance,
 * duration and maximum altitude. A null list counts as empty, and getItem then returns null.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.HistoryItem;

import java.text.DecimalFormat;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<HistoryItem> mList;

    public RecordAdapter(Context context, List<HistoryItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and reused through the tag when a row is
        // recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fly_record_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The stored location is trimmed, so a blank one counts as empty and shows the
        // unknown-location text; it must be non-null.
        String location = mList.get(position).getFlightposition().trim();

        if (TextUtils.isEmpty(location)) {
            holder.text_location.setText(mContext.getString(R.string.unknow_location));
        } else {
            holder.text_location.setText(location);
        }

        holder.text_time.setText(mList.get(position).getFlightdate());
        holder.text_meliage_num.setText(String.format("%1$s M", mList.get(position).getFlightdistance()));
        // Flight time is divided by 60000, turning milliseconds into minutes, and shown with one
        // decimal: 90000 gives "1.5 Min", and 125000 gives 2.083, shown as "2.1 Min".
        double duration = Double.valueOf(mList.get(position).getFlighttime()) / 60000;
        DecimalFormat df = new DecimalFormat("0.0");
        holder.text_duration_num.setText(String.format("%1$s Min", df.format(duration)));
        // Distance and altitude are shown as stored, with " M" appended.
        holder.text_height_num.setText(String.format("%1$s M", mList.get(position).getMaxaltitude()));

        return convertView;
    }

    private class ViewHolder {

        TextView text_time;
        TextView text_location;
        TextView text_meliage_num;
        TextView text_duration_num;
        TextView text_height_num;

        private ViewHolder(View view) {
            text_time = (TextView) view.findViewById(R.id.text_time);
            text_location = (TextView) view.findViewById(R.id.text_location);
            text_meliage_num = (TextView) view.findViewById(R.id.text_meliage_num);
            text_duration_num = (TextView) view.findViewById(R.id.text_duration_num);
            text_height_num = (TextView) view.findViewById(R.id.text_height_num);
        }
    }
}
