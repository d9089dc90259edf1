/*
 * Shows a horizontal list of items five to a width, with a fixed center slot marked by two
 * vertical lines and a small white triangle, and snaps the list so one item sits in that slot. The
 * RecyclerView and its layout manager are set up in onFinishInflate, so setDatas and
 * setCurrentItem need inflation to be done. setDatas builds the adapter once and adds a scroll
 * listener. When scrolling stops, that listener picks the item nearest the center, scrolls it into
 * place and reports it through OnScrollSelect. Slot sizes computed in onLayout are shared by the
 * snap math, setCurrentItem and the drawing code.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.CameraModel;
import com.selvovan.gcs.ui.interfaces.MessageLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择相机拍摄模式
 */
public class ScollSelectView extends RelativeLayout {
    /**
     * Paint for the two vertical lines on either side of the center slot, 2 px wide.
     */
    private Paint mDividerPaint = null;

    /**
     * Number of equal slots across the width. With a 1000 px wide view each slot is 200 px and the
     * middle slot spans 400 to 600.
     */
    private int PAGE_COUNT = 5;
    private int wholeWidth;
    private int eachWidth;
    private int wholeHeight;//总的高度
    private float sideHeight;//辅助线的高度
    private float lastX;
    private float lastY;
    private RecyclerView recycleView;
    private LinearLayoutManager linearLayoutManager;
    private List<CameraModel> datas = new ArrayList<>();

    private View mView;
    private GalleryAdapter adapter;
    public OnScrollSelect onScrollSelect;
    /**
     * Adapter position last placed in the center slot; it is -1 until the first snap or
     * setCurrentItem.
     */
    private int aim = -1;
    /**
     * Position last reported through onItemSelect. It starts at 0, so a first snap to position 0
     * reports nothing and setCurrentItem(0) returns at once.
     */
    private int previousAimPosition;
    private boolean isFirstClick = true;
    private View firstView = null;
    private View lastView = null;
    private Context mContext;
    private int startLine1;// 左边的线的开始位置
    private int halfWidth;//控件宽度的一半
    private int bian;//中间的三角形的底边长度
    int startLine2;//右边的线的开始位置
    private int triHeight;

    private Paint mTriPaint;

