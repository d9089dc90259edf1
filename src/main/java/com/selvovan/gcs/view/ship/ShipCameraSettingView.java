/*
 * Hosts the camera settings panel, a radio menu of three tabs above a container that shows one
 * settings fragment at a time. Construction inflates the layout, binds the views, picks the middle
 * tab's icon from cameraType and adds the basic fragment as the first one shown. Each tab click
 * goes through switchContent, which hides the shown fragment, adds or reveals the target, and
 * records it in currentFragment. The middle tab leads to the video fragment when cameraType is 1
 * and to the image fragment for any other value.
 */
package com.selvovan.gcs.view.ship;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ui.aty.ship.ShipMainActivity;
import com.selvovan.gcs.ui.fgt.ship.CameraBasicSettingFragment;
import com.selvovan.gcs.ui.fgt.ship.CameraCommonSettingFragment;
import com.selvovan.gcs.ui.fgt.ship.CameraImageSettingFragment;
import com.selvovan.gcs.ui.fgt.ship.CameraVideoSettingFragment;

public class ShipCameraSettingView extends RelativeLayout {
    @BindView(R.id.ship_camera_base_btn)
    RadioButton shipCameraBaseBtn;
    @BindView(R.id.ship_camera_video_btn)
    RadioButton shipCameraVideoBtn;
    @BindView(R.id.ship_camera_common_btn)
    RadioButton shipCameraCommonBtn;
    @BindView(R.id.ship_camera_menu)
    RadioGroup shipCameraMenu;
    @BindView(R.id.ship_camera_detail)
    RelativeLayout shipCameraDetail;
    private Context context;
    private ShipMainActivity activity;
    private FragmentManager fragmentManager;
    private CameraBasicSettingFragment basicSettingFragment;
    private CameraCommonSettingFragment commonSettingFragment;
    private CameraVideoSettingFragment videoSettingFragment;
    private CameraImageSettingFragment cameraImageSettingFragment;
    /**
     * These are fragment tags indexed by the tabIndex passed to switchContent. Index 1 serves as
     * the tag for both the video fragment and the image fragment.
     */
    private String[] framents = new String[]{CameraBasicSettingFragment.class.getSimpleName(),
            CameraCommonSettingFragment.class.getSimpleName(),
            CameraVideoSettingFragment.class.getSimpleName()};
    private Fragment currentFragment;
    /**
     * The one- and two-argument constructors leave this at 0, because they pass 0 as the third
     * argument.
     */
    private int cameraType = 0;

    public ShipCameraSettingView(Context context) {
        this(context, null);
    }

    public ShipCameraSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The third argument is stored as the camera type, not used as a style attribute, and the
     * superclass always receives 0 as its default style.
     */
    public ShipCameraSettingView(Context context, AttributeSet attrs, int cameraType) {
        super(context, attrs, 0);
        View view = View.inflate(context, R.layout.ship_camera_setting, this);
        this.context = context;
        this.cameraType = cameraType;
        // Inflating with this view as root returns the view itself, so binding fills the annotated
        // fields and click handlers here. Binding must run before the button fields are used
        // below.
        ButterKnife.bind(view);
        if (this.cameraType == 1) {
            shipCameraVideoBtn.setButtonDrawable(getResources().getDrawable(R.drawable.ship_camera_video_selector));

        } else {
            shipCameraVideoBtn.setButtonDrawable(getResources().getDrawable(R.drawable.ship_camera_shoot_selector));
        }
        init();
    }

    private void init() {
        basicSettingFragment = new CameraBasicSettingFragment();
        commonSettingFragment = new CameraCommonSettingFragment();
        videoSettingFragment = new CameraVideoSettingFragment();
        cameraImageSettingFragment = new CameraImageSettingFragment();
        // The context must be a ShipMainActivity or this cast throws ClassCastException. That
        // activity's fragment manager hosts every fragment this view adds.
        activity = (ShipMainActivity) context;
        fragmentManager = activity.getSupportFragmentManager();
        // The basic fragment is added without a tag and its tab is checked, so currentFragment
        // starts equal to it and a first click on the basic tab does nothing.
        fragmentManager.beginTransaction()
                .add(R.id.ship_camera_detail, basicSettingFragment).commit();
        shipCameraBaseBtn.setChecked(true);
        currentFragment = basicSettingFragment;
    }

    @OnClick({R.id.ship_camera_base_btn, R.id.ship_camera_video_btn, R.id.ship_camera_common_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ship_camera_base_btn:
                switchContent(currentFragment, basicSettingFragment, 0);
                break;
            case R.id.ship_camera_video_btn:
                if (cameraType == 1) {
                    shipCameraVideoBtn.setButtonDrawable(getResources().getDrawable(R.drawable.ship_camera_video_selector));
                    switchContent(currentFragment, videoSettingFragment, 1);
                } else {
                    shipCameraVideoBtn.setButtonDrawable(getResources().getDrawable(R.drawable.ship_camera_shoot_selector));
                    switchContent(currentFragment, cameraImageSettingFragment, 1);

                }

                break;
            case R.id.ship_camera_common_btn:
                switchContent(currentFragment, commonSettingFragment, 2);
                break;
        }
    }

    /**
     * 加入或切换Fragment
     *
     * @param from     隐藏此Fragment
     * @param to       显示此Fragment
     * @param tabIndex 对应 framents 中的标签下标
     */
    public void switchContent(Fragment from, Fragment to, int tabIndex) {
        // The check compares against currentFragment rather than from, so callers pass
        // currentFragment as from. A repeat click on the tab already shown starts no transaction.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // On the first visit the fragment is added under its tag. Later visits only show it,
            // and while hidden it stays added and keeps its state.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.ship_camera_detail, to, framents[tabIndex]).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

}
