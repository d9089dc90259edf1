/*
 * Shows and applies the sonar's common settings: length unit, working mode, color style, demo
 * data, light and history entry. Each of the three choice lists is an array of string resource ids
 * ordered so that index 0 is the current choice. initView and processLogic reorder these arrays
 * from the static flags in SonarStateHelper, and a pick in the popup swaps the chosen id into
 * index 0. After a pick, the label is updated and sendChangedStatus either notifies the host
 * PVSonarDetailActivity (unit, mode) or writes SonarStateHelper.color_Style (color). setRootLayout
 * must be called before any popup opens, because each popup is added to that layout.
 */
package com.selvovan.gcs.ui.fgt.pvsonar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.config.SonarSettingCmd;
import com.selvovan.gcs.ui.aty.pvsonar.PVSonarDetailActivity;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.xiao.nicevideoplayer.NiceUtil;

public class PVSonarCommonSettingFragment extends BaseFragment {
    @BindView(R.id.pvsonar_common_unit_tv)
    TextView pvsonarCommonUnitTv;
    @BindView(R.id.pvsonar_select_mode_tv)
    TextView pvsonarSelectModeTv;
    @BindView(R.id.select_unit_tv)
    TextView selectUnitTv;
    @BindView(R.id.select_mode_tv)
    TextView selectModeTv;
    @BindView(R.id.start_auto_show)
    ToggleButton start_auto_show;
    @BindView(R.id.pvsonar_color_tv)
    TextView colorTv;
    @BindView(R.id.pvsonar_history_mode_l)
    View history_enter;
    /**
     * Popup kinds, also passed as the type to changeValue and getModeType; UNIT_MODE is also used
     * as the plain index 0 in a few places.
     */
    private final int UNIT_MODE = 0;
    private final int SELECT_MODE = 1;
    private final int COLOR_MODE = 2;
    private static int deepColorCurrVal = 40;
    OnShowTheHistoryListener onShowTheHistoryListener;
    @BindView(R.id.sonar_light_switch)
    ToggleButton light_switch;
    private RelativeLayout popupwindowLayout;
    int unitSelcetPosition = 0;
    int modeSelectPosition = 0;
    int colorSelectPosition = 0;
    /**
     * Kind of the popup opened last; mListener reads it to know which array and label a pick
     * applies to.
     */
    private int currentClickMode = 0;
    /**
     * Order changes at run time: index 0 holds the shown choice, and the popup lists entries in
     * array order.
     */
    private int[] unitArray = new int[]{R.string.pv_sonar_unit_metric, R.string.pv_sonar_unit_british};
    private int[] modeArray = new int[]{R.string.pv_sonar_normal_mode, R.string.pv_sonar_boat_mode};
    private int[] colorArray = new int[]{R.string.pv_sonar_color_mode_standard, R.string.pv_sonar_color_mode2_t, R.string.pv_sonar_color_mode3_g};
    @BindView(R.id.funcillustrate1)
    ImageView image1;
    @BindView(R.id.funcillustrate2)
    ImageView image2;
    /**
     * Supplied by setRootLayout; every popup is added to and removed from this container, so it
     * must be set before the first popup opens.
     */
    private FrameLayout mPopupwindowRootLayout;
    private RelativeLayout mShadowLayout;

    public void setRootLayout(FrameLayout popupwindowRootLayout) {
        mPopupwindowRootLayout = popupwindowRootLayout;
    }

