package com.selvovan.gcs.view.gridviewgroup;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items of a GridGroupedsSimpleAdapter out in grid cells: per group a header row (the
 * header in a GroupedFillerView that spans the row, then empty cells), then the group's items,
 * then empty cells up to the end of the row. Only item cells are enabled.
 */
public class GridGroupedsBaseAdapterWrapper extends BaseAdapter {

    private static final int CELL_ITEM = 0;
    private static final int CELL_HEADER = 1;
    private static final int CELL_FILLER = 2;

    /** A cell: its kind and the delegate position it stands for (the group's first item for headers). */
    private static final class Cell {
        final int kind;
        final int position;

        Cell(int kind, int position) {
            this.kind = kind;
            this.position = position;
        }
    }

    private final GridGroupedsGridView gridView;
    private final ListAdapter delegate;
    private final GridGroupedsSimpleAdapter grouped;
    private final List<Cell> cells = new ArrayList<>();
    private int columns;
    private View rowStartView;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildCells();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            cells.clear();
            notifyDataSetInvalidated();
        }
    };

    GridGroupedsBaseAdapterWrapper(GridGroupedsGridView gridView, ListAdapter delegate) {
        this.gridView = gridView;
        this.delegate = delegate;
        this.grouped = (GridGroupedsSimpleAdapter) delegate;
        delegate.registerDataSetObserver(observer);
        buildCells();
    }

    void release() {
        delegate.unregisterDataSetObserver(observer);
    }

    int getColumns() {
        return columns;
    }

    void rebuild() {
        buildCells();
        notifyDataSetChanged();
    }

    private void buildCells() {
        cells.clear();
        columns = gridView.getColumnCount();
        int count = delegate.getCount();
        int position = 0;
        while (position < count) {
            long group = grouped.getGroupedId(position);
            cells.add(new Cell(CELL_HEADER, position));
            addFillers();
            while (position < count && grouped.getGroupedId(position) == group) {
                cells.add(new Cell(CELL_ITEM, position));
                position++;
            }
            addFillers();
        }
    }

    /** Empty cells up to the end of the current row. */
    private void addFillers() {
        while (cells.size() % columns != 0) {
            cells.add(new Cell(CELL_FILLER, -1));
        }
    }

    /** The grouped adapter's position of the item in a cell, -1 for headers and empty cells. */
    int delegatePosition(int cellPosition) {
        Cell cell = cells.get(cellPosition);
        return cell.kind == CELL_ITEM ? cell.position : -1;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        Cell cell = cells.get(position);
        return cell.kind == CELL_ITEM ? delegate.getItem(cell.position) : null;
    }

    @Override
    public long getItemId(int position) {
        Cell cell = cells.get(position);
        return cell.kind == CELL_ITEM ? delegate.getItemId(cell.position) : -1;
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Cell cell = cells.get(position);
        return cell.kind == CELL_ITEM && delegate.isEnabled(cell.position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        Cell cell = cells.get(position);
        switch (cell.kind) {
            case CELL_HEADER:
                return delegate.getViewTypeCount();
            case CELL_FILLER:
                return delegate.getViewTypeCount() + 1;
            default:
                return delegate.getItemViewType(cell.position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cell cell = cells.get(position);
        View view;
        if (cell.kind == CELL_HEADER) {
            GroupedFillerView filler = convertView instanceof GroupedFillerView
                    ? (GroupedFillerView) convertView : new GroupedFillerView(parent.getContext(), gridView);
            View header = grouped.getGroupedView(cell.position, filler.getHeader(), filler);
            filler.setHeader(header);
            view = filler;
        } else if (cell.kind == CELL_FILLER) {
            FillerView filler = convertView instanceof FillerView
                    ? (FillerView) convertView : new FillerView(parent.getContext());
            filler.setMeasureTarget(rowStartView);
            view = filler;
        } else {
            view = delegate.getView(cell.position, convertView, parent);
        }
        if (position % columns == 0) {
            rowStartView = view;
        }
        return view;
    }

    /**
     * Header cell: holds the group's header view (also its tag) and is as wide as the whole row,
     * so the header reaches over the empty cells beside it.
     */
    public static class GroupedFillerView extends FrameLayout {

        private final GridGroupedsGridView gridView;

        GroupedFillerView(Context context, GridGroupedsGridView gridView) {
            super(context);
            this.gridView = gridView;
        }

        View getHeader() {
            return getChildCount() > 0 ? getChildAt(0) : null;
        }

        void setHeader(View header) {
            if (getHeader() != header) {
                removeAllViews();
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                addView(header);
            }
            setTag(header);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = gridView.getRowWidth();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            View header = getHeader();
            int height = 0;
            if (header != null) {
                ViewGroup.LayoutParams params = header.getLayoutParams();
                int heightSpec = params != null && params.height > 0
                        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                header.measure(exactWidth, heightSpec);
                height = header.getMeasuredHeight();
            }
            setMeasuredDimension(width, height);
        }
    }

    /** Empty cell, as tall as the first cell of its row. */
    static class FillerView extends View {

        private View measureTarget;

        FillerView(Context context) {
            super(context);
        }

        void setMeasureTarget(View target) {
            measureTarget = target;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = measureTarget != null ? measureTarget.getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
