/*
 * Compound view that inflates a roll-trim panel (close, add and reduce images plus a value label)
 * and forwards taps to a SetViewClick callback object. The view keeps no trim value of its own:
 * the host reacts to onGimbalAdd or onGimbalReduce and pushes the new value back through
 * setGimbalValue. onClick calls the callback with no null check, so setOnGimbalClickListener must
 * be called before the first tap.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class GimbalTuneView extends LinearLayout implements View.OnClickListener{
    private Context context;
    private ImageView mCloseImg , mGimbalAdd ,mGimbalReduce;
    private TextView mGimbalValue;
    private SetViewClick setViewClick;

    public void setOnGimbalClickListener( SetViewClick setViewClick){
        this.setViewClick = setViewClick;
    }

    public GimbalTuneView(Context context) {
        this(context, null);
    }

    public GimbalTuneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and can
        // be looked up at once.
        View mView = mInflater.inflate(R.layout.gcs_gimbal_fine_tune_view_laytou, this, true);
        mCloseImg = mView.findViewById(R.id.gimbal_roll_trim_close);
        mGimbalAdd = mView.findViewById(R.id.gimbal_roll_trim_add);
        mGimbalReduce = mView.findViewById(R.id.gimbal_roll_trim_reduce);
        mGimbalValue = mView.findViewById(R.id.gimbal_roll_trim_value);
        setListener();
    }

    private void setListener(){
        mCloseImg.setOnClickListener(this);
        mGimbalAdd.setOnClickListener(this);
        mGimbalReduce.setOnClickListener(this);
        mGimbalValue.setOnClickListener(this);
    }

    public void setGimbalValue(String value){
        // value must be non-null. Formatted floats print zero as "0.0" or "-0.0", and both are
        // shown as "0"; for example, "1.5" passes through unchanged.
        if (value.equals("0.0")||value.equals("-0.0")){
            mGimbalValue.setText("0");
        } else {
            mGimbalValue.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case calls one hook on setViewClick; a view id with no case does nothing.
        switch (v.getId()){
            case R.id.gimbal_roll_trim_close:
                setViewClick.onGimbalClose();
                break;
            case R.id.gimbal_roll_trim_reduce:
                setViewClick.onGimbalReduce();
                break;
            case R.id.gimbal_roll_trim_add:
                setViewClick.onGimbalAdd();
                break;
        }
    }

    /**
     * A concrete class with empty hooks, so a caller overrides only the events it needs.
     */
    public static class SetViewClick {
        public void onGimbalClose() {
        }

        public void onGimbalReduce() {
        }

        public void onGimbalAdd() {
        }
    }

}
