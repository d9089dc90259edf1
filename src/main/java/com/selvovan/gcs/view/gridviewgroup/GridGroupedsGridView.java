package com.selvovan.gcs.view.gridviewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView that shows the items of a GridGroupedsSimpleAdapter in groups: each group starts on a
 * new row with its header across the full width.
 */
public class GridGroupedsGridView extends GridView {

    private GridGroupedsBaseAdapterWrapper wrapper;

    public GridGroupedsGridView(Context context) {
        super(context);
    }

    public GridGroupedsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridGroupedsGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            wrapper.release();
            wrapper = null;
        }
        if (adapter instanceof GridGroupedsSimpleAdapter) {
            wrapper = new GridGroupedsBaseAdapterWrapper(this, adapter);
            super.setAdapter(wrapper);
        } else {
            super.setAdapter(adapter);
        }
    }

    int getColumnCount() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    int getRowWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With auto-fit columns the count is known only now; the rows are rebuilt for it.
        if (wrapper != null && wrapper.getColumns() != getColumnCount()) {
            wrapper.rebuild();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
