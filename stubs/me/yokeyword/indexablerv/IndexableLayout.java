/*
 * Stand-in for me.yokeyword:indexablerecyclerview (not served): a RecyclerView that shows the
 * adapter's entries sorted and grouped under their index letter (first letter of
 * getFieldIndexBy(), "#" for anything else), a title row before each group.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {

    /** Sort by index letter only, keeping the given order inside a letter. */
    public static final int MODE_FAST = 0;
    /** Sort by the whole index text. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = 1, TYPE_CONTENT = 2;

    private final RecyclerView mRecy;
    private IndexableAdapter mAdapter;
    private int mCompareMode = MODE_FAST;
    private boolean mOverlayCenter;
    /** Shown rows: a String is a title row, an Integer the original position of an entry. */
    private final List<Object> mRows = new ArrayList<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecy = new RecyclerView(context);
        addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        mRecy.setAdapter(new RowAdapter());
        refresh();
    }

    /** The letter of the touched index is shown in the middle of the layout. */
    public void setOverlayStyle_Center() {
        mOverlayCenter = true;
    }

    public boolean isOverlayCenter() {
        return mOverlayCenter;
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        refresh();
    }

    public RecyclerView getRecyclerView() {
        return mRecy;
    }

    void refresh() {
        mRows.clear();
        if (mAdapter == null) {
            return;
        }
        final List<? extends IndexableEntity> items = mAdapter.getItems();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                String ka = key(items.get(a)), kb = key(items.get(b));
                int c = indexOf(ka).compareTo(indexOf(kb));
                if (c != 0) {
                    // "#" goes after the letters
                    return "#".equals(indexOf(ka)) ? 1 : "#".equals(indexOf(kb)) ? -1 : c;
                }
                return mCompareMode == MODE_ALL_LETTERS ? ka.compareTo(kb) : 0;
            }
        });
        String last = null;
        for (Integer i : order) {
            String index = indexOf(key(items.get(i)));
            if (!index.equals(last)) {
                mRows.add(index);
                last = index;
            }
            mRows.add(i);
        }
        if (mRecy.getAdapter() != null) {
            mRecy.getAdapter().notifyDataSetChanged();
        }
    }

    private static String key(IndexableEntity entity) {
        String s = entity.getFieldIndexBy();
        return s == null ? "" : s.trim().toUpperCase(Locale.ENGLISH);
    }

    private static String indexOf(String key) {
        if (!key.isEmpty() && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z') {
            return key.substring(0, 1);
        }
        return "#";
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? mAdapter.onCreateTitleViewHolder(parent) : mAdapter.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof String) {
                mAdapter.onBindTitleViewHolder(holder, (String) row);
                return;
            }
            final int original = (Integer) row;
            final IndexableEntity entity = (IndexableEntity) mAdapter.getItems().get(original);
            mAdapter.onBindContentViewHolder(holder, entity);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                    if (listener != null) {
                        listener.onItemClick(v, original, holder.getAdapterPosition(), entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
