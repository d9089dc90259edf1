/*
 * Shows a full-screen popup with a title, a message and a checkbox, built from the nofly_warning
 * layout. Its one button saves the checkbox state through SPHelperUtils.setNoLongerShow and then
 * dismisses the popup, so the saved value is the box's state at the moment of the tap.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;
import com.selvovan.gcs.utils.SPHelperUtils;

public class NoFlyWinow extends PopupWindow {

    private AppCompatCheckBox chexkbox;
    private TextView tv_tile, tv_content ;

    public NoFlyWinow(final Activity context)  {
        LayoutInflater inflater = context.getLayoutInflater();
        View view =  inflater.inflate(R.layout.nofly_warning, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        chexkbox = (AppCompatCheckBox) view.findViewById(R.id.nofly_checkbox);
        tv_tile = (TextView) view.findViewById(R.id.nofly_title);
        tv_content = (TextView) view.findViewById(R.id.nofly_content);
        Button agreebutton = (Button) view.findViewById(R.id.nofly_button);
        agreebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean nolongshow = chexkbox.isChecked();
                //禁飞设置
                SPHelperUtils.getInstance(context.getApplicationContext()).setNoLongerShow(nolongshow);
                dismiss();
            }
        });
    }

    public void setTitle(String title){
        tv_tile.setText(title);
    }

    public void setContent(String content){
        tv_content.setText(content);
    }

}
