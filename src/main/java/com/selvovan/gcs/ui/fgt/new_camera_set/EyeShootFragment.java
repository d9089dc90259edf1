/*
 * Shows the camera's photo or video settings in an expandable list and sends the chosen values to
 * the camera through PowerSDK. Two lists are loaded from DataController, and one shared adapter
 * displays whichever list switchBody or the saved state selects. Group and child clicks, and the
 * adapter's progress callback, each send a parameter. When CameraManager reports a parameter as
 * set, getPameraSuccess reads it back and writes the label into the matching list entry. The
 * listener registered in initListener stays until onDestroy removes it.
 */
package com.selvovan.gcs.ui.fgt.new_camera_set;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.model.CameraSetModel;
import com.selvovan.gcs.utils.DataController;
import com.selvovan.gcs.utils.show.L;
import com.selvovan.gcs.view.MyExtendableAdapter;
import com.selvovan.powersdk.base.CameraBase;
import com.selvovan.powersdk.manage.CameraManager;
import com.selvovan.powersdk.model.CameraType;
import com.selvovan.powersdk.sdk.PowerSDK;

import java.util.List;

@SuppressLint("ValidFragment")
public class EyeShootFragment extends BaseFragment{
	// shoot param
	private ExpandableListView el;
	/**
	 * Both lists are filled in initData and are only changed in place afterwards; the shown code
	 * writes photo size to shoots index 0, photo quality to index 1, and video size to recodes
	 * index 0.
	 */
	private List<CameraSetModel> shoots;
	private List<CameraSetModel> recodes;

	// 适配器
	private MyExtendableAdapter adapter;
	private CameraManager cameraManager;
	private DataController dataController;
	private Activity mAcitiviy;
	private PowerSDK powerSDK;

	/**
	 * Chooses which list the adapter starts with; it comes from the constructor or from the
	 * "isShoot" saved-state entry.
	 */
	private boolean initIsShoot;

	public EyeShootFragment() {
	}

	public EyeShootFragment(boolean isShoot) {
		this.initIsShoot = isShoot;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Works out which list is showing by comparing list references, so it depends on setmDatas
		// keeping the list object it is given; before the adapter exists the starting flag is
		// saved.
		outState.putBoolean("isShoot", adapter == null ? initIsShoot : adapter.getDatas() == shoots);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		mAcitiviy = getActivity();
		powerSDK = PowerSDK.getInstance();
		initData();
		setContentView(R.layout.ap01b_basefragment);


	}

	private void initData() {
		shoots = DataController.getInstance(mContext).getEyeShoot();
		recodes = DataController.getInstance(mContext).getEyeRecode();
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		el = (ExpandableListView) findViewById(R.id.shootstyle_el);
		if (savedInstanceState != null) {
			// The saved value overrides the constructor flag, which the no-argument constructor
			// leaves false.
			initIsShoot = savedInstanceState.getBoolean("isShoot");
		}
		initAdapter();
	}

