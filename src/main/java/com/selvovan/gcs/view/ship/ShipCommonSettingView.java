/*
 * Hosts a four-tab ship settings panel in which a radio menu swaps fragments inside the
 * ship_common_detail container and sets a matching title. The constructor inflates the layout,
 * binds views, then calls init, which adds the control fragment and marks it current. Each later
 * switch goes through switchContent, which hides the current fragment and adds or shows the next
 * one. A position index from 0 to 3 picks both the fragment tag and the title. The detail methods
 * reuse position 3 and reveal the left back button, whose click returns to the about fragment.
 */
package com.selvovan.gcs.view.ship;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.commonlibrary.utils.ObjectUtils;
import com.selvovan.gcs.ui.aty.ship.ShipMainActivity;
import com.selvovan.gcs.ui.fgt.ship.ShipCommonAboutDetailFragment;
import com.selvovan.gcs.ui.fgt.ship.ShipCommonAboutFragment;
import com.selvovan.gcs.ui.fgt.ship.ShipCommonBatteryFragment;
import com.selvovan.gcs.ui.fgt.ship.ShipCommonControlFragment;
import com.selvovan.gcs.ui.fgt.ship.ShipCommonMaintenanceFragment;

public class ShipCommonSettingView extends RelativeLayout {

    /**
     * Each injected view is filled by the ButterKnife binding before init runs, so init may use
     * them directly.
     */
    @BindView(R.id.ship_common_control_btn)
    RadioButton shipCommonControlBtn;
    @BindView(R.id.ship_common_battey_btn)
    RadioButton shipCommonBatteyBtn;
    @BindView(R.id.ship_common_maintenance_btn)
    RadioButton shipCommonMaintenanceBtn;
    @BindView(R.id.ship_common_about_btn)
    RadioButton shipCommonAboutBtn;
    @BindView(R.id.ship_common_menu)
    RadioGroup shipCommonMenu;
    @BindView(R.id.ship_common_detail)
    RelativeLayout shipCommonDetail;
    @BindView(R.id.common_root)
    LinearLayout commonRoot;
    @BindView(R.id.ritht_cancel_bt)
    View rithtCancelBt;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.ship_left_back)
    TextView shipLeftBack;
    private FragmentManager fragmentManager;
    private ShipCommonControlFragment mShipCommonControlFragment;
    private ShipCommonBatteryFragment mShipCommonbatteryFragment;
    private ShipCommonMaintenanceFragment mShipCommonMaintenanceFragment;
    private ShipCommonAboutFragment mShipCommonAboutFragment;
    /**
     * Fragment tags used when a tab fragment is first added, indexed by the same position as
     * mTitles.
     */
    private String[] framents = {ShipCommonControlFragment.class.getSimpleName(),
            ShipCommonBatteryFragment.class.getSimpleName(),
            ShipCommonMaintenanceFragment.class.getSimpleName(),
            ShipCommonAboutFragment.class.getSimpleName()};
    private ShipMainActivity activity;
    /**
     * Fragment that switchContent treats as visible; every switch hides this one first.
     */
    private Fragment currentFragment;
    /**
     * Titles per position; the initializer runs after the RelativeLayout super constructor, so
     * getResources is already usable here.
     */
    private String[] mTitles = {getResources().getString(R.string.fly_control_settings_tab),
            getResources().getString(R.string.fly_battery_setting_tab),
            getResources().getString(R.string.water_electronic),
            getResources().getString(R.string.general_about)};
    private int cameraType = 0;
    private Context context;

    public ShipCommonSettingView(Context context) {
        this(context, null, 0);
    }

    public ShipCommonSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * The third argument goes to RelativeLayout as its third constructor argument and is also kept
     * in cameraType; the shorter constructors pass 0.
     */
    public ShipCommonSettingView(Context context, AttributeSet attrs, int cameraType) {
        super(context, attrs, cameraType);
        // Inflating with this as root attaches the layout's children to this view, so the bind
        // call below finds them by id.
        View view = View.inflate(context, R.layout.ship_common_setting, this);
        this.context = context;
        this.cameraType = cameraType;
        ButterKnife.bind(view);
        init();

    }

    /**
     * Builds all four tab fragments at once but adds only the control fragment; the others are
     * added on their first switch.
     */
    private void init() {
        mShipCommonControlFragment = new ShipCommonControlFragment();
        mShipCommonbatteryFragment = new ShipCommonBatteryFragment();
        mShipCommonMaintenanceFragment = new ShipCommonMaintenanceFragment();
        mShipCommonAboutFragment = new ShipCommonAboutFragment();
        // The context must be a ShipMainActivity, otherwise this cast throws ClassCastException
        // during construction.
        activity = (ShipMainActivity) context;
        fragmentManager = activity.getSupportFragmentManager();

        //添加到FragmentTransaction
        fragmentManager.beginTransaction()
                .add(R.id.ship_common_detail, mShipCommonControlFragment)
                .commit();
        shipCommonControlBtn.setChecked(true);
        contentTitle.setText(mTitles[0]);
        // Must match the fragment added above so the first switch hides it.
        currentFragment = mShipCommonControlFragment;
    }

    /**
     * Switching to the fragment that is already current does nothing, including the title. For
     * example, the first battery tap finds it not yet added, hides control, adds battery tagged
     * with framents[1] and shows mTitles[1]. A later control tap finds control already added, so
     * it hides battery and shows control. The position must be 0 to 3 or the array lookups throw.
     */
    public void switchContent(Fragment from, Fragment to, int position) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.ship_common_detail, to, framents[position]).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            contentTitle.setText(mTitles[position]);
        }
    }

    @OnClick({R.id.ship_common_control_btn, R.id.ship_common_battey_btn, R.id.ship_common_maintenance_btn,
            R.id.ship_common_about_btn, R.id.ritht_cancel_bt, R.id.ship_left_back})
    public void onViewClicked(View view) {


        // Each tab passes its own position so tag and title stay paired.
        switch (view.getId()) {
            case R.id.ship_common_control_btn:
                switchContent(currentFragment, mShipCommonControlFragment, 0);
                contentTitle.setText(mTitles[0]);
                break;
            case R.id.ship_common_battey_btn:
                switchContent(currentFragment, mShipCommonbatteryFragment, 1);
                contentTitle.setText(mTitles[1]);
                break;
            case R.id.ship_common_maintenance_btn:
                switchContent(currentFragment, mShipCommonMaintenanceFragment, 2);
                contentTitle.setText(mTitles[2]);
                break;
            case R.id.ship_common_about_btn:
                switchContent(currentFragment, mShipCommonAboutFragment, 3);
                contentTitle.setText(mTitles[3]);

                break;
            // The activity is passed as the IRemoveContentListener and is told right away to
            // remove this view.
            case R.id.ritht_cancel_bt:
                setOnRemoveContentListener(activity, this);
                break;
            // Hides the back button and returns to the about fragment at position 3.
            case R.id.ship_left_back:
                if (shipLeftBack.getVisibility() == View.VISIBLE) {
                    shipLeftBack.setVisibility(View.GONE);
                }
                switchContent(currentFragment, mShipCommonAboutFragment, 3);
                break;

        }
    }

    /**
     * A null fragment is ignored; otherwise the back button is shown and the fragment takes
     * position 3, so it gets the fourth title.
     */
    public void showDetailFragment(Fragment fragment) {
        if (ObjectUtils.isNull(fragment)) {
            return;
        }
        shipLeftBack.setVisibility(View.VISIBLE);
        switchContent(currentFragment, fragment, 3);
    }

    /**
     * Created lazily and reused, so later detail requests show the same added instance instead of
     * adding a new one.
     */
    private ShipCommonAboutDetailFragment shipCommonAboutDetailFragment;

    public void showAboutDetailFragment() {
        shipLeftBack.setVisibility(View.VISIBLE);
        if (shipCommonAboutDetailFragment == null) {
            shipCommonAboutDetailFragment = new ShipCommonAboutDetailFragment();
        }
        switchContent(currentFragment, shipCommonAboutDetailFragment, 3);
    }

    public void showSonarParingDetailFragment() {
        shipLeftBack.setVisibility(View.VISIBLE);
        if (shipCommonAboutDetailFragment == null) {
            shipCommonAboutDetailFragment = new ShipCommonAboutDetailFragment();
        }
        switchContent(currentFragment, shipCommonAboutDetailFragment, 3);
    }

    public interface IRemoveContentListener {

        void onRemoveContent(ShipCommonSettingView mShipCommonSettingView);
    }

    /**
     * Calls the listener at once rather than storing it.
     */
    public void setOnRemoveContentListener(IRemoveContentListener mListener, ShipCommonSettingView mShipCommonSettingView) {
        mListener.onRemoveContent(mShipCommonSettingView);
    }

}
