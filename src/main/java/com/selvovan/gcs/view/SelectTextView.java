/*
 * Text view whose background follows its selected state: the color_camera_set color while
 * selected, transparent otherwise. Only setSelected changes the background.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.selvovan.gcs.R;

/**
 * 选中菜单需要高亮显示
 */

public class SelectTextView extends AppCompatTextView {


    public SelectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写setSelected方法，父类有该方法！
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // The background changes along with the selected state.
        super.setSelected(selected);
        if (selected) {
            setBackgroundColor(getResources().getColor(R.color.color_camera_set));
        } else {
            setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

}