	public void initAdapter() {
		// This guard means the adapter and its listeners are created once, even though switchBody
		// calls this again.
		if (adapter == null) {
			adapter = new MyExtendableAdapter();
			if (initIsShoot)
				adapter.setmDatas(shoots);
			else
				adapter.setmDatas(recodes);
			el.setGroupIndicator(null);
			el.setAdapter(adapter);

			dataController = DataController.getInstance(mContext);
			cameraManager = CameraManager.getInstance();
			initListener();
			adapter.setOnProgressStopListener(new MyExtendableAdapter.OnProgressStopListener() {
				@Override
				public void progressStop(String groupName, int value) {
					// The SDK takes a float, so the int is passed as its raw bit pattern;
					// groupName is not used and the parameter is always PV_CAM_D_TIME.
					powerSDK.setParameter(CameraModel.CMD.PV_CAM_D_TIME.getName(), Float.intBitsToFloat(value));
				}
			});
		}
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		cameraManager.addSetCameraParamsListener(setCameraParamsListener);
		el.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				if (adapter.getDatas().get(groupPosition).getName().equals(mContext.getString(R.string.model_continuous_shooting_only))) {
					// Returning false keeps the list's default expand and collapse behaviour after
					// this send.
					powerSDK.setParameter(CameraModel.CMD.PV_CAM_SS.getName(), Float.intBitsToFloat(54));
				}
				return false;
			}
		});
		el.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapsing every other group leaves at most one group open.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					if (groupPosition != i) {
						el.collapseGroup(i);
					}
				}
			}
		});
		el.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				CameraModel model = adapter.getDatas().get(groupPosition).getChilds().get(childPosition);
				sendMavlinkAndBack(model);
				return false;
			}
		});
	}


	/**
	 * 监听 get param 数据
	 */
	CameraBase.SetCameraParamsListener setCameraParamsListener = new CameraBase.SetCameraParamsListener() {
		@Override
		public void onSetParamListener(CameraType type, String name) {
			getPameraSuccess(name);
		}
	};


	public void getPameraSuccess(String name) {
		if (powerSDK == null) return;

		// The float holds an int's bits, which raw conversion gets back; values start at 51, so 53
		// reads list entry 2.
		int paramsPosition = Float.floatToRawIntBits(powerSDK.getParameter(name));

		switch (name) {
			// 图片效果
			case "PV_CAM_P_Q":
				String photoQuality = dataController.getPhotoQualityList().get(paramsPosition - 51).getName();
				shoots.get(1).setValue(photoQuality);
				notifyAdapter();
				break;

			// 分辨率
			case "PV_CAM_P_SIZE":// 图片尺寸
				// A value under 51 would give a negative index, so the update is logged and the
				// display is left unchanged.
				if (paramsPosition < 51) {
					L.e("camera_setting", "paramsPosition error ... value < 51 paramPosition=" + paramsPosition);
					return;
				} else {
					String photoSize = dataController.getPhotoSizeList().get(paramsPosition - 51).getName();
					shoots.get(0).setValue(photoSize);
					notifyAdapter();
				}
				break;
			case "PV_CAM_V_SIZE":// 视频尺寸
				// Clamping keeps the index within 0..14, so 70 becomes 65 and shows entry 14, and
				// 40 becomes 51 and shows entry 0.
				int pos = paramsPosition;
				// 限制在 51..65 范围内
				if (pos > 65) {
					pos = 65;
				}
				if (pos < 51) {
					pos = 51;
				}
				String videoSize = dataController.getVideoSizeList().get(pos - 51).getName();
				recodes.get(0).setValue(videoSize);
				notifyAdapter();
				break;
		}
	}

	@Override
	public void switchBody(final boolean isShoot) {
		Log.w("lzqShoot", "switchBody" + isShoot);
		// Both creating and switching the adapter happen on the UI thread, and initAdapter runs
		// first so adapter is never null when it is used below.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initAdapter();

				if (isShoot)
					adapter.setmDatas(shoots);
				else
					adapter.setmDatas(recodes);
				adapter.notifyDataSetChanged();

			}
		});
	}

	/**
	 * 在 UI 线程刷新列表
	 */
	private void notifyAdapter() {
		mAcitiviy.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The adapter may not exist yet if a callback arrives before processLogic.
				if (null != adapter)
					adapter.notifyDataSetChanged();
			}
		});
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// This undoes the registration made in initListener. The page keeps its view and adapter
		// when its view is taken down and comes back, and initListener runs only once, so the
		// listener stays until the fragment itself is destroyed.
		if (cameraManager != null)
			cameraManager.removeSetCameraParamsListener(setCameraParamsListener);
	}

	/**
	 * mavlink setParameter
	 */
	private void sendMavlinkAndBack(CameraModel cameraModel) {
		// The list label is not changed here; it is updated only when the set-parameter listener
		// reports a name that getPameraSuccess handles.
		powerSDK.setParameter(cameraModel.getCmd().getName(),
				Float.intBitsToFloat(cameraModel.getOrderValues()));//直接发送命令，获取成功后的callback
	}
}
