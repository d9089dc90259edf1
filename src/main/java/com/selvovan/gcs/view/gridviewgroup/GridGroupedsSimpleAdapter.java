package com.selvovan.gcs.view.gridviewgroup;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a GridGroupedsGridView: next to its items it names the group of each item (items
 * of one group sit next to each other) and gives the header view shown above each group.
 */
public interface GridGroupedsSimpleAdapter {

    long getGroupedId(int position);

    View getGroupedView(int position, View convertView, ViewGroup parent);
}
