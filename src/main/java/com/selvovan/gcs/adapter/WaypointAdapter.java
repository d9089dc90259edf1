/*
 * Shows waypoints as numbered markers, giving the selected one a distinct background.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.WaypointHolder;
import com.selvovan.gcs.model.WaypointModel;

import java.util.List;

// 航点数据适配器
public class WaypointAdapter extends CommonAdapter<WaypointModel> {

    public WaypointAdapter(Context mContent, List<WaypointModel> list) {
        super(mContent, list);
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, WaypointModel model) {
        WaypointHolder mHolder = (WaypointHolder) holder;
        // selectIndex and getPosition() come from the base adapter; a match picks
        // waypoint_bg_select, and any other row gets waypoint_bg_normal.
        if (selectIndex == getPosition()) {
            mHolder.imgWaypoint.setBackgroundResource(R.mipmap.waypoint_bg_select);
        } else {
            mHolder.imgWaypoint.setBackgroundResource(R.mipmap.waypoint_bg_normal);
        }
        // Numbers are shown from one: a getPosition() of 0 displays "1".
        mHolder.tvWaypoint.setText((getPosition() + 1) + "");
        Log.i("qwert", "bindViewAndDatas: ................");
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_waypoint_item_layout, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new WaypointHolder(view);
    }

    @Override
    public void setSelectIndex(int selectIndex) {
        // Only stores the index; no refresh is triggered here, so rows keep their old backgrounds
        // until they are bound again.
        this.selectIndex = selectIndex;
    }

    public interface OnDeleteWaypointListener {
        /**
         * Callback receiving the position of the waypoint to delete.
         */
        void onDeleteWaypoint(int position);
    }
}
