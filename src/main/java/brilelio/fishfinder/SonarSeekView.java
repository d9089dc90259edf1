/*
 * Wraps a SeekView and its caption from the switcher layout as one menu control that callers place
 * through getView. Each selection change from the SeekView is sent to the native menu as an option
 * setting when the option id is below 100, and then to the optional OnSeekChangedListener with the
 * same id and index.
 */
package brilelio.fishfinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.config.JNICall;

public class SonarSeekView implements View.OnClickListener,SeekView.OnSelectedItemChangedListener{
	
	public interface OnSeekChangedListener
	{
		public void onSeekChanged(int id, int selected);		
	}
	
	protected OnSeekChangedListener    mSelectedChangedListener;
	
	protected TextView                 mSwitcherName;
	protected SeekView                 mSeekView;
	protected Context                  mContext;
	protected int                      mOptionsId;
	protected View                     mRootView;
	protected Object                   mSeekData;
	
	public SonarSeekView(Context context){
		mContext = context;
		LayoutInflater inflate = LayoutInflater.from(mContext);
		// Inflated without a parent, so the caller must add the view from getView to its own
		// layout.
		View vtmp =  inflate.inflate(R.layout.switcher, null);
		mSwitcherName=(TextView) vtmp.findViewById(R.id.switcher_name);
		mSeekView =(SeekView)vtmp.findViewById(R.id.switch_view);
		mSeekView.setOnItemChangeListener(this);
		mRootView = vtmp;
	}
	
	public void  setSwitcherLable(int lableId){
		mSwitcherName.setText(lableId);
	}

	public void  setSwitcherLable(String lable){
		mSwitcherName.setText(lable);
	}
	
	public void  setOptionsId(int id){
		mOptionsId=id;
	}
	
	public void enableSeek(boolean enable) {
		mSeekView.setEnabled(enable);
	}
	
	public View getView() {
		return mRootView;
	}
	
	/**
	 * Keeps the data and passes it with the initial selection to the SeekView.
	 */
	public void setSeekData(Object data,int selected){	
		mSeekData=data;
		mSeekView.setSeekData(data, selected);
		checkMaxMin();
	}
	
	public void setSelecton(int selected) {
        mSeekView.setSelection(selected);
    }
	
	public void setOnSelectedItemChangedListener (OnSeekChangedListener listener) {
		mSelectedChangedListener = listener;
	}

	@Override
	public void onClick(View cView) {
		int id = cView.getId();
		checkMaxMin();
	}
	
    protected void checkMaxMin() {
        
    }
    
	/**
	 * The CallBack  from SeekView when value changed
	 * Send the message to Module to handle
	 */
	@Override
	public void onSelectedItemChanged(int index) {   
		      
		// Ids from 100 up skip the native call and reach only the listener; e.g. id 7 with index 2
		// calls NDKMenuOption(FF788_MenuOptionSetOption, 7, 2) and then onSeekChanged(7, 2).
		if (mOptionsId < 100){        
			JNICall.NDKMenuOption(SonarMenu.FF788_MenuOptionSetOption, mOptionsId, index);  
		}			
	
		if (mSelectedChangedListener != null) {
			mSelectedChangedListener.onSeekChanged(mOptionsId, index);	
		}
        
	}	
}
