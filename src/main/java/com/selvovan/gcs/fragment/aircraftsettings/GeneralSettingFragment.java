package com.selvovan.gcs.fragment.aircraftsettings;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;

/**
 * General page of the settings. Its about row opens the firmware list (GeneralAboutFragment)
 * inside this page, using the activity's back button and title, which the activity hands over;
 * the back button's own click does nothing on this page, so its touch brings the row back.
 */
public class GeneralSettingFragment extends BaseFragment {

    private Button backBtn;
    private TextView titleTv;
    private View aboutRow, aboutBox;

    public void setBackBtn(Button backBtn) {
        this.backBtn = backBtn;
    }

    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_general_setting_layout);
        aboutRow = mView.findViewById(R.id.general_about_row);
        aboutBox = mView.findViewById(R.id.general_about_box);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        aboutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAbout();
            }
        });
    }

    private void showAbout() {
        if (getChildFragmentManager().findFragmentById(R.id.general_about_box) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.general_about_box, new GeneralAboutFragment()).commit();
        }
        aboutRow.setVisibility(View.GONE);
        aboutBox.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.general_about);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && isVisible()) {
                    closeAbout();
                }
                return false;
            }
        });
    }

    private void closeAbout() {
        backBtn.setOnTouchListener(null);
        backBtn.setVisibility(View.INVISIBLE);
        titleTv.setText(R.string.general_setting_title);
        aboutBox.setVisibility(View.GONE);
        aboutRow.setVisibility(View.VISIBLE);
    }
}
