/*
 * Container that fills itself with the fly mission layout. All three constructors inflate it the
 * same way, so the content is built whether the view is created in code or from XML.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.selvovan.gcs.R;

public class PVMissionMenuParentView extends ConstraintLayout {



    public PVMissionMenuParentView(Context context) {
        super(context);
        initLayout();
    }

    public PVMissionMenuParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PVMissionMenuParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * Inflates with this view as parent, so the layout's views become its children.
     */
    private void initLayout() {
        View.inflate(getContext(), R.layout.fly_mission_layout, this);
    }
}
