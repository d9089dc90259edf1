/*
 * Dialog titled "Aircraft Info" that shows the given adapter's rows in a non-clickable ListView
 * and closes when the user touches outside it.
 */
package com.selvovan.gcs.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class InfoDialog extends Dialog {

    private ArrayAdapter arrayAdapter;

    private Context context;

    public InfoDialog(Context context, ArrayAdapter arrayAdapter) {
        super(context);
        this.context = context;
        this.arrayAdapter = arrayAdapter;
        ListView listView = new ListView(context);
        listView.setAdapter(arrayAdapter);
        listView.setClickable(false);
        setContentView(listView);
        setTitle("Aircraft Info");
        setCanceledOnTouchOutside(true);
    }


}
