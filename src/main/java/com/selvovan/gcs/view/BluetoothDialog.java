/*
 * Lists nearby classic Bluetooth devices and connects to the one the user picks. When the dialog
 * is attached, it registers a receiver, clears the list and starts discovery, and each found
 * device is appended to the adapter. A device named "MOTION" has its address stored in the
 * application object and triggers the activity's drone-connection toggle. A device named
 * "MOTION00000000" gets a spinner and a background thread that opens an RFCOMM socket, feeds
 * incoming bytes through a MAVLink parser and forwards each completed packet. The thread reports
 * back by posting a success or failure runnable to a main-thread handler, which closes the
 * spinner.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.MAVLink.MAVLinkPacket;
import com.MAVLink.Parser;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.mavlink.MavLinkSend;
import com.selvovan.gcs.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class BluetoothDialog extends Dialog {
	
	private static final String TAG = "Stephen";
	private GCSApplication gcsapp;
	private Context context;
	public  BluetoothDevice g_station_device;
	/**
	 * One parser instance is shared across all reads, so a packet split across two socket reads is
	 * still completed byte by byte.
	 */
	private Parser parser = new Parser();
	public BluetoothArrayAdapter bluetoothArrayAdapter;
	private BluetoothAdapter bluetoothAdapter;
	private MAVLinkPacket mavLinkPacket;

	private ProgressDialog progressDialog;
	
	public BluetoothDialog(Context context, BluetoothAdapter bluetoothAdapter) {
		super(context);
        this.context=context;
        this.bluetoothAdapter=bluetoothAdapter;
        // The context must be an Activity here, and a BaseActivity for the "MOTION" branch.
        gcsapp=(GCSApplication)((Activity)context).getApplication();
        
        bluetoothArrayAdapter=new BluetoothArrayAdapter(context,R.layout.dev_tag);
		ListView listView=new ListView(context);
		listView.setAdapter(bluetoothArrayAdapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setBackgroundColor(Color.BLUE);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				BluetoothDevice tmpdevice=null;
				tmpdevice=bluetoothArrayAdapter.getItem(position);
				// Names are matched exactly with the literal on the left, so a device with a null
				// name matches neither branch and a tap on it does nothing.
				if("MOTION".equals(tmpdevice.getName()))
				{
					gcsapp.btaAddress = tmpdevice.getAddress();
					Log.d(TAG,"BluetoothDialog:"+gcsapp.btaAddress);
					g_station_device=tmpdevice;
					((BaseActivity) context).toggleDroneConnection();
				}
				else if("MOTION00000000".equals(tmpdevice.getName()))
				{
					// The spinner is created before the thread starts, because both posted
					// runnables dismiss it when the connection succeeds or fails.
					progressDialog = new ProgressDialog(context);
		            progressDialog.setTitle("Connecting");
		            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		            progressDialog.setCancelable(true);
		            progressDialog.show();
					motion_device=tmpdevice;
					M_Thread = new BluetoothThread(motion_device);
					M_Thread.start();
				}
			}
	    	});
		setTitle("Searching Bluetooth Devices");
		setContentView(listView);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
		// Each attach registers the receiver and clears the old list before discovery starts, so
		// results from an earlier search do not linger.
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		context.registerReceiver(mReceiver, filter);
		
	    bluetoothArrayAdapter.clear();
	    
	    bluetoothAdapter.startDiscovery();
	}
	
	class BluetoothArrayAdapter extends ArrayAdapter<BluetoothDevice> {
		private Context context;
		private int layoutResId;
		public BluetoothArrayAdapter(Context context,int textViewResourceId) {
			super(context,textViewResourceId);
			this.context=context;
			this.layoutResId=textViewResourceId;
		}
		
		@Override
		public View getView(int position , View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call instead of reusing convertView; the stored
			// context must be an Activity to get its inflater.
			LayoutInflater lif=((Activity)this.context).getLayoutInflater();
			View view = lif.inflate(this.layoutResId,parent,false);
			
            BluetoothDevice device=null;
            device=getItem(position);
            ((TextView)view.findViewById(R.id.devName)).setText(device.getName());
            ((TextView)view.findViewById(R.id.devAddr)).setText(device.getAddress());
			return view;
		}
	}
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the dialog, so the
	 * runnables posted from BluetoothThread run on that thread.
	 */
	Handler mhandler=new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
		}
	};
	
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        // When discovery finds a device
	        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
	            // Get the BluetoothDevice object from the Intent
	            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	            // Add the device to the adapter shown in the ListView
	            bluetoothArrayAdapter.add(device);
	        }
	    }
	};
    /**
     * the following is used by motion
     */
	public BluetoothDevice motion_device;
	public BluetoothThread M_Thread;
    
    class BluetoothThread extends Thread {
     	public BluetoothSocket socket=null;
     	boolean isRunning = true;
    	public BluetoothThread(BluetoothDevice device) {
    		BluetoothSocket tmp =null;
    		try {
    			// createRfcommSocket is reached by reflection on channel 1. Any failure is
    			// swallowed, which leaves socket null.
    			Method m = device.getClass().getMethod("createRfcommSocket",new Class[]{int.class});
    			tmp=(BluetoothSocket)m.invoke(device,1);
    		}
    		catch(Exception e)
    		{};
    		socket=tmp;
    	}
    	@Override
    	public void run() {
     		try {
     			// connect blocks this worker thread. On failure, the error runnable is posted, the
     			// socket is closed and the thread ends.
     			socket.connect();
    		} catch (IOException  connectException) {
    			mhandler.post(erunnable);
    			try{
    				socket.close();
    			}catch (IOException closeException){};
    			isRunning = false;
    			return;
    		}
    		try{
    			InputStream in=socket.getInputStream();
    			socket.getOutputStream();
    			mhandler.post(runnable);
    			
    			// isRunning is only cleared on the connect-failure path, so this loop ends only
    			// when a read throws IOException.
    			while(isRunning)
    			{
    				byte[] buffer = new byte[512];
    				int read = in.read(buffer);
    				if(read > 0)
    				{
    					for(int i = 0, l= read; i < l; i++){
    				    	// Masking turns the signed byte into 0 to 255 for the parser; for
    				    	// example, byte -1 becomes 255.
    				    	int c = buffer[i] & 0xFF;        
    				    	mavLinkPacket = parser.mavlink_parse_char(c);
    				    	if(mavLinkPacket != null){
    				    		MavLinkSend.sendMavLinkMessageWrapper(context, new GCSApplication().getDrone(), mavLinkPacket.unpack());
    				    		byte[] motionbytes = mavLinkPacket.encodePacket();
    				    		byte[] newbyte = mavLinkPacket.payload.getData().array();
    				    		// The sixth payload byte decides whether the packet is logged: any
    				    		// value other than 1 logs the value, then the full encoded packet
    				    		// as space-separated decimals. For example, the bytes 0xFE 0x09
    				    		// appear as "254 9 ".
    				    		int result = newbyte[5]&0xFF;
    				    		String s ="" ;
    				    		if(result != 1)
    				    		{
    				    		Log.d(TAG,String.valueOf(result));
    				    		for(int ii = 0;ii < motionbytes.length;ii++)
    				    		{
    				    		int ss = motionbytes[ii]&0xFF;
    				    		s +=String.valueOf(ss) + " ";
    				    		}
    				    		Log.d(TAG,s);
    				    		}
    				    	}
    					}
    				}
    			}
    		}catch (IOException e) {
    		}
    	}
    }
 
   /**
    * Posted after a successful connect; it closes the spinner and shows a short toast.
    */
   public Runnable runnable=new Runnable(){
       public void run() {
    	   progressDialog.dismiss(); 
           ToastUtil.shortToast(context, "connect successful");
       }
   };
   /**
    * Posted when connect throws; it closes the spinner and asks the user to retry.
    */
   public Runnable erunnable=new Runnable(){
       public void run() {
    	   progressDialog.dismiss();
           ToastUtil.shortToast(context, "connect failed,pls try again");
       }
   };
}
