/*
 * Holds the title bar's monitor and aircraft battery progress bars, the battery text and the
 * data-link icon, looked up under a root view given by the caller, together with the activity it
 * was built with. findViewById must be called on the included title view before the getters are
 * used, because each getter returns null until then.
 */
package com.selvovan.gcs.activity.serviceapply;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvovan.gcs.R;

/**
 * 视频顶栏
 */
public class VideoTopViewHolder {
	private Context context;
	private FragmentActivity activity;

	/** 显示电池电量 */
	private ProgressBar title_monitor_battery_pb;
	private ProgressBar title_aircraft_battery_pb;

	private TextView title_monitor_battery_tv;
	private ImageView main_title_datalink_iv;

	public VideoTopViewHolder(Context context, FragmentActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	/**
	 * Looks up all four views under the given root rather than in the activity, so the title
	 * layout must already be inflated and contain these ids.
	 */
	public void findViewById(View including_title_view) {

		// 监控设备
		title_monitor_battery_pb = (ProgressBar) including_title_view.findViewById(R.id.title_monitor_battery_pb);
		// 飞行器电池
		title_aircraft_battery_pb = (ProgressBar) including_title_view.findViewById(R.id.title_aircraft_battery_pb);

		title_monitor_battery_tv = (TextView) including_title_view
				.findViewById(R.id.title_monitor_battery_tv);
		main_title_datalink_iv = (ImageView) including_title_view.findViewById(R.id.main_title_datalink_iv);
	}

	public ProgressBar getTitle_monitor_battery_pb() {
		return title_monitor_battery_pb;
	}

	public ProgressBar getTitle_aircraft_battery_pb() {
		return title_aircraft_battery_pb;
	}

	public TextView getTitle_monitor_battery_tv() {
		return title_monitor_battery_tv;
	}
	
	public ImageView getMain_title_datalink_iv() {
		return main_title_datalink_iv;
	}

    public FragmentActivity getActivity() {
		return activity;
	}

}
