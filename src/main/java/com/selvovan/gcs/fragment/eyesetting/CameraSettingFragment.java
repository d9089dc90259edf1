/*
 * Shows a six-row list of camera settings, asks the drone for the camera parameters and fills in
 * each row's value when the parameters arrive. processLogic builds the rows and adapter, then
 * queues a parameter read through the hosting activity. The parameters-received broadcast reaches
 * droneReceiver, which calls initSettingParams. That method reads the drone's Parameters attribute
 * and writes each found value into the row at a fixed index. Tapping a row opens a child screen on
 * the container's back stack and passes it the row's command under the key "CMD".
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.raltatix.services.android.lib.drone.property.Parameters;
import com.selvovan.gcs.Base.BaseCamreaFragment;
import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingFragment
	extends BaseCamreaFragment
	implements GCSApplication.ApiListener
{
	/**
	 * Static, so every instance shares one filter; it matches only the parameters-received event
	 * that droneReceiver handles.
	 */
	private static final IntentFilter droneIntentFilter = new IntentFilter();

	static
	{
		droneIntentFilter.addAction("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED");
	}

	@Bind({R.id.lv_params})
	ListView mListView;
	/**
	 * datas keeps the row order from getDatas; the indices in onItemClick and initSettingParams
	 * depend on that order.
	 */
	CameraSettingAdapter mAdapter;
	List<CameraModel> datas = null;

	/**
	 * One Bundle is reused for every row tap and cleared each time, so it holds only the latest
	 * "CMD".
	 */
	private Bundle bundle = new Bundle();
	CameraChildFragment childFragment;
	ProgressFragment progressFragment;
	private DataController dataController;

	private BaseActivity mainActivity;

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		setContentView(R.layout.gcs_camera_params_layout);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState)
	{
		dataController = DataController.getInstance(mContext);
		mainActivity = ((BaseActivity)this.mActivity);

		// The broadcast manager is taken from the activity only when none is set yet;
		// onApiConnected and onApiDisconnected both go through getBroadcastManager.
		if (this.lbm == null) {
			this.lbm = mainActivity.getLbm();
		}
		// drone must be set before initViewDate and before any broadcast, since both call
		// drone.isConnected().
		drone = DroneUtil.getDrone(mActivity);
		datas = getDatas();
		mAdapter = new CameraSettingAdapter(mContext, datas);
		mListView.setAdapter(mAdapter);
		initViewDate();

		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Once the API connects, onApiConnected registers droneReceiver; onPause removes both.
		mainActivity.getGcsapp().addApiListener(this);


		MediaSettingMainViewController.getInstance().goneBackIV();
	}

	@Override
	public void onPause() {
		super.onPause();
		mainActivity.getGcsapp().removeApiListener(this);
	}




	@Override
	protected void setListener()
	{
		this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The position indexes datas directly. Rows 0 to 3 open a CameraChildFragment and
				// rows 4 to 5 open a slider ProgressFragment; any other position does nothing.
				CameraModel cameraModel = datas.get(position);
				switch (position)
				{
					case 0:
					case 1:
					case 2:
					case 3:
						childFragment = new CameraChildFragment();
						bundle.clear();
						bundle.putSerializable("CMD", cameraModel.getCmd());
						childFragment.setArguments(bundle);

						FragmentTransaction transaction = getFragmentManager().beginTransaction();
						transaction.replace(R.id.container, childFragment);
						// With the back stack entry, Back returns to this list instead of leaving
						// the container empty.
						transaction.addToBackStack(null);
						transaction.commit();

						break;
					case 4:
					case 5:

						progressFragment = new ProgressFragment();
						bundle.clear();
						bundle.putSerializable("CMD", cameraModel.getCmd());
						progressFragment.setArguments(bundle);

						FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
						transaction1.replace(R.id.container, progressFragment);
						transaction1.addToBackStack(null);
						transaction1.commit();

						break;
				}
			}
		});
	}

	/**
	 * Requests a single parameter, PV_CAM_REQ_ALL, by queuing its name on the activity and
	 * triggering the delayed read. When the drone is not connected nothing is requested, and the
	 * rows keep their empty values.
	 */
	private void initViewDate()
	{
		List<String> patamters = new ArrayList<>();
		patamters.add(CameraModel.CMD.PV_CAM_REQ_ALL.getName());
		if (drone.isConnected()){
			mainActivity.addReadParametersForDelay(patamters);
			mainActivity.getParametersForDelay();
		}
	}


	/**
	 * Every lookup may return null, and a row whose parameter is missing keeps its previous value.
	 * Rows 0 to 3 turn the value into an index into a DataController list and show that entry's
	 * name; rows 4 and 5 show the integer.
	 */
	private void initSettingParams()
	{
		Parameters parameters = (Parameters)drone.getAttribute("com.raltatix.services.android.lib.attribute.PARAMETERS");

		Parameter PV_CAM_P_SIZE = parameters.getParameter(CameraModel.CMD.PV_CAM_P_SIZE.getName());
		Parameter PV_CAM_P_Q = parameters.getParameter(CameraModel.CMD.PV_CAM_P_Q.getName());
		Parameter PV_CAM_SM = parameters.getParameter(CameraModel.CMD.PV_CAM_SM.getName());
		Parameter PV_CAM_SS = parameters.getParameter(CameraModel.CMD.PV_CAM_SS.getName());
		Parameter PV_CAM_D_TIME = parameters.getParameter(CameraModel.CMD.PV_CAM_D_TIME.getName());
		Parameter PV_CAM_D_P_NUM = parameters.getParameter(CameraModel.CMD.PV_CAM_D_P_NUM.getName());
		LogUtil.i("Mavlink_camera", "..........................................");

		if (PV_CAM_P_SIZE != null)
		{
			// The value is narrowed to float and its raw IEEE bit pattern is read as an int, then
			// 51 is subtracted to give the list index. For example, bits reading 53 select index
			// 2. The index must fall inside the list, or get throws.
			int size = Float.floatToIntBits((float) PV_CAM_P_SIZE.getValue()) - 51;
			LogUtil.d("Mavlink_camera", "received PV_CAM_P_SIZE = " + size);
			datas.get(0).setValues(dataController.getPhotoSizeList().get(size).getName());
		}

		if (PV_CAM_P_Q != null)
		{
			int pq = Float.floatToIntBits((float) PV_CAM_P_Q.getValue()) - 51;
			LogUtil.d("Mavlink_camera", "received PV_CAM_P_Q = " + pq);
			datas.get(1).setValues(dataController.getPhotoQualityListList().get(pq).getName());
		}
		if (PV_CAM_SM != null)
		{
			int cma_sm = Float.floatToIntBits((float) PV_CAM_SM.getValue()) - 51;
			LogUtil.d("Mavlink_camera", "received PV_CAM_SM = " + cma_sm);
			datas.get(2).setValues(dataController.getPhotographList().get(cma_sm).getName());
		}
		if (PV_CAM_SS != null)
		{
			int cma_ss = Float.floatToIntBits((float) PV_CAM_SS.getValue()) - 51;
			datas.get(3).setValues(dataController.getContinuousSpeedList().get(cma_ss).getName());
			LogUtil.d("Mavlink_camera", "received PV_CAM_SM = " + cma_ss);
		}
		if (PV_CAM_D_TIME != null)
		{
			// The interval and count rows use no offset and show the parameter's integer value as
			// text.
			int cam_d_time = PV_CAM_D_TIME.getIntValue();
			datas.get(4).setValues(cam_d_time + "");
		}
		if (PV_CAM_D_P_NUM != null)
		{
			int cam_d_p_num = PV_CAM_D_P_NUM.getIntValue();
			datas.get(5).setValues(cam_d_p_num + "");
		}

		// Hands the updated list back to the adapter so the visible rows refresh.
		mAdapter.changeData(this.datas);
	}

	/**
	 * Builds the six rows in a fixed order, each with an empty value to be filled later by
	 * initSettingParams.
	 */
	public List<CameraModel> getDatas()
	{
		List<CameraModel> item = new ArrayList<>();
		//照片大小
		item.add(new CameraModel(mContext.getString(R.string.photo_size), "",
			CameraModel.CMD.PV_CAM_P_SIZE, true));
		//照片质量
		item.add(new CameraModel(mContext.getString(R.string.photo_quilte), "",
			CameraModel.CMD.PV_CAM_P_Q, true));
		//拍照模式
		item.add(new CameraModel(mContext.getString(R.string.Camera_mode), "",
			CameraModel.CMD.PV_CAM_SM, true));
		//拍照速度
		item.add(new CameraModel(mContext.getString(R.string.photograph_speeed), "",
			CameraModel.CMD.PV_CAM_SS, true));
		//定时拍照间隔
		item.add(new CameraModel(mContext.getString(R.string.photograph_time), "",
			CameraModel.CMD.PV_CAM_D_TIME, true));
		//定距拍照间隔
		item.add(new CameraModel(mContext.getString(R.string.photograph_number), "",
			CameraModel.CMD.PV_CAM_D_P_NUM, true));

		return item;
	}

	private LocalBroadcastManager lbm;
	protected LocalBroadcastManager getBroadcastManager()
	{
		return this.lbm;
	}



	@Override
	public void onApiConnected() {
		getBroadcastManager().registerReceiver(this.droneReceiver, droneIntentFilter);
	}

	@Override
	public void onApiDisconnected() {
		// Both references are checked before unregistering, so a disconnect with no broadcast
		// manager set does nothing.
		if ((getBroadcastManager() != null) &&
				(this.droneReceiver != null)) {
			getBroadcastManager().unregisterReceiver(this.droneReceiver);
		}
	}

	private Drone drone;
	private BroadcastReceiver droneReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// Rows update only while the drone is connected; a broadcast received after a
			// disconnect is ignored.
			if (("com.raltatix.services.android.lib.attribute.event.PARAMETERS_RECEIVED".equals(action)) && (drone.isConnected())) {
				initSettingParams();
			}
		}
	};

}
