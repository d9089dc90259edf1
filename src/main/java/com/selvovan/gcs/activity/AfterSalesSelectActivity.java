/*
 * Lets the user choose an after-sales service center from three rows. The Beijing row opens
 * AfterSalesService with region "cn". The America and Europe rows only show an In_development
 * toast, and the back button closes the screen.
 */
package com.selvovan.gcs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.tools.UINavigationView;
import com.selvovan.gcs.ui.aty.service.AfterSalesService;

/**
 * 类说明   售后服务中心选择
 */

public class AfterSalesSelectActivity extends RequestActivity implements View.OnClickListener{
    private UINavigationView mUINavigationView;
    private LinearLayout layout_beijing, layout_america, layout_europe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersales_select);
        initView();
        initListener();
    }

    /**
     * 实始化控件
     */
    private void initView() {
        mUINavigationView = (UINavigationView)findViewById(R.id.navigation);
        mUINavigationView.setLeftImageResource(R.drawable.back_icon);
        mUINavigationView.setTitle(getString(R.string.select_service_center));
        layout_beijing = (LinearLayout)findViewById(R.id.beijing_service_center);
        layout_america = (LinearLayout)findViewById(R.id.america_service_center);
        layout_europe = (LinearLayout)findViewById(R.id.europe_service_center);
    }

    /**
     * 实现点击监听
     */
    private void initListener() {
        mUINavigationView.setLeftOnclickLintener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AfterSalesSelectActivity.this.finish();
            }
        });
        // The activity itself handles all three row clicks and tells them apart by view id in
        // onClick.
        layout_beijing.setOnClickListener(this);
        layout_america.setOnClickListener(this);
        layout_europe.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three rows match no case, so such clicks do nothing.
        switch (v.getId()) {
            case R.id.beijing_service_center:
                // The region extra rides on the intent passed with the target class to the same
                // startActivity overload the other screens use.
                startActivity(new Intent().putExtra("region", "cn"), AfterSalesService.class);
                break;
            case R.id.america_service_center:
                ToastUtil.longToast(this,getString(R.string.In_development));
                break;
            case R.id.europe_service_center:
                ToastUtil.longToast(this,getString(R.string.In_development));
                break;
        }
    }
}
