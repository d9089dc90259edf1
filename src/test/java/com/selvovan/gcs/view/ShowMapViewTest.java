package com.selvovan.gcs.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map box (ShowMapView) as inflation makes it and its first measure. */
@RunWith(RobolectricTestRunner.class)
public class ShowMapViewTest {

    @Test
    public void mapFillsTheBoxAtTheFirstMeasure() {
        Context context = RuntimeEnvironment.getApplication();
        ShowMapView box = new ShowMapView(context, Robolectric.buildAttributeSet().build());
        box.onFinishInflate();
        box.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View map = box.getChildAt(0);
        assertEquals(wm.getDefaultDisplay().getHeight(), map.getMeasuredWidth());
        assertEquals(wm.getDefaultDisplay().getWidth(), map.getMeasuredHeight());
    }
}
