/*
 * Edits one camera setting with a slider, chosen by the CameraModel.CMD passed in as the "CMD"
 * argument. setView sets the min and max labels and the slider's range, and starts it at the
 * stored preference minus a per-command offset, because progress always starts at 0. Each move
 * posts a main-thread update that adds the offset back and shows the value. Releasing the slider
 * writes the setting to the drone through MavlinkCtlSettings, named by the matching
 * mediaSetting.CMD. A command the switches don't list leaves the slider untouched and sends
 * nothing.
 */
package com.selvovan.gcs.fragment.eyesetting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.raltatix.android.client.Drone;
import com.raltatix.services.android.lib.drone.property.Parameter;
import com.selvovan.gcs.Base.BaseFragment;
import com.selvovan.gcs.R;
import com.selvovan.gcs.fragment.mediaSetting.CMD;
import com.selvovan.gcs.fragment.mediaSetting.MediaSettingMainViewController;
import com.selvovan.gcs.mavlink.MavlinkCtlSettings;
import com.selvovan.gcs.tools.DroneUtil;
import com.selvovan.gcs.tools.Preferences;

public class ProgressFragment
	extends BaseFragment
{
	Handler mHandler;
	@Bind({R.id.tv_seekbar_values})
	TextView tvValues;
	@Bind({R.id.camera_seekbar})
	SeekBar mSeekBar;
	CameraModel.CMD cmd;
	public Drone drone = null;
	Preferences mPref;

	@Bind({R.id.tv_min})
	TextView tvMin;
	@Bind({R.id.tv_max})
	TextView tvMax;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fragment must be created with arguments holding a CameraModel.CMD under "CMD";
		// without them this line throws.
		cmd = (CameraModel.CMD) this.getArguments().getSerializable("CMD");
	}

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		setContentView(R.layout.gcs_progress_layout);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState)
	{
		// The slider callbacks post their label updates through this main-looper handler.
		mHandler = new Handler(Looper.getMainLooper());
		drone = DroneUtil.getDrone(mActivity);
		mPref = Preferences.getInstance(mContext);

		MediaSettingMainViewController.getInstance().viewBackIV();

		// setView runs before the listener is attached, so its setProgress calls trigger no
		// callback, and the value label is set directly.
		setView();

		setListener();
	}

	private void setView()
	{
		switch (cmd)
		{
			case PV_CAM_EXP_MU:
				tvMin.setText("-96");
				tvMax.setText("96");
				tvValues.setText("" + mPref.getExposureValues());
				// The label reads -96 to 96 over a slider maximum of 196. The slider starts at the
				// stored value + 100, as onProgressChanged shows progress - 100.
				mSeekBar.setMax(196);
				mSeekBar.setProgress(mPref.getExposureValues() + 100);
				break;
			// Offset 100 maps -100 to 100 onto 0 to 200. For example, a stored value of -30 starts
			// the slider at 70.
			case PV_CAM_WB_V:
				tvMin.setText("-100");
				tvMax.setText("100");
				tvValues.setText(mPref.getWhiteBalanceValues() + "");
				mSeekBar.setMax(200);
				mSeekBar.setProgress(mPref.getWhiteBalanceValues() + 100);
				break;
			// For this case, the other two 0 to 100 cases and the 0 to 5 case, progress and value
			// are the same, with no offset.
			case PV_CAM_BN_V:
				tvMin.setText("0");
				tvMax.setText("100");
				tvValues.setText(mPref.getImageLight() + "");
				mSeekBar.setMax(100);
				mSeekBar.setProgress(mPref.getImageLight());
				break;
			case PV_CAM_CONTRA_V:
				tvMin.setText("0");
				tvMax.setText("100");
				tvValues.setText(mPref.getImageContrast() + "");
				mSeekBar.setMax(100);
				mSeekBar.setProgress(mPref.getImageContrast());
				break;
			case PV_CAM_SATUR_V:
				tvMin.setText("0");
				tvMax.setText("100");
				tvValues.setText(mPref.getImageSaturation() + "");
				mSeekBar.setMax(100);
				mSeekBar.setProgress(mPref.getImageSaturation());
				break;
			case PV_CAM_ACUT_V:
				tvMin.setText("0");
				tvMax.setText("5");
				tvValues.setText(mPref.getImageAcute() + "");
				mSeekBar.setMax(5);
				mSeekBar.setProgress(mPref.getImageAcute());
				break;
			// Offset 1: a stored value of 10 starts the slider at progress 9.
			case PV_CAM_D_TIME:
				tvMin.setText("1");
				tvMax.setText("1799");
				tvValues.setText(mPref.getDelayedTime() + "");
				mSeekBar.setMax(1798);
				mSeekBar.setProgress(mPref.getDelayedTime() - 1);
				break;
			// Offset 2: a stored value of 5 starts the slider at progress 3.
			case PV_CAM_D_P_NUM:
				tvMin.setText("2");
				tvMax.setText("100");
				tvValues.setText(mPref.getDelayedNumber() + "");
				mSeekBar.setMax(98);
				mSeekBar.setProgress(mPref.getDelayedNumber() - 2);
				break;
		}
	}

	/**
	 * Last displayed value, set by the posted update. onStopTrackingTouch sends the value of the
	 * slider's own position, as a release may come before that update has run, or with no move.
	 */
	int progressValues = 0;

	@Override
	protected void setListener()
	{
		this.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser)
			{
				// progress is final, so the posted Runnable shows the value from this exact
				// callback even when it runs later.
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						switch (cmd)
						{
							case PV_CAM_EXP_MU:
								progressValues = progress - 100;
								tvValues.setText("" + progressValues);
								break;
							case PV_CAM_WB_V:
								progressValues = progress - 100;
								tvValues.setText("" + progressValues);
								break;
							case PV_CAM_BN_V:
								progressValues = progress;
								tvValues.setText("" + progressValues);
								break;
							case PV_CAM_CONTRA_V:
								progressValues = progress;
								tvValues.setText("" + progressValues);
								break;
							case PV_CAM_SATUR_V:
								progressValues = progress;
								tvValues.setText("" + progressValues);
								break;
							case PV_CAM_ACUT_V:
								progressValues = progress;
								tvValues.setText("" + progressValues);
								break;
							case PV_CAM_D_TIME:
								// Progress 0 to 1798 shows 1 to 1799.
								progressValues = progress + 1;
								tvValues.setText("" + progressValues);
								break;
							case PV_CAM_D_P_NUM:
								// Progress 0 to 98 shows 2 to 100.
								progressValues = progress + 2;
								tvValues.setText("" + progressValues);
								break;
						}
					}
				});
			}

			// Nothing happens when a drag begins; only the release sends a value.
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				switch (cmd)
				{
					case PV_CAM_EXP_MU:
						// The position is sent, the value shown + 100, so it is non-negative: -100
						// is sent as 0 and 96 as 196.
						Log.i("Mavlink_camera", "send progress values=" + seekBar.getProgress());
						MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(CMD.PV_CAM_EXP_MU.getName(), seekBar.getProgress(), 6));
						break;
					// As with exposure, the raw position is sent, so a shown -30 goes out as 70.
					case PV_CAM_WB_V:
						Log.i("Mavlink_camera", "send progress values=" + seekBar.getProgress());
						MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(CMD.PV_CAM_WB_V.getName(), seekBar.getProgress(), 6));
						break;
					// Here the position equals the shown value, so it is sent unchanged.
					case PV_CAM_BN_V:
						Log.i("Mavlink_camera", "send progress values=" + seekBar.getProgress());
						MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(CMD.PV_CAM_BN_V.getName(), seekBar.getProgress(), 6));
						break;
					case PV_CAM_CONTRA_V:
						Log.i("Mavlink_camera", "send progress values=" + seekBar.getProgress());
						MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(CMD.PV_CAM_CONTRA_V.getName(), seekBar.getProgress(), 6));
						break;
					case PV_CAM_SATUR_V:
						Log.i("Mavlink_camera", "send progress values=" + seekBar.getProgress());
						MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(CMD.PV_CAM_SATUR_V.getName(), seekBar.getProgress(), 6));
						break;
					case PV_CAM_ACUT_V:
						Log.i("Mavlink_camera", "send progress values=" + seekBar.getProgress());
						MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(CMD.PV_CAM_ACUT_V.getName(), seekBar.getProgress(), 6));
						break;
					// Adding 1 back sends the shown value: a release at progress 9 sends 10.
					case PV_CAM_D_TIME:
						Log.i("Mavlink_camera", "send progress values=" + (seekBar.getProgress() + 1));
						MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(CMD.PV_CAM_D_TIME.getName(), seekBar.getProgress() + 1, 6));
						break;
					// Adding 2 back sends the shown count: progress 3 sends 5.
					case PV_CAM_D_P_NUM:
						Log.i("Mavlink_camera", "send progress values=" + (seekBar.getProgress() + 2));
						MavlinkCtlSettings.writeCtlParamters(drone, new Parameter(CMD.PV_CAM_D_P_NUM.getName(), seekBar.getProgress() + 2, 6));
						break;
				}
			}
		});
	}
}
