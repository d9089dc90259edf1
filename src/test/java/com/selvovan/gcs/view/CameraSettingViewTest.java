package com.selvovan.gcs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.CameraSetModel;
import com.selvovan.gcs.testsupport.Cloud;
import com.selvovan.gcs.testsupport.Stands;
import com.selvovan.gcs.ui.fgt.new_camera_set.EggBasicFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EggShootFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EyeBasicFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EyePublicFragment;
import com.selvovan.gcs.ui.fgt.new_camera_set.EyeShootFragment;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.selvovan.powersdk.sdk.PowerSdkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.DeviceStandIn;

/** The egg camera settings panel of the flight screen (CameraSettingView) against the aircraft's camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingViewTest {

    private final CountDownLatch connected = new CountDownLatch(1);
    private final PowerSdkHelper.SimpleConnectListener listener = new PowerSdkHelper.SimpleConnectListener() {
        @Override
        public void onDroneConnected() {
            connected.countDown();
        }
    };
    private ActivityController<FragmentActivity> host;
    private CameraSettingView view;

    @Before
    public void connect() throws Exception {
        Stands.device();
        DeviceStandIn.reset();
        PVSdk.instance().addConnectListener(listener);
        PVSdk.instance().initSDK(System.getProperty("gcs.lan", "192.168.1") + ".12", 20002);
        assertTrue(connected.await(5, TimeUnit.SECONDS));
    }

    @After
    public void close() {
        if (host != null) {
            // closed the way PVCameraMenuView closes it, before the screen goes away
            ((ViewGroup) view.getParent()).removeView(view);
            host.pause().stop().destroy();
        }
        Cloud.settle();
        PVSdk.instance().removeConnectListener(listener);
        PVSdk.instance().unInitSDK();
    }

    @Test
    public void isoAndEvPickedAreSentAndShownBack() throws Exception {
        // as PVCameraMenuView opens it for the egg (camera 1), in photo mode
        FragmentActivity activity = openPanel(1);
        Cloud.until(() -> page(activity, EggBasicFragment.class) != null && page(activity, EggBasicFragment.class).getView() != null);

        ExpandableListView groups = page(activity, EggBasicFragment.class).getView().findViewById(R.id.shootstyle_el);
        groups.expandGroup(0);
        Cloud.settle();
        // ISO list: two blanks, auto, 100, 200, 400 ...
        int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 5));
        View child = groups.getExpandableListAdapter().getChildView(0, 5, false, null, groups);
        groups.performItemClick(child, flat, 0);

        Cloud.until(() -> Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_CAM_ISO")) == 4
                && "400".equals(groupValue(groups, 0)));

        // EV: code 9 ("0.7") is at index 10
        groups.expandGroup(1);
        Cloud.settle();
        int ev = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 10));
        groups.performItemClick(groups.getExpandableListAdapter().getChildView(1, 10, false, null, groups), ev, 0);
        Cloud.until(() -> Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_CAM_EV")) == 9
                && "0.7".equals(groupValue(groups, 1)));
    }

    @Test
    public void eggPanelOpenWhenTheScreenIsRestored() throws Exception {
        restoreWithPanelOpen(1);
    }

    @Test
    public void eyePanelOpenWhenTheScreenIsRestored() throws Exception {
        restoreWithPanelOpen(2);
    }

    @Test
    public void evPickedInARowRecycledFromTheIsoRowIsSentAsEv() throws Exception {
        FragmentActivity activity = openPanel(1);
        Cloud.until(() -> page(activity, EggBasicFragment.class) != null && page(activity, EggBasicFragment.class).getView() != null);

        ExpandableListView groups = page(activity, EggBasicFragment.class).getView().findViewById(R.id.shootstyle_el);
        // the list hands the ISO row's view back for the EV row, as it does when scrolling
        View iso = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
        View ev = groups.getExpandableListAdapter().getGroupView(1, false, iso, groups);
        // EV: code 9 ("0.7") is at index 10
        ((ScollSelectView) ev.findViewById(R.id.ssview)).getOnScrollSelect().onItemSelect(10);
        Cloud.until(() -> Float.floatToRawIntBits(PowerSDK.getInstance().getParameter("PV_CAM_EV")) == 9);
    }

    /** The process is ended while the camera panel is open, and the screen is later rebuilt from its saved state. */
    private void restoreWithPanelOpen(int camera) throws Exception {
        FragmentActivity activity = openPanel(camera);
        Cloud.until(() -> activity.getSupportFragmentManager().getFragments().size() == 3);
        Bundle saved = new Bundle();
        host.pause().saveInstanceState(saved).resume();

        ActivityController<FragmentActivity> restored = Robolectric.buildActivity(FragmentActivity.class).setup(saved);
        Cloud.settle();
        assertEquals(3, restored.get().getSupportFragmentManager().getFragments().size());
        // the shooting page still lists the photo settings, headed by the photo size
        Fragment shoot = page(restored.get(), camera == 1 ? EggShootFragment.class : EyeShootFragment.class);
        assertEquals(activity.getString(R.string.photo_size), shown(shoot, 0).getName());
        restored.pause().stop().destroy();
    }

    /** The eye's photo page is taken down and put back (detached, attached), then the camera confirms a photo size. */
    @Test
    public void eyePhotoPageBackFromDetachShowsTheSizeSet() throws Exception {
        Fragment shoot = eyePageTakenDownAndBack(EyeShootFragment.class);
        // photo sizes are numbered from 51: 53 is 8M
        PowerSDK.getInstance().setParameter("PV_CAM_P_SIZE", Float.intBitsToFloat(53));
        Cloud.until(() -> "8M".equals(shown(shoot, 0).getValue()));
    }

    @Test
    public void eyeBasicAndCommonPagesBackFromDetachShowWhatIsSet() throws Exception {
        Fragment basic = eyePageTakenDownAndBack(EyeBasicFragment.class);
        Fragment common = page(host.get(), EyePublicFragment.class);
        host.get().getSupportFragmentManager().beginTransaction().detach(common).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(common).commitNow();
        // ISO 55 is "200"; the brightness is a plain number
        PowerSDK.getInstance().setParameter("PV_CAM_ISO", Float.intBitsToFloat(55));
        PowerSDK.getInstance().setParameter("PV_CAM_BN_V", Float.intBitsToFloat(40));
        Cloud.until(() -> "200".equals(shown(basic, 0).getValue()) && shown(common, 1).getValue_int() == 40);
    }

    /** Opens the eye's panel in photo mode, then takes the page of the type down and puts it back, as a pager may. */
    private Fragment eyePageTakenDownAndBack(Class<?> type) throws Exception {
        FragmentActivity activity = openPanel(2);
        Cloud.until(() -> page(activity, type) != null && page(activity, type).getView() != null);
        Fragment page = page(activity, type);
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().detach(page).commitNow();
        manager.beginTransaction().attach(page).commitNow();
        return page;
    }

    /** The camera panel in photo mode, added to a plain screen as PVCameraMenuView adds it. */
    private FragmentActivity openPanel(int camera) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        view = new CameraSettingView(activity, camera, true);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setSupportAndsetAdapter(activity.getSupportFragmentManager());
        return activity;
    }

    private static CameraSetModel shown(Fragment page, int group) {
        ExpandableListView groups = page.getView().findViewById(R.id.shootstyle_el);
        return ((MyExtendableAdapter) groups.getExpandableListAdapter()).getDatas().get(group);
    }

    private static Fragment page(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    private static String groupValue(ExpandableListView groups, int group) {
        View row = groups.getExpandableListAdapter().getGroupView(group, false, null, groups);
        return ((TextView) row.findViewById(R.id.tv_value)).getText().toString();
    }
}
