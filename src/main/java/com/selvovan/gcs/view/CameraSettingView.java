/*
 * Pages through three camera-setting fragments in a ViewPager, with a RadioGroup of three tabs
 * kept in step with the pager in both directions. The camera code passed to the three-argument
 * constructor picks the fragment set (1, 2 or 3) and registers the view with PVEventManager; the
 * attribute-only constructor does neither. setSupportAndsetAdapter must come next: it binds the
 * fragments to the supplied FragmentManager, wires the listeners and, 180 ms later, asks
 * CameraManager for all camera parameters. A CameraSwichEvent switches the middle page's body and
 * its tab icon. On detach the view unregisters and removes its fragments from the manager.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.selvovan.gcs.CameraSetViewPager;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.MyFragmentAdapter;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.config.DefaultTransformer;
import com.selvovan.gcs.manager.PVEventManager;
import com.selvovan.gcs.manager.PVObserver;
import com.selvovan.gcs.model.event.CameraSwichEvent;
import com.selvovan.gcs.ui.fgt.new_camera_set.AP01BRecodFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.AP01BShootFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.AP01BShootStyleFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EggBasicFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EggPublicFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EggShootFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EyeBasicFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EyePublicFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EyeShootFragment;
import com.selvovan.powersdk.manage.CameraManager;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingView extends RelativeLayout implements PVObserver {
    private static final String TAG = "CameraSettingView";
    private CameraSetViewPager vp;
    private RadioGroup mRg;

    private RadioButton basicRadio;
    private RadioButton shootRadio;
    private RadioButton publicRadio;

    /**
     * Holds the three pages in display order, basic, shoot, public; it stays empty when the camera
     * code is not 1, 2 or 3.
     */
    private List<Fragment> alFragment;
    private BaseFragment basicFragment;
    private BaseFragment shootFragment;
    private BaseFragment publicFragment;

    MyFragmentAdapter adapter;
    FragmentManager fragmentManager;

    public CameraSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * focusable sets the middle tab's initial icon and is passed to the shoot fragment for camera
     * codes 1 and 2.
     */
    public CameraSettingView(Context context, int camera, boolean focusable) {
        super(context, null);
        init(context, camera, focusable);
        PVEventManager.getDeflaut().resgister(this);
    }

    private void init(Context context, int camera, boolean focusable) {
        // Inflates ap01_b_set_act into this view, so every findViewById below searches that
        // inflated content.
        inflate(context, R.layout.ap01_b_set_act, this);
        mRg = (RadioGroup) findViewById(R.id.rg);
        basicRadio = (RadioButton) findViewById(R.id.orderBy1);
        shootRadio = (RadioButton) findViewById(R.id.orderBy2);
        publicRadio = (RadioButton) findViewById(R.id.orderBy3);
        setRb(focusable);
        vp = (CameraSetViewPager) findViewById(R.id.apb_vp);
        if (alFragment != null) {
            alFragment.clear();
        } else {
            alFragment = new ArrayList<>();
        }
        switch (camera) {
            case 1:
                basicFragment = new EggBasicFragment();
                shootFragment = new EggShootFragment(focusable);
                publicFragment = new EggPublicFragment();
                alFragment.add(basicFragment);
                alFragment.add(shootFragment);
                alFragment.add(publicFragment);
                break;
            case 2:
                basicFragment = new EyeBasicFragment();
                shootFragment = new EyeShootFragment(focusable);
                publicFragment = new EyePublicFragment();
                alFragment.add(basicFragment);
                alFragment.add(shootFragment);
                alFragment.add(publicFragment);
                break;
            case 3:
                basicFragment = new AP01BShootFragment();
                shootFragment = new AP01BShootStyleFragment();
                publicFragment = new AP01BRecodFragment();
                alFragment.add(basicFragment);
                alFragment.add(shootFragment);
                alFragment.add(publicFragment);
                break;
        }
    }

    public void setSupportAndsetAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Clearing the adapter first makes the pager drop the pages of any earlier adapter before
        // the new one is set.
        vp.setAdapter(null);
        adapter = new MyFragmentAdapter(fragmentManager, alFragment);
        vp.setPageTransformer(true, new DefaultTransformer());
        vp.setCurrentItem(0);
        vp.setAdapter(adapter);

        // A limit of 4 exceeds the three pages, so every page stays alive once it has been
        // created.
        vp.setOffscreenPageLimit(4);
        // Checked before the group listener below is attached, so this only marks the first tab
        // without moving the pager.
        basicRadio.setChecked(true);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager-to-tab direction; the tab listener below drives the pager, and the two
                // settle because re-selecting the current page or the already checked button
                // causes no further callback.
                if (position == 0) {
                    basicRadio.setChecked(true);
                } else if (position == 1) {
                    shootRadio.setChecked(true);
                } else if (position == 2) {
                    publicRadio.setChecked(true);
                }
            }
        });
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.orderBy1:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.orderBy2:
                        vp.setCurrentItem(1);

                        break;
                    case R.id.orderBy3:
                        vp.setCurrentItem(2);
                        break;
                }
            }
        });

        // The full parameter request is deferred by 180 ms on this view's message queue rather
        // than issued immediately.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraManager.getInstance().requestCameraAllParams();
            }
        }, 180);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        PVEventManager.getDeflaut().unResigister(this);


        // Removal runs only when all three fragments were created and a manager was supplied, with
        // one committed transaction per fragment.
        if (publicFragment != null && alFragment.size() == 3) {
            for (int i = 0; i < alFragment.size(); i++) {
                Fragment fragment = alFragment.get(i);
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }
        }
    }


    @Override
    public void updata(Object args) {
        Log.w("lzqShoot", "Object");
        if (args instanceof CameraSwichEvent) {
            Log.w("lzqShoot", "CameraSwichEvent");
            CameraSwichEvent swichEvent = (CameraSwichEvent) args;
            shootFragment.switchBody(swichEvent.isShoot);
            setRb(swichEvent.isShoot);
        }
    }

    /**
     * The icon change is posted to the radio button's queue: false selects the record selector and
     * true the shoot selector.
     */
    public void setRb(final boolean isShoot) {
        shootRadio.post(new Runnable() {
            @Override
            public void run() {
                if (!isShoot) {
                    shootRadio.setButtonDrawable(R.drawable.camera_recode_selector);
                } else {
                    shootRadio.setButtonDrawable(R.drawable.camera_shoot_selector);
                }
            }
        });
    }
}
