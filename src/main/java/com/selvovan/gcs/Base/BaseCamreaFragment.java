package com.selvovan.gcs.Base;

/**
 * Base of the camera setting pages of the older egg/eye setting screens.
 */
public abstract class BaseCamreaFragment extends BaseFragment {
}