    @OnClick({R.id.pvsonar_common_unit_tv, R.id.pvsonar_select_mode_tv, R.id.pvsonar_color_tv, R.id.funcillustrate1,
            R.id.funcillustrate2})
    public void onViewClicked(View view) {
        // The three label taps open a chooser placed at that label. The two images call
        // UseFuncShow with 0 or 1, and do nothing under any other host.
        switch (view.getId()) {
            case R.id.pvsonar_color_tv:
                showPopupWindow(COLOR_MODE, colorTv);
                break;
            case R.id.pvsonar_common_unit_tv:
                showPopupWindow(UNIT_MODE, pvsonarCommonUnitTv);
                break;
            case R.id.pvsonar_select_mode_tv:
                showPopupWindow(SELECT_MODE, pvsonarSelectModeTv);
                break;
            case R.id.funcillustrate1:
                if (PVSonarDetailActivity.class.isInstance(getActivity())) {
                    PVSonarDetailActivity detailActivity = (PVSonarDetailActivity) getActivity();
                    detailActivity.UseFuncShow(0);
                }
                break;
            case R.id.funcillustrate2:
                if (PVSonarDetailActivity.class.isInstance(getActivity())) {
                    PVSonarDetailActivity detailActivity = (PVSonarDetailActivity) getActivity();
                    detailActivity.UseFuncShow(1);
                }
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_sonar_common_layout);
        // Rotates colorArray so the stored style comes first: style 1 gives standard, mode2_t,
        // mode3_g; style 2 gives mode2_t, mode3_g, standard; any other value gives mode3_g,
        // standard, mode2_t. The label shows that first entry.
        if (SonarStateHelper.color_Style == 1) {
            colorTv.setText(R.string.pv_sonar_color_mode_standard);
            colorArray = new int[]{R.string.pv_sonar_color_mode_standard, R.string.pv_sonar_color_mode2_t, R.string.pv_sonar_color_mode3_g};
        } else if (SonarStateHelper.color_Style == 2) {
            colorTv.setText(R.string.pv_sonar_color_mode2_t);
            colorArray = new int[]{R.string.pv_sonar_color_mode2_t, R.string.pv_sonar_color_mode3_g, R.string.pv_sonar_color_mode_standard};
        } else {
            colorTv.setText(R.string.pv_sonar_color_mode3_g);
            colorArray = new int[]{R.string.pv_sonar_color_mode3_g, R.string.pv_sonar_color_mode_standard, R.string.pv_sonar_color_mode2_t};
        }
        initData();
    }

