package com.selvovan.gcs.view.ship;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal picker of the boat camera settings: a RecyclerView whose selected item is kept in the
 * middle. The user selects an item by tapping it or by scrolling it to the middle; the listener
 * then gets its position. setInitPos chooses the item selected when the adapter is set (that
 * selection is reported too); moveToPosition shows a value read from the camera and is not
 * reported. The adapter must implement IAutoLocateHorizontalView, which draws the selected state.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    public interface IAutoLocateHorizontalView {
        View getItemView();

        void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder, int itemWidth);
    }

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int pos);
    }

    private OnSelectedPositionChangedListener listener;
    private int initPos;
    private int selectPos = -1;

    public AutoLocateHorizontalView(Context context) {
        this(context, null);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getChildAdapterPosition(v);
                        if (pos != NO_POSITION) {
                            select(pos, true);
                        }
                    }
                });
                markSelection();
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && getScrollState() == SCROLL_STATE_IDLE) {
                    int pos = middlePosition();
                    if (pos != NO_POSITION && pos != selectPos) {
                        select(pos, true);
                    }
                }
            }
        });
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    public int getSelectedPosition() {
        return selectPos;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (!(adapter instanceof IAutoLocateHorizontalView)) {
            throw new IllegalArgumentException("the adapter must implement IAutoLocateHorizontalView");
        }
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        super.setAdapter(adapter);
        selectPos = -1;
        if (adapter.getItemCount() > 0) {
            select(Math.max(0, Math.min(initPos, adapter.getItemCount() - 1)), true);
        }
    }

    /** Selects the item at position without reporting it. */
    public void moveToPosition(int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        select(position, false);
    }

    private void select(int position, boolean notify) {
        selectPos = position;
        scrollToMiddle(position);
        markSelection();
        if (notify && listener != null) {
            listener.selectedPositionChanged(position);
        }
    }

    private void scrollToMiddle(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            View item = ((IAutoLocateHorizontalView) getAdapter()).getItemView();
            int itemWidth = item != null ? item.getWidth() : 0;
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position,
                    Math.max(0, (getWidth() - itemWidth) / 2));
        }
    }

    /** Lets the adapter draw each shown item as selected or not. */
    private void markSelection() {
        if (!(getAdapter() instanceof IAutoLocateHorizontalView)) {
            return;
        }
        IAutoLocateHorizontalView adapter = (IAutoLocateHorizontalView) getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolder(child);
            int pos = holder.getAdapterPosition();
            if (pos != NO_POSITION) {
                adapter.onViewSelected(pos == selectPos, pos, holder, child.getWidth());
            }
        }
    }

    /** The item whose centre is nearest to the middle of the view. */
    private int middlePosition() {
        int middle = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }
}
