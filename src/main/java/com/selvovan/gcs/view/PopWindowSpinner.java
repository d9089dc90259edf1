/*
 * Shows a small popup with two text choices, reports the tapped one to an UpdateTextListener with
 * its view id and label, then closes. setSpinnerMsgs fills the labels and highlights the current
 * choice. Both it and setUpdateTextListener must be called before any tap, since onClick uses them
 * without checks. The second choice is reported only when Google Play services are available;
 * otherwise a long toast is shown and the popup still closes.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selvovan.gcs.R;
import com.selvovan.gcs.tools.ConvertUtils;
import com.selvovan.gcs.utils.ToastUtil;

public class PopWindowSpinner extends PopupWindow implements View.OnClickListener{
    private Context mContext;
    private View mView;
    private TextView firstText;
    private TextView secondText;
    private LayoutInflater inflater;
    private String[] msg;
    private UpdateTextListener updateTextListener;

    /**
     * The init steps run in this order because the layout must be inflated before listeners are
     * attached and before it becomes the content view.
     */
    public PopWindowSpinner(Context mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
        setListener();
        initPopWindow();

    }

    private void initView(){
        mView = inflater.inflate(R.layout.general_settings_popuwindows_two_item, null);
        firstText = (TextView)mView.findViewById(R.id.firstText);
        secondText = (TextView)mView.findViewById(R.id.secondText);
    }

    private void setListener(){
        firstText.setOnClickListener(this);
        secondText.setOnClickListener(this);
    }

    private void initPopWindow(){
        setContentView(mView);
        // Fixed width of 100 dp; being focusable and outside-touchable lets a touch outside close
        // the popup.
        setWidth(ConvertUtils.dipToPx(mContext.getApplicationContext(),100));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.AnimBottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.firstText:
                updateTextListener.update(v.getId(),msg[0]);
                break;
            case R.id.secondText:
                if(isGoogleMapCanUse()) {
                    updateTextListener.update(v.getId(), msg[1]);
                }else
                    ToastUtil.longToast(mContext,R.string.google_play_services_api_unavailable);
                break;
        }
        // Runs after any click, including a rejected second choice.
        this.dismiss();
    }

    public void setUpdateTextListener(UpdateTextListener updateTextListener){
        this.updateTextListener = updateTextListener;
    }

    /**
     * Expects at least three strings: the two labels and the current value, and fewer throw
     * ArrayIndexOutOfBoundsException. The first label is shown in color_white when it equals the
     * third string; otherwise the second label gets color_white, even when neither matches.
     */
    public void setSpinnerMsgs(String ... msg){
        this.msg = msg;
        firstText.setText(this.msg[0]);
        secondText.setText(this.msg[1]);
       if (this.msg[0].equals(this.msg[2])){
           firstText.setTextColor(mContext.getResources().getColor(R.color.color_white));
           secondText.setTextColor(mContext.getResources().getColor(R.color.title_info));
       }else {
           firstText.setTextColor(mContext.getResources().getColor(R.color.title_info));
           secondText.setTextColor(mContext.getResources().getColor(R.color.color_white));
       }
    }

    public interface UpdateTextListener{
        void update(int position,String text);
    }

    private boolean isGoogleMapCanUse() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(mContext);
        // Any status other than SUCCESS, such as missing or outdated services, counts as
        // unavailable.
        return resultCode == ConnectionResult.SUCCESS;
    }

}
