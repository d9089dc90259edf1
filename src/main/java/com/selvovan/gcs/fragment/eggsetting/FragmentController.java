/*
 * A lazily created singleton that switches the camera setting pages inside one container by
 * passing a VIEW_TYPE to a matching open method. setFragmentManager and setContainId have to be
 * called before changeFragment, because every open method uses both fields. Tab fragments are
 * created once and reused; INIT adds its fragment rather than replacing, and CHILD always builds a
 * new EggCameraChildFragment and puts it on the back stack. Because the instance is static, it
 * keeps the fragment manager, the container id and the created fragments until the setters are
 * called again.
 */
package com.selvovan.gcs.fragment.eggsetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentController {
    private static FragmentController instance;
    private EggParamsFragment eggParamsFragment;
    private EggPhotoFragment eggPhotoFragment;
    private EggSettingFragment eggSettingFragment;
    private EggCameraChildFragment eggCameraChildFragment;

    private FragmentManager fragmentManager;
    private int containId;

    private VIEW_TYPE type;

    public static FragmentController getInstance() {
        if (instance == null) {
            instance = new FragmentController();
        }
        return instance;
    }

    private FragmentController() {
    }


    /**
     * The bundle is used only for CHILD; every other type ignores it.
     */
    public void changeFragment(VIEW_TYPE type, Bundle bundle) {
        switch (type) {
            case INIT:
                openFirstFragment();
                break;
            case PARAMS:
                openParamsFragment();
                break;
            case PHOTO:
                openPhotoFragment();
                break;
            case SETTING:
                openSettingFragment();
                break;
            case CHILD:
                openChildFragment(bundle);
                break;
        }
    }

    /**
     * Uses add rather than replace, which places the params page into the container without
     * removing what is already there; it suits the first page, when the container is empty.
     */
    private void openFirstFragment() {
        Fragment fragment = fragmentManager.findFragmentById(containId);
        if (eggParamsFragment == null) {
            eggParamsFragment = new EggParamsFragment();
        }
        if ((fragment == null) || !(fragment instanceof EggParamsFragment)) {
            fragmentManager.beginTransaction().add(containId, eggParamsFragment).commit();
        }
    }

    /**
     * Creates the fragment once and replaces the container only when a different fragment type is
     * showing, the same pattern as the two methods below.
     */
    private void openParamsFragment() {
        Fragment fragment = fragmentManager.findFragmentById(containId);
        if (eggParamsFragment == null) {
            eggParamsFragment = new EggParamsFragment();
        }
        if ((fragment == null) || !(fragment instanceof EggParamsFragment)) {
            fragmentManager.beginTransaction().replace(containId, eggParamsFragment).commit();
        }
    }

    private void openPhotoFragment() {
        Fragment fragment = fragmentManager.findFragmentById(containId);
        if (eggPhotoFragment == null) {
            eggPhotoFragment = new EggPhotoFragment();
        }
        if ((fragment == null) || !(fragment instanceof EggPhotoFragment)) {
            fragmentManager.beginTransaction().replace(containId, eggPhotoFragment).commit();
        }
    }

    private void openSettingFragment() {
        Fragment fragment = fragmentManager.findFragmentById(containId);
        if (eggSettingFragment == null) {
            eggSettingFragment = new EggSettingFragment();
        }
        if ((fragment == null) || !(fragment instanceof EggSettingFragment)) {
            fragmentManager.beginTransaction().replace(containId, eggSettingFragment).commit();
        }
    }

    /**
     * Always builds a new child page and gives it its own back-stack entry, so a back press
     * returns to the page it replaced; a null bundle leaves the child without arguments.
     */
    private void openChildFragment(Bundle bundle) {
        if (eggCameraChildFragment != null) {
            eggCameraChildFragment = null;
        }
        eggCameraChildFragment = new EggCameraChildFragment();
        if (bundle != null) {
            eggCameraChildFragment.setArguments(bundle);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containId, eggCameraChildFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }


    /**
     * Must be set before changeFragment runs, because every open method calls this manager.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setContainId(int containId) {
        this.containId = containId;
    }

    public enum VIEW_TYPE {
        INIT, PARAMS, PHOTO, SETTING, CHILD
    }
}
