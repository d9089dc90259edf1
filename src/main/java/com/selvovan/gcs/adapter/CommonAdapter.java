package com.selvovan.gcs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selvovan.gcs.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the RecyclerView adapters: holds the list, makes each row with createView and
 * createViewHolder, fills it with bindViewAndDatas and reports taps on a row to the item click
 * listener. A null list starts empty.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    /** The row to show as selected; -1 is none. */
    protected int selectIndex = -1;
    private int position;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public CommonAdapter(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public CommonAdapter(Context context, List<T> datas) {
        this(datas);
        mContext = context;
    }

    public abstract View createView(ViewGroup parent, int viewType);

    public abstract BaseViewHolder createViewHolder(View itemView);

    protected abstract void bindViewAndDatas(BaseViewHolder holder, T data);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(createView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        this.position = position;
        bindViewAndDatas(holder, mDatas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** The position of the row being bound. */
    public int getPosition() {
        return position;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        onRecyclerItemClickListener = listener;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /** Puts the new items before the ones shown. */
    public void addNewDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(0, datas);
            notifyDataSetChanged();
        }
    }

    /** Appends a further page. */
    public void addMoreDatas(List<T> datas) {
        if (datas != null) {
            int start = mDatas.size();
            mDatas.addAll(datas);
            notifyItemRangeInserted(start, datas.size());
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
