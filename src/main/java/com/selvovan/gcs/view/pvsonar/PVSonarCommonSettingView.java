/*
 * Builds a pop-up sonar settings panel from a radio-button menu and a swipeable pager holding the
 * common-setting, setting and about fragments, plus an optional fourth history page. The radio
 * group and the pager's page listener drive each other: picking a tab moves the pager, and swiping
 * checks the matching button, while the title comes from a string array indexed 0 to 3. The
 * common-setting fragment requests the history page through a callback that appends it to the
 * shared fragment list, and the exit icon removes it again. A synchronized listener list passes
 * sonar mode and unit changes on to its listeners, and detaching removes every fragment and clears
 * that list.
 */
package com.selvovan.gcs.view.pvsonar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.CameraSetViewPager;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.MyFragmentAdapter;
import com.selvovan.gcs.callback.SonarFunctionSetListener;
import com.selvovan.gcs.config.DefaultTransformer;
import com.selvovan.gcs.ui.aty.pvsonar.PVSonarDetailActivity;
import com.selvovan.gcs.ui.fgt.pvsonar.PVSonarCommonAboutFragment;
import com.selvovan.gcs.ui.fgt.pvsonar.PVSonarCommonSettingFragment;
import com.selvovan.gcs.ui.fgt.pvsonar.PVSonarHistoryFragment;
import com.selvovan.gcs.ui.fgt.pvsonar.PVSonarSettingFragment;
import com.selvovan.gcs.utils.SonarStateHelper;

import java.util.ArrayList;
import java.util.List;

public class PVSonarCommonSettingView extends LinearLayout {

