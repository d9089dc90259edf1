/*
 * Builds one RecordFragment per group of flight history items and serves them as pager pages. Both
 * constructors create every fragment up front and pass its data in the fragment's arguments
 * Bundle. getItem and getCount only read the resulting list, so the page set is fixed once the
 * adapter is built.
 */
package com.selvovan.gcs.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvovan.gcs.model.FlightHistorys;
import com.selvovan.gcs.model.HistoryItem;
import com.selvovan.gcs.ui.fgt.center.RecordFragment;
import com.selvovan.gcs.utils.show.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RecordFragmentAdapter extends FragmentPagerAdapter {
    private final String TAG = "RecordFragmentAdapter";

    private FlightHistorys[] mData;
    private List<RecordFragment> fragments = new ArrayList<>();
    /**
     * The array constructor keeps this list index-aligned with fragments, so an id's page is found
     * with indexOf. The map constructor leaves it empty.
     */
    private List<String> aircraftIds = new ArrayList<>();
    private Map<String, List<HistoryItem>> mMap;
    private Map<String, Map<String, String>> headers;

    /**
     * Makes one page per map entry, in the map's iteration order. Each page gets its own item list
     * under "itemList" and the whole headers map under "headerMap".
     */
    public RecordFragmentAdapter(FragmentManager fm, Map<String, List<HistoryItem>> map, Map<String, Map<String, String>> headers) {
        super(fm);
        this.mMap = map;
        this.headers = headers;
        for (Map.Entry<String, List<HistoryItem>> entry : mMap.entrySet()) {
            RecordFragment fragment = new RecordFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("itemList", (Serializable) entry.getValue());
            bundle.putSerializable("headerMap", (Serializable) this.headers);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

    }

    /**
     * Makes one page per aircraft id, in the order the ids first appear. A page's "itemList" holds
     * the items of every entry with its id; "data" is the first such entry.
     */
    public RecordFragmentAdapter(FragmentManager fm, FlightHistorys[] data) {
        super(fm);
        mData = data;
        L.e(TAG, mData.length + "");
        for (int i = 0; i < mData.length; i++) {
            String aircraftid = mData[i].getAircraftid();
            if (aircraftIds.contains(aircraftid)) {
                RecordFragment fragment = fragments.get(aircraftIds.indexOf(aircraftid));
                // The list under "itemList" is extended in place. This works because it was stored
                // as a new ArrayList; a bare Arrays.asList list is fixed-size, and its addAll
                // would throw. Items from later entries are appended in array order.
                Bundle bundle = fragment.getArguments();
                ((List<HistoryItem>) bundle.getSerializable("itemList")).addAll(Arrays.asList(mData[i].getHistoryitem()));

            } else {
                RecordFragment fragment = new RecordFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mData[i]);
                bundle.putSerializable("itemList", new ArrayList<>(Arrays.asList(mData[i].getHistoryitem())));
                fragment.setArguments(bundle);
                if (!fragment.isAdded()) {
                    fragments.add(fragment);
                    aircraftIds.add(aircraftid);
                }
            }

        }
    }

    /**
     * Returns the fragment built in the constructor, so each call gives the same instance for a
     * position.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
