/*
 * Shows the steps of an order process as rows with a dot, a description and a time. The row at
 * position 0 is marked in red and the others in gray. The first bind saves the layout's default
 * text colours, so later rows can be restored to them after a reused row has been painted red.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.OrderProcessHolder;
import com.selvovan.gcs.model.OrderProcessModel;

import java.util.List;

public class OrderProcessAdapter extends CommonAdapter<OrderProcessModel> {

    private Context mContext;
    /**
     * Set from getPosition() on each bind and read straight afterwards; nothing else in this class
     * uses it.
     */
    private int position;
    private ColorStateList mContentColors;
    private ColorStateList mTimeColors;

    public OrderProcessAdapter(Context context, List<OrderProcessModel> listDatas) {
        super(context, listDatas);
        mContext = context;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_orderprocess_item_layout, parent, false);
        return view;
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, OrderProcessModel object) {
        OrderProcessHolder mHolder = (OrderProcessHolder) holder;
        position = getPosition();
        mHolder.text_content.setText(object.getDesc());
        mHolder.text_time.setText(object.getAddTime());
        // The layout's own text colours are kept from the first bind and restored in the else branch.
        if (mContentColors == null) {
            mContentColors = mHolder.text_content.getTextColors();
            mTimeColors = mHolder.text_time.getTextColors();
        }
        // For example, a holder bound at position 0 gets the red point and red text. If that
        // holder is later rebound at position 2, it gets the gray point and the saved colours,
        // which undoes the red.
        if (position == 0) {
            mHolder.image_round.setImageResource(R.mipmap.aftersales_red_point);
            mHolder.text_content.setTextColor(mContext.getResources().getColor(R.color.after_sales_red));
            mHolder.text_time.setTextColor(mContext.getResources().getColor(R.color.after_sales_red));
        } else {
            mHolder.image_round.setImageResource(R.mipmap.aftersales_gray_point);
            mHolder.text_content.setTextColor(mContentColors);
            mHolder.text_time.setTextColor(mTimeColors);
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new OrderProcessHolder(itemView);
    }
}