    @BindView(R.id.pv_sonar_common_btn)
    RadioButton pvSonarCommonBtn;
    @BindView(R.id.pv_sonar_setting_btn)
    RadioButton pvSonarSettingBtn;
    @BindView(R.id.pv_sonar_about_btn)
    RadioButton pvSonarAboutBtn;
    @BindView(R.id.pv_sonar_cancel_bt)
    ImageView pvSonarCancelBt;
    @BindView(R.id.pv_sonar_content_title)
    TextView pvSonarContentTitle;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.popupwindow_root_layout)
    FrameLayout popupwindowRootLayout;
    @BindView(R.id.history_exit)
    ImageView exitView;
    @BindView(R.id.pv_sonar_common_detail)
    CameraSetViewPager vp;
    @BindView(R.id.pv_sonar_common_menu)
    RadioGroup rg;
    /**
     * These are looked up again in init by the same IDs as the bound buttons, so they refer to the
     * same three radio buttons.
     */
    RadioButton rbb1, rbb2, rbb3;
    private FragmentManager fragmentManager;
    private PVSonarDetailActivity mActivity;
    MyFragmentAdapter adapter;
    private List<Fragment> alFragment;
    private PVSonarCommonSettingFragment mPVSonarCommonSettingFragment;
    private PVSonarSettingFragment mPVSonarSettingFragment;
    private PVSonarCommonAboutFragment mPVSonarCommonAboutFragment;
    private String[] tableArray;
    public SonarFunctionSetListener mSonarFunctionSetListener;
    private String[] framents = new String[]{PVSonarCommonSettingFragment.class.getSimpleName()
            , PVSonarSettingFragment.class.getSimpleName(), PVSonarCommonAboutFragment.class.getSimpleName(), PVSonarHistoryFragment.class.getSimpleName()};
    private PVSonarHistoryFragment mPVSonarHistoryFragment;
    private PVSonarRemoveContentListener removeContentListener;
    /**
     * Guarded by the synchronized methods below, which lock this view. The add method rejects
     * duplicates, so each listener is called at most once per notification.
     */
    private ArrayList<OnSonarModeOrUnitChangeListener> onSonarModeOrUnitChangeListeners = new ArrayList<>();


    public PVSonarCommonSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout and returns this view, so binding
        // it fills the @BindView fields before init reads them.
        final View view = View.inflate(context, R.layout.view_pvsonar_common_setting, this);
        ButterKnife.bind(view);
        init();
    }

    public PVSonarCommonSettingView(Context context) {
        this(context, null);
    }

    public PVSonarCommonSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        if (null != alFragment) {
            alFragment.clear();
        } else {
            alFragment = new ArrayList<>();
        }
        rbb1 = (RadioButton) findViewById(R.id.pv_sonar_common_btn);
        rbb2 = (RadioButton) findViewById(R.id.pv_sonar_setting_btn);
        rbb3 = (RadioButton) findViewById(R.id.pv_sonar_about_btn);
        alFragment = new ArrayList<>();
        mPVSonarCommonSettingFragment = new PVSonarCommonSettingFragment();
        mPVSonarCommonSettingFragment.setRootLayout(popupwindowRootLayout);
        mPVSonarSettingFragment = new PVSonarSettingFragment();
        mPVSonarCommonAboutFragment = new PVSonarCommonAboutFragment();
        mPVSonarHistoryFragment = new PVSonarHistoryFragment();
        alFragment.add(mPVSonarCommonSettingFragment);
        alFragment.add(mPVSonarSettingFragment);
        alFragment.add(mPVSonarCommonAboutFragment);
        // The array needs at least four entries: indices 0 to 2 title the three tabs and index 3
        // titles the history page.
        tableArray = getResources().getStringArray(R.array.pvsonar_setting_table_array);
        pvSonarContentTitle.setText(tableArray[0]);
        // The context must be a PVSonarDetailActivity, or this cast throws ClassCastException. Its
        // support fragment manager hosts every page fragment.
        mActivity = (PVSonarDetailActivity) getContext();
        fragmentManager = mActivity.getSupportFragmentManager();
        adapter = new MyFragmentAdapter(fragmentManager, alFragment);
        vp.setPageTransformer(true, new DefaultTransformer());
        vp.setAdapter(adapter);
        // A limit of 4 covers all pages, including history, so no page fragment is torn down while
        // swiping.
        vp.setOffscreenPageLimit(4);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The exit icon is touched only when the list has 4 entries, which happens only
                // while the history fragment is attached.
                if (position == 0) {
                    rbb1.setChecked(true);
                    if (alFragment.size() == 4) {
                        if (exitView.getVisibility() != View.VISIBLE) {
                            exitView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (position == 1) {
                    rbb2.setChecked(true);
                    if (alFragment.size() == 4) {
                        if (exitView.getVisibility() == View.VISIBLE) {
                            exitView.setVisibility(View.GONE);
                        }
                    }
                } else if (position == 2) {
                    rbb3.setChecked(true);
                    if (alFragment.size() == 4) {
                        if (exitView.getVisibility() == View.VISIBLE) {
                            exitView.setVisibility(View.GONE);
                        }
                    }
                } else if (position == 3) {
                    // The history page has no button of its own and maps back to the first one.
                    // Checking it fires the radio-group listener, which sees history in the list
                    // and keeps page 3.
                    rbb1.setChecked(true);
                    pvSonarContentTitle.setText(tableArray[3]);
                    exitView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pv_sonar_common_btn:
                        // While history is attached, the first button leads to page 3 rather than
                        // page 0.
                        if (alFragment.contains(mPVSonarHistoryFragment)) {
                            // 如果 有 则 将 此界面 显示
                            vp.setCurrentItem(3);
                            pvSonarContentTitle.setText(tableArray[3]);
                            if (exitView.getVisibility() != View.VISIBLE) {
                                exitView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vp.setCurrentItem(0);
                            pvSonarContentTitle.setText(tableArray[0]);

                            if (exitView.getVisibility() == View.VISIBLE) {
                                exitView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case R.id.pv_sonar_setting_btn:
                        vp.setCurrentItem(1);
                        pvSonarContentTitle.setText(tableArray[1]);
                        break;
                    case R.id.pv_sonar_about_btn:
                        vp.setCurrentItem(2);
                        pvSonarContentTitle.setText(tableArray[2]);
                        break;
                }
            }
        });
        // The common-setting fragment asks for history through this callback, which appends the
        // fourth page.
        mPVSonarCommonSettingFragment.setOnShowTheHistoryListener(new PVSonarCommonSettingFragment.OnShowTheHistoryListener() {
            @Override
            public void showTheHistory() {
                showTheHistoryFragment();
            }
        });

        exitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTheHistoryFragment();
            }
        });

        // A tap on the shadow or the cancel icon asks the host to remove the panel. Without a
        // registered listener, the tap does nothing.
        findViewById(R.id.shadow_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != removeContentListener) {
                    removeContentListener.onRemoveContentView();
                }
            }
        });
        // If this changes the checked state, the radio-group listener runs once. History is not in
        // the list yet, so the listener shows page 0 with title 0.
        rbb1.setChecked(true);

        pvSonarCancelBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != removeContentListener) {
                    removeContentListener.onRemoveContentView();
                }
            }
        });
    }


    /**
     * Adds the history fragment only if it is absent, so repeated calls never duplicate it. The
     * adapter is then notified so the pager sees the new page before moving to it. Example: a list
     * of 3 pages becomes 4, and setCurrentItem(3) selects history with title tableArray[3].
     * Requires init to have run.
     */
    public void showTheHistoryFragment() {
        // 显示 返回键 和 历史记录的界面
        showTheBackView();
        if (!alFragment.contains(mPVSonarHistoryFragment)) {
            alFragment.add(mPVSonarHistoryFragment);
        }
        adapter.notifyDataSetChanged();
        vp.setCurrentItem(3);
        pvSonarContentTitle.setText(tableArray[3]);
    }


    /**
     * Reverses showTheHistoryFragment by removing the history fragment (a no-op if absent),
     * notifying the adapter so the pager drops to 3 pages, and returning to page 0 with title
     * tableArray[0].
     */
    public void hideTheHistoryFragment() {
        // 隐藏 返回键 和 历史记录的 界面
        hideTheBackView();
        pvSonarContentTitle.setText(tableArray[0]);
        alFragment.remove(mPVSonarHistoryFragment);
        adapter.notifyDataSetChanged();
        vp.setCurrentItem(0);
    }

    /**
     * Acts only when the icon is INVISIBLE, the state that hideTheBackView leaves it in.
     */
    public void showTheBackView() {
        if (exitView.getVisibility() == View.INVISIBLE) {
            exitView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTheBackView() {
        if (exitView.getVisibility() == View.VISIBLE) {
            exitView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Forwards the light switch to the common-setting fragment.
     */
    public void openOrCloseLight(boolean isOpen) {
        if (null != mPVSonarCommonSettingFragment) {
            mPVSonarCommonSettingFragment.openOrCloseTheLight(isOpen);
        }
    }

    /**
     * Removes each page fragment from the activity's manager so none outlives the panel.
     * commitAllowingStateLoss avoids an exception if the activity has already saved its state.
     * Mode and unit listeners are then dropped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < alFragment.size(); i++) {
            Fragment f = alFragment.get(i);
            if (null != fragmentManager) {
                fragmentManager.beginTransaction().remove(f).commitAllowingStateLoss();
            }
        }
        clearTheUnitOrUnitChangeListener();

    }

    public void setOnRemoveContentListener(PVSonarRemoveContentListener removeContentListener) {
        this.removeContentListener = removeContentListener;
    }

    public interface PVSonarRemoveContentListener {
        void onRemoveContentView();
    }

    /**
     * A key of 0 means a mode change, and any other key means a unit change. For a unit change,
     * content 0 sets SonarStateHelper.isGong to true and content 1 sets it to false, while other
     * units leave it as it was. Example: (1, 0) sets isGong to true, then calls onUnitChanged(0)
     * on each listener. With no listeners, nothing happens, and isGong is not updated either.
     */
    public synchronized void notifySonarModeOrUnitChangeListener(int key, int content) {
        if (onSonarModeOrUnitChangeListeners.size() < 1) {
            return;
        }
        for (int i = 0; i < onSonarModeOrUnitChangeListeners.size(); i++) {
            if (key == 0) {
                onSonarModeOrUnitChangeListeners.get(i).onModeChanged(content);
            } else {
                // 当是 公制的时候 将此值设置为true 当 是英制的时候 将 其 设置为false
                if (content == 0) {
                    SonarStateHelper.isGong = true;
                } else if (content == 1) {
                    SonarStateHelper.isGong = false;
                }
                onSonarModeOrUnitChangeListeners.get(i).onUnitChanged(content);
            }
        }
    }

    /**
     * Empties the listener list. onDetachedFromWindow calls it.
     */
    public synchronized void clearTheUnitOrUnitChangeListener() {
        if (onSonarModeOrUnitChangeListeners.size() == 0) {
            return;
        }
        onSonarModeOrUnitChangeListeners.clear();
    }

    /**
     * Registers a listener once, ignoring repeats.
     */
    public synchronized void addOnSonarModeOrUnitChangeListener(OnSonarModeOrUnitChangeListener listener) {
        if (!onSonarModeOrUnitChangeListeners.contains(listener)) {
            onSonarModeOrUnitChangeListeners.add(listener);
        }
    }

    /**
     * Unregisters a listener, doing nothing if it was never added.
     */
    public synchronized void removeSonarModeOrUnitChangeLisener(OnSonarModeOrUnitChangeListener listener) {
        if (onSonarModeOrUnitChangeListeners.contains(listener)) {
            onSonarModeOrUnitChangeListeners.remove(listener);
        }
    }

    /**
     * Modes are 1 and 2, and units are 0 to 3. notifySonarModeOrUnitChangeListener maps only units
     * 0 and 1 onto SonarStateHelper.isGong.
     */
    public interface OnSonarModeOrUnitChangeListener {
        // 模式
        int MODE_BASIC = 1;
        int MODE_BOAT = 2;
        // 单位
        int UNIT_BRITISH = 1;
        int UNIT_BRITISH_M = 2;
        int UNIT_METRIC = 0;
        int UNIT_MIXING = 3;

        // 回調 模式 改變的監聽
        void onModeChanged(int mode);

        // 回調 單位 改變的監聽
        void onUnitChanged(int unit);
    }

    /**
     * Stored in a public field for other code to read. The panel itself never calls it.
     */
    public void setSonarFunctionSetListener(SonarFunctionSetListener listener) {
        mSonarFunctionSetListener = listener;
    }

    /**
     * Refreshes the history list even while the history page is not attached to the pager.
     */
    public void notityTheHistoryList() {
        if (null != mPVSonarHistoryFragment) {
            mPVSonarHistoryFragment.notifyTheList();
        }
    }
}
