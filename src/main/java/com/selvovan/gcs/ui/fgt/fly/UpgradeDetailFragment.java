/*
 * Shows the details of one firmware upgrade and starts it when the user confirms. processLogic
 * reads a hardware type code, a firmware file path, a version and a release note from the fragment
 * arguments. The confirm button opens a tip dialog, plus a second dialog for type 4, before
 * hardwareUpgrade runs. hardwareUpgrade refuses while the aircraft reports armed; otherwise it
 * sends each type to its start method, and each start method first checks the drone connection.
 * For types 6 and 7 a progress dialog opens, and a delayed message through UpgradeHandler closes
 * it and finishes the activity.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.ui.aty.fly.FlySetttingActivity;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.StationUpgradeManager;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.DialogUtils;
import com.selvovan.powersdk.PVSdk;
import com.selvovan.powersdk.sdk.PowerSDK;
import com.bravatix.vflibrary.config.VFConfig;

public class UpgradeDetailFragment extends BaseFragment{
	@BindView(R.id.text_hardware_upgrade)
	TextView mHardwareUpgrade;
	@BindView(R.id.text_hardware_version)
	TextView mHardwareVersion;
	@BindView(R.id.edit_release_note)
	EditText mReleaseNote;
	@BindView(R.id.button_cancel)
	Button mCancel;
	@BindView(R.id.button_confirm)
	Button mConfirm;
	@BindView(R.id.layout_upgrade_bottom)
	LinearLayout mUpgradeBottom;
	private FlySetttingActivity mActivity;
	/**
	 * Hardware type code from the "position" argument; only 1, 4, 6, 7, 8 and 9 have a name or an
	 * upgrade path, and it stays 0 when no arguments were passed.
	 */
	private int position;
	private String mFilePath;
	private String mVersion;
	private String mReleaseNoteDetail;
	private StationUpgradeManager manager;
	private PVSdk pvSdk;
	private SPHelperUtils mSPHelper;
	private ProgressDialog mProgressDialog;
	private final int UPDATE_DISMISS  = 0X20;
	private VFConfig mConfig;
	/**
	 * Built when the field is initialised, so it exists before updateDialog can queue the delayed
	 * UPDATE_DISMISS message.
	 */
	private UpgradeHandler mHandler = new UpgradeHandler(this);


	/**
	 * Runs on mHandler's thread; for UPDATE_DISMISS it hides the dialog only if it is still
	 * showing, but always finishes the activity; any other message is ignored.
	 */
	private void dealWithMessage(Message msg) {
		if(msg.what == UPDATE_DISMISS){
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mActivity.finish();
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The cast fails with ClassCastException unless the host activity is a
		// FlySetttingActivity.
		mActivity = (FlySetttingActivity) getActivity();
		setContentView(R.layout.upgrade_detail_fragment);
		pvSdk = PVSdk.instance();
		mSPHelper = SPHelperUtils.getInstance(mActivity);
		mConfig = VFConfig.defaultConfig();
		mProgressDialog = new ProgressDialog(mActivity);
		manager = new StationUpgradeManager(mContext,mActivity);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Without arguments the fields keep their defaults, so position 0 gives an empty hardware
		// name.
		if(bundle != null) {
			position = bundle.getInt("position");
			mFilePath = bundle.getString("filepath");
			mVersion = bundle.getString("version");
			mReleaseNoteDetail = bundle.getString("releasenote");
		}
		mHardwareUpgrade.setVisibility(View.VISIBLE);
		mUpgradeBottom.setVisibility(View.VISIBLE);
		mHardwareUpgrade.setText(getHardwareName(position));
		String hardwareVersion = String.format(getString(R.string.hardware_current_version),mVersion);
		mHardwareVersion.setText(hardwareVersion);
		mReleaseNote.setText(mReleaseNoteDetail);
	}

	/**
	 * Maps a type code to a display string, for example 4 to the gimbal text; any unlisted code
	 * gives an empty string.
	 */
	private String getHardwareName(int hardwareType) {
		switch (hardwareType) {
		case 1:
			return getString(R.string.fly_control_ware_update_dialog);
		case 4:
			return getString(R.string.gimbol_hardware_update_dialog);
		case 6:
			return getString(R.string.air_pddl_hardware_update_dialog);
		case 7:
			return getString(R.string.ground_pddl_hardware_update_dialog);
		case 8:
			return getString(R.string.ground_link_hardware_update_dialog);
		case 9:
			return getString(R.string.air_link_hardware_update_dialog);
		default:
			return "";
		}
	}

	@OnClick({R.id.button_confirm,R.id.button_cancel})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_confirm:
			DialogUtils.createTipDialog(mActivity, getString(R.string.dialog_tip), getHardwareName(position), getString(R.string.confirm), getString(R.string.cancel), 
					new DialogUtils.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// Only the gimbal (type 4) needs a second confirmation showing the
							// cloud upgrade text; every other type goes straight to
							// hardwareUpgrade.
							if(position != 4) {
								hardwareUpgrade();
							} else {
								DialogUtils.createUpgradeDialog(mActivity, null, mActivity.getString(R.string.cloud_upgrade_content), mActivity.getString(R.string.dialog_done),
										mActivity.getString(R.string.dialog_cancel), new DialogUtils.OnClickListener() {
											
											@Override
											public void onClick(View view) {
												hardwareUpgrade();
											}
										}, null, false);
							}
						}
					}, null).show();
			break;

		case R.id.button_cancel:
			mActivity.back();
			break;
		}
	}

	private void hardwareUpgrade() {
		// The armed flag is an int; only the value 1 blocks the upgrade, and any other value lets
		// it proceed.
		int armed = PowerSDK.getInstance().isArmed();
		if(armed == 1) {
			 ToastUtil.shortToast(mActivity,getString(R.string.armed_aircraft_cannot_upgrade));
		} else {
			switch (position) {
			case 1:
				startFlyCotrolUpgrade();
				break;
			case 4:
				startGimbalUpgrade();
				break;
			case 6:
				startAirPddlUpgrade();
				// The start methods return nothing, so the progress dialog opens here only when
				// the drone is connected.
				if(pvSdk.isDroneConnectStatus()) {
					updateDialog();
				}
				break;
			case 7:
				startGroundPddlUpgrade();
				if(pvSdk.isDroneConnectStatus()) {
					updateDialog();
				}
				break;
			case 8:
				// Types 8 and 9 open no progress dialog, so nothing finishes the activity after
				// these calls.
				startAirLinkUpgrade();
				break;
			case 9:
				startGroundLinkUpgrade();
				break;
			}
		}
	}

	/**
	 * The dialog cannot be cancelled by the user, so it only closes through UPDATE_DISMISS after
	 * 250000 ms (250 seconds).
	 */
	private void updateDialog() {
		mProgressDialog.setMessage(mContext.getResources().getString(R.string.upgrading_not_disconnect_power));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		//超时后关闭对话框并结束页面
		mHandler.sendEmptyMessageDelayed(UPDATE_DISMISS,250000);
	}

	/**
	 * Declared static so it holds no implicit reference to the fragment; BaseHandleReference gets
	 * the fragment and passes it back into referenceHandleMessage.
	 */
	private static class UpgradeHandler extends BaseHandleReference<UpgradeDetailFragment> {

		UpgradeHandler(UpgradeDetailFragment t) {
			super(t);
		}

		@Override
		public void referenceHandleMessage(UpgradeDetailFragment t, Message msg) {
			t.dealWithMessage(msg);
		}
	}

	/**
	 * manager.flightUpgrade decides from the stored ROM version and mode whether to upgrade. The
	 * stored battery value must then exceed 40: 40 refuses and 41 proceeds. Only ROM version
	 * 31271810 or above with mode 1 takes newFlyControllerUpgrade; every other case takes the
	 * older path.
	 */
	private void startFlyCotrolUpgrade() {
		if(pvSdk.isDroneConnectStatus()) {
			boolean upgrade = manager.flightUpgrade(mSPHelper.getInt("aircraft_rom_version"),mSPHelper.getInt("aircraft_mode"));
			if(upgrade) {
				if (mSPHelper.getInt("battery") > 40) {
					if(mSPHelper.getInt("aircraft_rom_version") >= 31271810) {
						if(mSPHelper.getInt("aircraft_mode") == 1) {
							Log.d("upgradeNmeo","新固件升级2");
							manager.newFlyControllerUpgrade();
						} else {
							Log.d("upgradeNmeo","老固件升级2");
							manager.startFlyCotrolUpgrade();
						}
					} else {
						Log.d("upgradeNmeo","老固件升级2");
						manager.startFlyCotrolUpgrade();
					}
				} else {
					ToastUtil.longToast(mContext,getResources().getString(R.string.can_not_upgrade));
				}
			}
		} else {
			ToastUtil.shortToast(mActivity,R.string.not_connect_aircraft);
		}
	}

	private void startGimbalUpgrade() {
		if(pvSdk.isDroneConnectStatus()) {
			// The stored "mount_rom_version" must be numeric text, or Integer.valueOf throws
			// NumberFormatException. The gimbal passes mode 3 and reuses the flight-controller
			// path without the battery check.
			boolean upgrade = manager.flightUpgrade(Integer.valueOf(mSPHelper.getString("mount_rom_version")),3);
			if(upgrade) {
				manager.startFlyCotrolUpgrade();
			}
		} else {
			ToastUtil.shortToast(mActivity,R.string.not_connect_aircraft);
		}
	}

	private void startAirPddlUpgrade() {
		if(pvSdk.isDroneConnectStatus()) {
			// The firmware call runs on its own thread because it is long. Its result is only
			// logged, and the UI learns nothing of it.
			new Thread(new Runnable() {
				//在单独的线程内执行  (耗时)
				@Override
				public void run() {
					if( mConfig.UpdateAirDlFirmware(mFilePath)){
						Log.d("gujianshengji","true");
					}else {
						Log.d("gujianshengji","false");
					}
				}
			}).start();
		} else {
			ToastUtil.shortToast(mActivity,R.string.not_connect_aircraft);
		}
	}

	private void startGroundPddlUpgrade() {
		if(pvSdk.isDroneConnectStatus()) {
			new Thread(new Runnable() {
				//在单独的线程内执行  (耗时)
				@Override
				public void run() {
					if( mConfig.UpdateGroundDlFirmware(mFilePath)){
						Log.d("gujianshengji","true");
					}else {
						Log.d("gujianshengji","false");
					}
				}
			}).start();
		} else {
			ToastUtil.shortToast(mActivity,R.string.not_connect_aircraft);
		}
	}

	private void startAirLinkUpgrade() {
		if(pvSdk.isDroneConnectStatus()) {
			// Unlike types 6 and 7, this call runs on the calling (click) thread.
			mConfig.UpdateFirmware(mFilePath,manager.getIp());
		} else {
			ToastUtil.shortToast(mActivity,R.string.not_connect_aircraft);
		}
	}

	private void startGroundLinkUpgrade() {
		if(pvSdk.isDroneConnectStatus()) {
			mConfig.UpdateFirmware(mFilePath,manager.getIp());
		} else {
			ToastUtil.shortToast(mActivity,R.string.not_connect_aircraft);
		}
	}
}
