/*
 * Shows a full-screen popup with a title, a message and two buttons, built from the no_fly_waring
 * layout. Each button first dismisses the popup and then calls the matching hook on the
 * NoFlyAgentSet passed to setAgreeListener, which must be set before either button is tapped since
 * neither click handler checks it for null.
 */
package com.selvovan.gcs.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovan.gcs.R;

public class NoFlyNotifyWindow extends PopupWindow {

    private TextView tv_tile, tv_content;
    private Button agreebutton, disagreebutton;
    private NoFlyAgentSet noFlyAgent;
    /**
     * Base hooks with empty bodies; callers subclass it and override setAgree, setDisAgree or
     * both.
     */
    public static class NoFlyAgentSet{
        public void setAgree(){}
        public void setDisAgree(){}
    }

    public void setAgreeListener(NoFlyAgentSet ll){
        this.noFlyAgent = ll;
    }


    public NoFlyNotifyWindow(Activity context) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.no_fly_waring, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        tv_tile = (TextView) view.findViewById(R.id.nofly_title);
        tv_content = (TextView) view.findViewById(R.id.nofly_content);
        agreebutton = (Button) view.findViewById(R.id.nofly_button);
        disagreebutton = (Button) view.findViewById(R.id.nofly_no_button);

        agreebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the hook, so the hook runs with the popup already
                // closed.
                NoFlyNotifyWindow.this.dismiss();
                noFlyAgent.setAgree();
            }

        });

        disagreebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoFlyNotifyWindow.this.dismiss();
                noFlyAgent.setDisAgree();
            }

        });
    }

    public void setTitle(String text) {
        tv_tile.setText(text);
    }

    public void setContent(String text) {
        tv_content.setText(text);
    }

}
