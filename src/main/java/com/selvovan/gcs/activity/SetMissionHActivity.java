/*
 * Collects one or more altitude values for a mission element chosen by the caller and returns them
 * as strings. The caller passes the element kind in the "mission_type" extra, which should equal
 * one of the title constants below, and a field count in "mission_count". onCreate builds that
 * many edit fields, then sets the title, hints and default values for the kind. onClick returns
 * the entered values in field order when Done is pressed.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovan.gcs.BaseActivity;
import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ToastUtil;

import java.util.ArrayList;

public class SetMissionHActivity extends BaseActivity implements View.OnClickListener{
	private Button mBack,mDone;
	private TextView mName;
	private LinearLayout mEditLayout;
	public final static String ROIH = "设置兴趣点高度";
	public final static String WAYPOINTH = "设置航点高度";
	public final static String LANDH = "设置返航高度";
	public final static String TAKEOFFH = "设置起飞高度";
	public final static String FANCEH = "设置围栏高度";
	public final static String HOMEH = "设置HOME点高度";
	public final static String FOLLOWMEH = "设置FOLLOWME高度";
	
	String name = "";
	int num = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setheight);
		mBack = (Button) findViewById(R.id.title_back);
		mDone = (Button) findViewById(R.id.title_done);
		mName = (TextView) findViewById(R.id.title_name);
		mEditLayout = (LinearLayout) findViewById(R.id.edit_height_layout);
		
		Intent intent = getIntent();
		name = intent.getStringExtra("mission_type");
		// A missing count defaults to 0 and leaves no fields. Done then returns an empty list,
		// except for ROIH, which still gets one field from the increment below.
		num = intent.getIntExtra("mission_count", 0);

		// the point of interest needs an extra field for the orbit radius
		if(ROIH.equals(name)){
			num = num+1;
		}
		for(int i=0;i<num;i++){
			EditText addedt = new EditText(this);
			addedt.setTextColor(getResources().getColor(R.color.color_black));
			addedt.setHintTextColor(Color.argb(255, 255, 0, 0));
			addedt.setId(i);
			mEditLayout.addView(addedt);
		}
		
		
		// Switching on a String throws NullPointerException when the "mission_type" extra is
		// absent, so callers must always supply it. An unknown kind falls to default, which leaves
		// the title and fields as created.
		switch (name) {
		case TAKEOFFH:
			mName.setText(TAKEOFFH);
			for(int i=0;i<mEditLayout.getChildCount();i++){
				((EditText) mEditLayout.getChildAt(i)).setHint("请填写起飞高度");
				((EditText) mEditLayout.getChildAt(i)).setText("20");
			}
			break;
		case LANDH:
			mName.setText(LANDH);
			for(int i=0;i<mEditLayout.getChildCount();i++){
				((EditText) mEditLayout.getChildAt(i)).setHint("请填写降落高度");
				((EditText) mEditLayout.getChildAt(i)).setText("30");
			}
			break;
		case WAYPOINTH:
			mName.setText(WAYPOINTH);
			for(int i=0;i<mEditLayout.getChildCount();i++){
				((EditText) mEditLayout.getChildAt(i)).setHint("请设置第"+(i+1)+"个航点的高度");
				((EditText) mEditLayout.getChildAt(i)).setText("25");
			}
			break;
		case FOLLOWMEH:
			mName.setText(FOLLOWMEH);
			for(int i=0;i<mEditLayout.getChildCount();i++){
				((EditText) mEditLayout.getChildAt(i)).setHint("请设置FOLLOEME的高度");
				((EditText) mEditLayout.getChildAt(i)).setText("30");
			}
			break;
		case HOMEH:
			mName.setText(HOMEH);
			for(int i=0;i<mEditLayout.getChildCount();i++){
				((EditText) mEditLayout.getChildAt(i)).setHint("请设置HOME点的高度");
				((EditText) mEditLayout.getChildAt(i)).setText("30");
			}
			break;
		case FANCEH:
			mName.setText(FANCEH);
			for(int i=0;i<mEditLayout.getChildCount();i++){
				((EditText) mEditLayout.getChildAt(i)).setHint("请设置围栏第"+(i+1)+"点的高度");
				
				// Only the first two fence fields get defaults (20 and 40). Any further field
				// starts empty and must be filled before Done succeeds.
				if(i==0){
					((EditText) mEditLayout.getChildAt(i)).setText("20");
				}
				if(i==1){
					((EditText) mEditLayout.getChildAt(i)).setText("40");
				}
			}
			break;
		case ROIH:
			mName.setText(ROIH);
			for(int i=0;i<mEditLayout.getChildCount();i++){
				// Index 0 is the orbit height and every later index is a radius. No defaults are
				// set, so both must be typed. For example, mission_count 1 yields two fields.
				if(i==0){
					((EditText) mEditLayout.getChildAt(i)).setHint("请设置环绕点的高度(米)");
				}else{
					((EditText) mEditLayout.getChildAt(i)).setHint("请设置环绕半径(米)");
				}
			}
			break;

		default:
			break;
		}
		
		
		
		
		mBack.setOnClickListener(this);
		mDone.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_done:
			ArrayList<String> allh = new ArrayList<String>();
			// Values are read in child order, so entry i of the list comes from field i.
			for(int i=0;i<mEditLayout.getChildCount();i++){
				String h =((EditText) mEditLayout.getChildAt(i)).getText().toString();
				// One empty field aborts the whole submission with a toast, returns nothing and
				// keeps the screen open. The text is not checked to be numeric.
				if("".equals(h)){
					ToastUtil.shortToast(this, "请填写相应的数值");
					return;
				}else{
					allh.add(h);
				}
			}
				Intent intent = new Intent();
				intent.putStringArrayListExtra("allh", allh);
				// The caller receives the list under "allh" with result code 10086. Back finishes
				// without setting a result.
				setResult(10086, intent);
				finish();
			break;
		default:
			break;
		}
	}

}
