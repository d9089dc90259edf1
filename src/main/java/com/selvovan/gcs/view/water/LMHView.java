/*
 * Wraps a row of three radio buttons that choose a low, mid or high level, and reports the choice
 * as 1, 2 or 3 through an LMHListener. initViews inflates the layout into this view, binds the
 * button fields and then registers this view on the group. As a result, both user taps and changes
 * made by setLMHValue arrive in onCheckedChanged.
 */
package com.selvovan.gcs.view.water;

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

public class LMHView extends LinearLayout implements RadioGroup.OnCheckedChangeListener
{
    public static final int SPEED_LEVEL_LOW = 1;
    public static final int SPEED_LEVEL_MID = 2;
    public static final int SPEED_LEVEL_HIGH = 3;

    @BindView(R.id.rbL)
    RadioButton rbL;
    @BindView(R.id.rbM)
    RadioButton rbM;
    @BindView(R.id.rbH)
    RadioButton rbH;
    @BindView(R.id.rg)
    RadioGroup rg;

    private LMHListener mLMHListener;

    public interface LMHListener {
        void onLMHButtonChecked(int level);
    }
    public void setLMHListener(LMHListener lmhListener){
        mLMHListener = lmhListener;
    }

    public LMHView(Context context)
    {
        this(context, null);
    }

    public LMHView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.gcs_water_lmh_view_layout, this, true);
        // Inflate with attachToRoot true returns this view, so the binding fills this view's own
        // fields; it must run before rg is used on the next line.
        ButterKnife.bind(view);
        rg.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
    {
        // The listener is called with no null check, so setLMHListener must run before any button
        // is checked, either by the user or by setLMHValue.
        switch(checkedId){
            case R.id.rbL:
                mLMHListener.onLMHButtonChecked(SPEED_LEVEL_LOW);
                break;
            case R.id.rbM:
                mLMHListener.onLMHButtonChecked(SPEED_LEVEL_MID);
                break;
            case R.id.rbH:
                mLMHListener.onLMHButtonChecked(SPEED_LEVEL_HIGH);
                break;
        }
    }

    public void setLMHValue(int level)
    {
        // Levels other than 1, 2 or 3 leave the selection unchanged.
        switch(level){
            case SPEED_LEVEL_LOW:
                rbL.setChecked(true);
                break;
            case SPEED_LEVEL_MID:
                rbM.setChecked(true);
                break;
            case SPEED_LEVEL_HIGH:
                rbH.setChecked(true);
                break;
        }
    }
}
