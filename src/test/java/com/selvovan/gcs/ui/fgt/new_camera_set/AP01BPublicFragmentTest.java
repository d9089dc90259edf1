package com.selvovan.gcs.ui.fgt.new_camera_set;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.CameraSetModel;
import com.selvovan.gcs.testsupport.Cloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The common settings page of the AP01B camera. */
@RunWith(RobolectricTestRunner.class)
public class AP01BPublicFragmentTest {

    private ActivityController<FragmentActivity> host;

    @After
    public void close() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        Cloud.settle();
    }

    @Test
    public void showsTheCommonSettings() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        AP01BPublicFragment page = new AP01BPublicFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Cloud.settle();

        ExpandableListAdapter groups = ((ExpandableListView) page.getView().findViewById(R.id.shootstyle_el)).getExpandableListAdapter();
        int[] names = {R.string.b_bright, R.string.b_style, R.string.b_gride, R.string.b_ceguang, R.string.b_format, R.string.b_reset};
        assertEquals(names.length, groups.getGroupCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(activity.getString(names[i]), ((CameraSetModel) groups.getGroup(i)).getName());
        }
    }
}
