/*
 * A dialog without a title bar that inflates its layout and then sizes it in proportion to screen
 * width, treating the screen as 750 units wide. The constructor caches the inflater, onCreate
 * inflates the content, and initView then resizes it, so initView needs the content already set.
 */
package com.selvovan.gcs.view.water;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ScreenUtils;

public class WaterAlertDialog extends Dialog{

    private ImageView mAlertTypeImg;
    private TextView  mAlertTypeText;
    private Context mContext;
    private LayoutInflater mInflater;
    public WaterAlertDialog(Context context) {
        super(context);
        this.mContext=context;
        mInflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this must
        // stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉系统自带的头部
        setContentView(mInflater.inflate(R.layout.wate_alert_layout,null));
        initView();
    }

    /**
     * 按屏幕宽度设置对话框尺寸
     */
    public void initView(){
        ScreenUtils utils = new ScreenUtils(mContext);
        // With a 1500 px screen the scale is 2, giving width 1306 and height (612 + 1000) = 1612
        // px; the height is the sum of both values, 806 units.
        int mWidth = (int)(653 * (utils.getScreenWidth() / 750.0));
        int mAlertWidth=(int) (306 * (utils.getScreenWidth() / 750.0));
        int mAlertHeight=(int) (500 * (utils.getScreenWidth() / 750.0));
        RelativeLayout rl= (RelativeLayout) findViewById(R.id.water_alert_dialog_rl);
        // The cast assumes the parent gives this view FrameLayout.LayoutParams; otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)rl.getLayoutParams();
        params.width=mWidth;
        params.height=mAlertWidth+mAlertHeight;
        rl.setLayoutParams(params);
    }
}
