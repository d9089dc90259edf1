/*
 * Shows a list of Bluetooth LE devices from the supplied BleAdapter in a dialog. A tap stores that
 * row's "ADDRESS" value in the application object, asks the hosting BaseActivity to toggle the
 * drone connection, and closes the dialog. The context must be an Activity for the constructor,
 * and a BaseActivity for the tap.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.adapter.BleAdapter;

import java.util.HashMap;
import java.util.List;

public class BLEDialog extends Dialog implements AdapterView.OnItemClickListener {
    private static final String TAG = "MainActivity";
    private GCSApplication gcsapp;
    private Context context;
    private List<HashMap<String,Object>> BleLists;
    private BleAdapter bleAdapter;
	public BLEDialog(Context context, BleAdapter bleadapter) {
		super(context);
        this.context=context;
        this.bleAdapter=bleadapter;
        // This cast means any non-Activity context fails right in the constructor.
        gcsapp=(GCSApplication)((Activity)context).getApplication();
        
		// The list is built in code, with no layout file, and serves as the dialog's whole
		// content.
		ListView listView=new ListView(context);
		listView.setAdapter(bleadapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		setTitle("Searching Bluetooth Devices");
		setContentView(listView);
		setCanceledOnTouchOutside(true);		
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	    
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The address is stored first, so it is already in place when toggleDroneConnection runs.
		// Each row is a map expected to hold the address as a String under "ADDRESS".
		gcsapp.bleAddress = (String) bleAdapter.getItem(position).get("ADDRESS");
		((BaseActivity) context).toggleDroneConnection();
		Log.d(TAG,gcsapp.bleAddress);
		this.dismiss();
	    	}

}