    private void initData() {
        // Stored states are applied before the listeners are attached, so restoring them neither
        // starts the demo nor sends a light command.
        start_auto_show.setChecked(SonarStateHelper.Sonar_Demo_Data_Show);
        start_auto_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (PVSonarDetailActivity.class.isInstance(getActivity())) {
                        PVSonarDetailActivity pvSonarDetailActivity = (PVSonarDetailActivity) getActivity();
                        pvSonarDetailActivity.DemoDataShow();
                    }
                } else {
                    if (PVSonarDetailActivity.class.isInstance(getActivity())) {
                        PVSonarDetailActivity pvSonarDetailActivity = (PVSonarDetailActivity) getActivity();
                        pvSonarDetailActivity.closeDemo();
                    }
                }
                // The flag is stored even when the host is not a PVSonarDetailActivity.
                SonarStateHelper.Sonar_Demo_Data_Show = b;
            }
        });
        light_switch.setChecked(SonarStateHelper.light_up);
        light_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                if (isOpen) {
                    SonarSettingCmd.getInstance().setSonarLightOpen();
                } else {
                    SonarSettingCmd.getInstance().setSonarLightClose();
                }
            }
        });
        history_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setOnShowTheHistoryListener has supplied a listener.
                if (onShowTheHistoryListener != null) {
                    onShowTheHistoryListener.showTheHistory();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Swaps index 1 into index 0, so the British unit comes first when isGong is false, then
        // shows the new first entry. This relies on unitArray still having its declared order.
        if (!SonarStateHelper.isGong) {
            changeValue(UNIT_MODE, 1);
            pvsonarCommonUnitTv.setText(unitArray[UNIT_MODE]);
        }
        // Working model 2 moves the boat mode to the front in the same way.
        if (SonarStateHelper.SonarWorkingModel == 2) {
            changeValue(SELECT_MODE, 1);
            pvsonarSelectModeTv.setText(modeArray[0]);
        }
    }

    public void openOrCloseTheLight(final boolean open) {
        // Posting makes setChecked run on the switch's UI thread. A real change of state fires the
        // light listener above, which sends the matching open or close command.
        light_switch.post(new Runnable() {
            @Override
            public void run() {
                light_switch.setChecked(open);
            }
        });
    }


    private void showPopupWindow(int type, TextView view) {
        // A fresh chooser is inflated on each call; currentClickMode records which list it shows
        // so mListener can apply the pick.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupwindowLayout = (RelativeLayout) layoutInflater.inflate(R.layout.window_pvsonar_select_mode, null);
        currentClickMode = type;

        TextView v1 = (TextView) popupwindowLayout.findViewById(R.id.tv1);
        TextView v2 = (TextView) popupwindowLayout.findViewById(R.id.tv2);
        TextView v3 = (TextView) popupwindowLayout.findViewById(R.id.tv3);
        v1.setOnClickListener(mListener);
        v2.setOnClickListener(mListener);
        v3.setOnClickListener(mListener);


        // Unit and mode lists have two entries, so the third row is hidden and cannot be tapped;
        // color shows all three.
        if (type == UNIT_MODE) {
            v1.setText(getString(unitArray[0]));
            v2.setText(getString(unitArray[1]));
            v3.setVisibility(View.GONE);
        } else if (type == SELECT_MODE) {
            v1.setText(getString(modeArray[0]));
            v2.setText(getString(modeArray[1]));
            v3.setVisibility(View.GONE);
        } else {
            v1.setText(getString(colorArray[0]));
            v2.setText(getString(colorArray[1]));
            v3.setText(getString(colorArray[2]));
            v3.setVisibility(View.VISIBLE);
        }
        // Row 1 is the current choice, since index 0 holds it, so it is drawn in the mask text
        // color.
        v1.setTextColor(getResources().getColor(R.color.mask_text_color));
        // A full-size layer holds the chooser; a tap on it outside a row removes it without
        // changing anything.
        mShadowLayout = new RelativeLayout(getActivity());
        mShadowLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int locaion[] = new int[2];
        // The chooser's top-left is set at the label's screen position, shifted left by dp2px(10).
        // For example, if dp2px returns 30, a label at x=300 gives a left margin of 270.
        view.getLocationOnScreen(locaion);
        locaion[0] -= NiceUtil.dp2px(getContext(), 10);
        layoutParams.setMargins(locaion[0], locaion[1], 0, 0);
        mShadowLayout.addView(popupwindowLayout, layoutParams);

        mPopupwindowRootLayout.addView(mShadowLayout);
        mShadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupwindowRootLayout.removeView(mShadowLayout);
            }
        });
    }

    /**
     * Handles a pick: the picked row's index is swapped to position 0 of the matching array, the
     * label takes the new first entry, the change is sent on, and the chooser is removed. Example:
     * colorArray standard, mode2_t, mode3_g plus a tap on tv2 becomes mode2_t, standard, mode3_g,
     * and color_Style becomes 2.
     */
    View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv1:
                    // Row 1 is already the current choice, so unit and mode make no swap; for
                    // color, changeValue with 0 swaps index 0 with itself.
                    if (currentClickMode == UNIT_MODE) {
                        unitSelcetPosition = UNIT_MODE;
                    } else if (currentClickMode == SELECT_MODE) {
                        modeSelectPosition = UNIT_MODE;
                    } else {
                        colorSelectPosition = 1;
                        changeValue(COLOR_MODE, 0);
                    }
                    break;
                case R.id.tv2:
                    if (currentClickMode == UNIT_MODE) {
                        unitSelcetPosition = 1;
                        changeValue(UNIT_MODE, unitSelcetPosition);
                    } else if (currentClickMode == SELECT_MODE) {
                        modeSelectPosition = 1;
                        changeValue(SELECT_MODE, modeSelectPosition);
                    } else {
                        colorSelectPosition = 2;
                        changeValue(COLOR_MODE, 1);
                    }
                    break;
                case R.id.tv3:
                    // Row 3 is hidden for unit and mode, so only the color branch can run here,
                    // swapping index 2 to the front.
                    if (currentClickMode == UNIT_MODE) {
                        unitSelcetPosition = 2;
                        changeValue(UNIT_MODE, 1);
                    } else if (currentClickMode == SELECT_MODE) {
                        modeSelectPosition = 2;
                        changeValue(SELECT_MODE, 1);
                    } else {
                        colorSelectPosition = 3;
                        changeValue(COLOR_MODE, colorSelectPosition - 1);
                    }
                    break;
            }

            // For unit and mode the label is set before sendChangedStatus, because
            // sendChangedStatus reads that label to find the new value.
            if (currentClickMode == UNIT_MODE) {
                pvsonarCommonUnitTv.setText(unitArray[0]);
                sendChangedStatus(0);
            } else if (currentClickMode == SELECT_MODE) {
                pvsonarSelectModeTv.setText(modeArray[0]);
                sendChangedStatus(1);
            } else {
                sendChangedStatus(2);
                colorTv.setText(colorArray[0]);
            }

            if (mShadowLayout != null) {
                mPopupwindowRootLayout.removeView(mShadowLayout);
            }
        }
    };

    /**
     * 通知状态改变
     *
     * @param type 0---单位变化，1---工作模式，2---颜色模式
     */
    private void sendChangedStatus(int type) {
        // The host is cast without a check, so this requires the fragment to sit in a
        // PVSonarDetailActivity.
        PVSonarDetailActivity detailActivity = (PVSonarDetailActivity) getActivity();
        if (type == 0) {
            // Unit changes are reported with first argument 1 and mode changes with 0. Each passes
            // the code that getModeType derives from the trimmed label.
            detailActivity.pvSonarCommonSettingView.notifySonarModeOrUnitChangeListener(1,
                    getModeType(UNIT_MODE, pvsonarCommonUnitTv.getText().toString().trim()));
        } else if (type == 1) {
            detailActivity.pvSonarCommonSettingView.notifySonarModeOrUnitChangeListener(0,
                    getModeType(SELECT_MODE, pvsonarSelectModeTv.getText().toString().trim()));
        } else {//颜色模式,只需要本地配置即可
            // The style number comes from the text of the first color entry: standard gives 1,
            // mode2_t gives 2, anything else gives 3. These are the values initView reads back.
            String currentSTatus = getString(colorArray[0]);
            if (currentSTatus.equals(getString(R.string.pv_sonar_color_mode_standard))) {
                SonarStateHelper.color_Style = 1;
            } else if (currentSTatus.equals(getString(R.string.pv_sonar_color_mode2_t))) {
                SonarStateHelper.color_Style = 2;
            } else SonarStateHelper.color_Style = 3;
        }
    }

    /**
     * @param type        0---单位，1---选择模式，2---颜色模式
     * @param positionTop 与第一项交换位置的下标
     */
    private void changeValue(int type, int positionTop) {
        // Swaps within the field array itself, so the new order persists for later popups and
        // labels. positionTop must be below the array length (2 for unit and mode, 3 for color).
        // Example: modeArray normal, boat with positionTop 1 becomes boat, normal.
        int[] arr;
        if (type == UNIT_MODE) {
            arr = unitArray;
        } else if (type == SELECT_MODE) {
            arr = modeArray;
        } else {
            arr = colorArray;
        }
        int temp;
        temp = arr[0];
        arr[0] = arr[positionTop];
        arr[positionTop] = temp;
    }

    /**
     * 返回模式
     *
     * @param type 0---表示单位，1---表示选择模式，2---表示颜色模式
     * @param s    当前显示的文字
     * @return 模式编号
     */
    private int getModeType(int type, String s) {
        // An empty label gives 0. Unit text is matched by substring in order (metric 0, british 1,
        // british_m 2, otherwise 3), so the first match wins. Mode text containing the normal-mode
        // string gives 1, and anything else gives 2. Types other than 0 and 1 give 0.
        if (TextUtils.isEmpty(s))
            return 0;
        switch (type) {
            case 0:
                if (s.contains(getString(R.string.pv_sonar_unit_metric))) {
                    return 0;
                } else if (s.contains(getString(R.string.pv_sonar_unit_british))) {
                    return 1;
                } else if (s.contains(getString(R.string.pv_sonar_unit_british_m))) {
                    return 2;
                } else return 3;
            case 1:
                if (s.contains(getString(R.string.pv_sonar_normal_mode))) {
                    return 1;
                } else return 2;
        }
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The listener receives showTheHistory on taps of the history entry; null turns that off.
     */
    public void setOnShowTheHistoryListener(OnShowTheHistoryListener onShowTheHistoryListener) {
        this.onShowTheHistoryListener = onShowTheHistoryListener;
    }

    public interface OnShowTheHistoryListener {
        void showTheHistory();
    }
}
