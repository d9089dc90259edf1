/*
 * Shows three radio buttons for low, mid and high speed and reports the chosen level, 1 to 3, to a
 * single LMHListener. The layout is inflated into this view, and ButterKnife then fills the button
 * fields. Checking a button in code through setLMHValue fires the same group callback as a tap, so
 * the listener hears both. The listener must be set before any button becomes checked, since the
 * callback calls it directly.
 */
package com.selvovan.gcs.view.ship;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;

public class ShipLMHView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    public static final int SPEED_LEVEL_LOW = 1;
    public static final int SPEED_LEVEL_MID = 2;
    public static final int SPEED_LEVEL_HIGH = 3;
    private LMHListener mLMHListener;

    @BindView(R.id.rbL)
    RadioButton rbL;
    @BindView(R.id.rbM)
    RadioButton rbM;
    @BindView(R.id.rbH)
    RadioButton rbH;
    @BindView(R.id.rg)
    RadioGroup rg;

    public ShipLMHView(Context context) {
        this(context,null);
    }

    public ShipLMHView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root returns this view, so bind receives the view itself as
        // both target and source.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.gcs_ship_lmh_view_layout, this);
        ButterKnife.bind(contentView);

        rg.setOnCheckedChangeListener(this);
    }

    public void setLMHListener(LMHListener mLMHListener) {
        this.mLMHListener = mLMHListener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A checked id other than the three buttons, such as the -1 a cleared group reports, sends
        // nothing.
        switch (checkedId){
            case R.id.rbL:
                mLMHListener.onLMHButtonChecked(SPEED_LEVEL_LOW);
                break;
            case R.id.rbM:
                mLMHListener.onLMHButtonChecked(SPEED_LEVEL_MID);
                break;
            case R.id.rbH:
                mLMHListener.onLMHButtonChecked(SPEED_LEVEL_HIGH);
                break;
            default:break;
        }
    }

    /**
     * Unknown modes leave the selection as it is. Checking an already checked button fires no
     * change, so the listener hears nothing.
     */
    public void setLMHValue(int mode){
        switch (mode){
            case SPEED_LEVEL_LOW:
                rbL.setChecked(true);
                break;
            case SPEED_LEVEL_MID:
                rbM.setChecked(true);
                break;
            case SPEED_LEVEL_HIGH:
                rbH.setChecked(true);
                break;
            default:break;
        }
    }

    public interface LMHListener{
        void onLMHButtonChecked(int mode);
    }
}
