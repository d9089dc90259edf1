/*
 * Shows a list of string choices, either channels or video rates, picked by SetType. setType
 * stores the type and fills the list at once, and processLogic fills it again. So a type must be
 * set before processLogic runs, because switching on a null enum throws NullPointerException.
 */
package com.selvovan.gcs.ui.fgt.fly;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseFragment;

public class VFParamsFragment extends BaseFragment {
	@BindView(R.id.params_list)
	ListView mParamsList;
	String[] datas = null;
	
	private SetType type;
	public void setType(SetType t){
		type = t;
		initData();
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.gcs_station_params_settings_layout);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		initData();
	}

	private void initData() {
		switch (type) {
		case CHANNE:
			datas =  mActivity.getResources().getStringArray(R.array.channel);
			break;
		case RATE:
			datas =  mActivity.getResources().getStringArray(R.array.VideoRate);
			break;

		}
		// Each entry is shown in the tv_vf_name text view of the item layout.
		ArrayAdapter<String>adapter = new ArrayAdapter<String>(mContext,R.layout.gcs_fly_station_set_item,R.id.tv_vf_name,datas);
		mParamsList.setAdapter(adapter);
	}

	public enum SetType{
		CHANNE,RATE
	}

}
