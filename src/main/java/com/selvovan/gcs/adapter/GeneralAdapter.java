/*
 * Shows settings rows with a name, a value, and an optional arrow and toggle. The toggle at
 * adapter position 2 reads and writes the airline state in SPHelperUtils, and the toggle at
 * position 3 does the same for the voice state. Toggling position 3 also starts or stops speech
 * through the application's VoiceUtil. The preference a toggle uses is chosen by position alone,
 * not by the model, so reordering the list changes what each switch controls.
 */
package com.selvovan.gcs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galvavio.bdvoice.VoiceUtil;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.hodler.GeneralHolder;
import com.selvovan.gcs.model.GeneralModel;
import com.selvovan.gcs.utils.SPHelperUtils;

import java.util.List;

public class GeneralAdapter extends CommonAdapter<GeneralModel> {

    private SPHelperUtils spHelperUtils;
    private VoiceUtil mVoice;
    private Context mContext;

    public GeneralAdapter(Context context, List<GeneralModel> listDatas) {
        super(context, listDatas);
        mContext = context;
        spHelperUtils = SPHelperUtils.getInstance(context);
        // VoiceUtil is taken once from the application instance and shared by every row.
        mVoice = GCSApplication.getInstance().getmVoiceUtil();
    }

    @Override
    protected void bindViewAndDatas(BaseViewHolder holder, GeneralModel object) {
        GeneralHolder mHolder = (GeneralHolder) holder;
        mHolder.mNameText.setText(object.getName());
        mHolder.mParamsText.setText(object.getValue());
        mHolder.mArrowImage.setVisibility(object.isShowArrow() ? View.VISIBLE : View.GONE);
        mHolder.mToggleButton.setVisibility(object.isShowSwitch() ? View.VISIBLE : View.GONE);
        // a rebound holder must not report the state set below to its old listener
        mHolder.mToggleButton.setOnCheckedChangeListener(null);
        // Every row starts with the airline state. Rows other than position 2 have it replaced by
        // the voice state a few lines later, while no listener is attached.
        mHolder.mToggleButton.setChecked(spHelperUtils.getAirlineState());
        // 航线开关
        if (holder.getAdapterPosition() == 2) {
            mHolder.mToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    spHelperUtils.showAirlineState(isChecked);
                }
            });
        }
        // As a result, position 3 shows the voice state before its listener is set, and positions
        // other than 2 and 3 end with the voice state and no listener at all.
        if (holder.getAdapterPosition() != 2) {
            mHolder.mToggleButton.setChecked(spHelperUtils.getVoiceState());
        }
        // 语音播报开关
        if (holder.getAdapterPosition() == 3) {
            mHolder.mToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    spHelperUtils.saveVoiceState(isChecked);
                    // Turning the switch on resumes the voice engine before speaking a
                    // confirmation; turning it off stops the engine.
                    if (isChecked) {
                        mVoice.resume();
                        mVoice.speak("语音播报已启动");
                    } else {
                        mVoice.stop();
                    }
                }
            });
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.gcs_fly_general_item, parent, false);
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new GeneralHolder(itemView);
    }
}
