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

    /**
     * The listener gets the position and id of the tapped item in the grouped adapter (headers
     * and empty cells are not items).
     */
    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                int item = wrapper != null ? wrapper.delegatePosition(position) : position;
                if (item >= 0) {
                    listener.onItemClick(parent, view, item, id);
                }
            }
        });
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