    public ScollSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initPaint();
        mView = View.inflate(mContext, R.layout.scollseclectcontent, this);
    }

    /**
     * 设置数据
     * @param datas
     */
    public void setDatas(List<CameraModel> datas) {
        // Only the first call creates the adapter. Later calls hand the new list to that adapter
        // and notify it.
        this.datas = datas;
        if (adapter == null) {
            // The adapter calls this once, when it first reads the list's size, so this view
            // redraws with the sizes known.
            adapter = new GalleryAdapter(mContext, datas, new MessageLisetener() {
                @Override
                public void sendMessage() {
                    ScollSelectView.this.invalidate();
                }
            });
            recycleView.setAdapter(adapter);
            // The listener is added only together with the adapter, so repeated setDatas calls do
            // not stack listeners.
            recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Only the idle state acts; dragging and settling are ignored.
                            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            firstView = linearLayoutManager.getChildAt(0);//获取第一个条目
                            // left is the center of the first visible child, and its sign tells
                            // whether less or more than half of that child is off the left edge.
                            // With 200 px slots, a child at x -60 gives left 40, so the list
                            // scrolls by -60 to show the child whole and first+2 lands in the
                            // middle slot. A child at x -140 gives left -40, so the list scrolls
                            // by 60 to push the child out and first+3 lands in the middle.
                            int left = (int) firstView.getX() + (eachWidth / 2);//获取第一个条目的左边距离
                            if (left > 0) {
                                aim = firstItemPosition + 2;//这是自动回滚的处理
                                recyclerView.smoothScrollBy(left - (eachWidth / 2), 0);//需要回滚的距离
                            } else if (left < 0) {
                                aim = firstItemPosition + 3;
                                // At this position near the end of the list, the snap runs only
                                // when the offset is more than an eighth of a slot away from
                                // exactly half a slot. With 200 px slots and left -40, 100 - 40 =
                                // 60 > 25, so it scrolls; left -90 gives 10 and the list stays
                                // put.
                                if (aim == ScollSelectView.this.datas.size() - 3) {
                                    if (Math.abs(eachWidth / 2 - Math.abs(left)) > eachWidth / 8) {
                                        recyclerView.smoothScrollBy(left + (eachWidth / 2), 0);
                                    }
                                } else {
                                    recyclerView.smoothScrollBy(left + (eachWidth / 2), 0);
                                }
                            } else {
                                // Exactly half of the first child is hidden, so there is no scroll
                                // and first+2 is taken.
                                aim = firstItemPosition + 2;
                            }
                            // Each snap scroll ends in another idle state. The first child then
                            // sits at x 0, which gives the same aim, so this check keeps the
                            // callback from repeating.
                            if (previousAimPosition != aim) {
                                if (onScrollSelect != null) {
                                    onScrollSelect.onItemSelect(aim);
                                }
                                previousAimPosition = aim;
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Redraws every visible child on each scroll step; the cast needs each item's
                    // root view to be a RoateTextView.
                    for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {
                        RoateTextView textView = (RoateTextView) linearLayoutManager.getChildAt(i);
                        textView.invalidate();
                    }
                }
            });
        } else {
            adapter.mDatas = datas;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置当前的位置
     * @param position
     */
    public void setCurrentItem(final int position) {
        // The position is already the recorded one, so there is nothing to scroll.
        if (previousAimPosition == position) return;
        //延时100毫秒后再滚动到指定位置
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View view = linearLayoutManager.getChildAt(0);
                // Distance in slots from the item now in the middle slot (first+2) to the wanted
                // one; the child's x trims the part of a slot already scrolled. With 200 px slots,
                // first 3 at x -50 and position 7, delt is 2 and the scroll is 350.
                int delt = position - (firstItemPosition + 2);
                recycleView.smoothScrollBy(delt * eachWidth + (int) view.getX(), 0);
                // Recording the target before the scroll lands means the idle pass that follows
                // finds the same aim and does not report it back through onItemSelect.
                aim = position;
                previousAimPosition = position;
            }
        }, 100);

    }


    private void initView() {
        recycleView = (RecyclerView) mView.findViewById(R.id.sc_r);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initPaint() {

        mDividerPaint = new Paint();
        mDividerPaint.setColor(Color.parseColor("#3F3F3F"));
        mDividerPaint.setStrokeWidth(2);
        mTriPaint = new Paint();
        mTriPaint.setColor(Color.WHITE);
        mTriPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int triStartY;//三角形的开始位置 y值

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        wholeWidth = getWidth();
        // Worked values for a 1000 x 120 view: eachWidth 200, halfWidth 500, lines near 400 and
        // 600, sideHeight 40.
        eachWidth = wholeWidth / PAGE_COUNT;
        wholeHeight = getHeight();
        sideHeight = wholeHeight / 3f;
        halfWidth = wholeWidth / 2;
        startLine1 = halfWidth - (eachWidth / 2);
        startLine2 = halfWidth + (eachWidth / 2);

        // 50 px for 200 px slots.
        bian = eachWidth / 4;//三角形底边的宽度

        // About 79% of the way down, 94 for a 120 px tall view.
        triStartY = (int) ((wholeHeight * 3) / 3.8f);//三角形的y轴坐标
        // The divisor is 2, so the triangle is half as tall as its base is wide: 25 px for a 50 px
        // base.
        triHeight = (int) (bian / (Math.pow(2, 2) / 2));//三角形的高

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the lines and triangle sit beneath the list items.
        super.onDraw(canvas);
        drawSelectLine(canvas);
        drawTrigon(canvas);
    }

    //画三角形
    private void drawTrigon(Canvas canvas) {
        Path path = new Path();
        // The apex is at the top center with the base below it, so the triangle points up toward
        // the middle slot.
        path.moveTo(halfWidth, triStartY);
        path.lineTo(halfWidth - bian / 2, triStartY + triHeight);
        path.lineTo(halfWidth + bian / 2, triStartY + triHeight);
        path.close();// 使这些点构成封闭的多边形
        canvas.drawPath(path, mTriPaint);
    }

    /**
     * 画选择框的框
     * @param canvas
     */
    private void drawSelectLine(Canvas canvas) {
        // The lines sit 2 px outside the slot edges and cover the middle third of the height, 40
        // to 80 for a 120 px tall view.
        canvas.drawLine(startLine1 - 2, sideHeight, startLine1 - 2, wholeHeight - sideHeight, mDividerPaint);
        canvas.drawLine(startLine2 + 2, sideHeight, startLine2 + 2, wholeHeight - sideHeight, mDividerPaint);
    }

    /**
     * Makes one fixed-size item per data entry and passes each item its name and the list width.
     */
    private static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<CameraModel> mDatas;
        private MessageLisetener missageListener;
        private int itemWidth;
        private int itemHeight;
        private int parentWidth;

        public GalleryAdapter(Context context, List<CameraModel> datats, MessageLisetener messageLisetener) {
            mInflater = LayoutInflater.from(context);
            this.mDatas = datats;
            this.missageListener = messageLisetener;
        }

        public int getItemCount() {
            return mDatas.size();
        }

        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The item size is read from the RecyclerView on the first holder creation only, as a
            // fifth of its width and its full height, and is kept for every later holder.
            if (itemWidth == 0) {
                itemWidth = viewGroup.getWidth() / 5;
                itemHeight = viewGroup.getHeight();
                parentWidth = viewGroup.getWidth();
                if (missageListener != null) {
                    missageListener.sendMessage();
                }
            }
            View view = mInflater.inflate(R.layout.roat_textview, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            //设置条目的宽高
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            view.setLayoutParams(params);
            holder.mTxt = (RoateTextView) view.findViewById(R.id.tv);
            return holder;
        }

        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.mTxt.setDrawText(mDatas.get(i).getName());
            // Every item gets the full list width, not its own slot width.
            viewHolder.mTxt.setLength(parentWidth);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RoateTextView mTxt;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


    public void setOnScrollSelect(OnScrollSelect onScrollSelect) {
        this.onScrollSelect = onScrollSelect;
    }

    public OnScrollSelect getOnScrollSelect() {
        return onScrollSelect;
    }

    /**
     * Receives the adapter position that landed in the center slot.
     */
    public interface OnScrollSelect {
        void onItemSelect(int position);
    }

}
