/*
 * A horizontal picker that shows a RecyclerView of strings, five items per width, with two divider
 * lines around the centre slot and a small triangle under it. onFinishInflate looks up the list
 * and gives it a horizontal layout manager, and onLayout derives slot width and drawing
 * coordinates from the view size. When a fling or drag stops, the scroll listener finds the item
 * under the centre from the first visible child's x offset, snaps to it with smoothScrollBy and
 * reports a changed index to OnScrollSelect. setCurrentItem scrolls to a given index after a short
 * delay and records it as the current choice.
 */
package com.selvovan.gcs.view.ship;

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
import com.selvovan.gcs.ui.interfaces.MessageLisetener;
import com.selvovan.gcs.view.RoateTextView;

public class ShipScollSelectView extends RelativeLayout {


    private Context mContext;

    private View mView;

    private RecyclerView recycleView;

    private LinearLayoutManager linearLayoutManager;

    private Paint mDividerPaint = null;
    private int wholeWidth;

    private int wholeHeight;

    /**
     * 单个线段长度
     */
    private int eachWidth;

    private int PAGE_COUNT = 5;

    private float sideHeight;

    private float lastX, lastY;

    private int halfWidth;

    private int startLine1;

    private int bian;

    private int triHeight;

    private int triStartY;

    private Paint mTriPaint;
    private String[] datas = null;

    private int aim = -1;

    int startLine2;


    /**
     * The layout is inflated into this view here, but recycleView is only looked up in
     * onFinishInflate, so setDatas must not run before that.
     */
    public ShipScollSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
        mView = View.inflate(mContext, R.layout.scollseclectcontent, this);
    }


    public void setDatas(String[] datas) {
        this.datas = datas;
        // Adapter and scroll listener are created only on the first call; later calls hand the new
        // array to the existing adapter and notify it.
        if (adapter == null) {
            // The adapter calls back once, when it first measures the parent, so this view redraws
            // its overlay after item sizes are known.
            adapter = new GalleryAdapter(mContext, this.datas, new MessageLisetener() {
                @Override
                public void sendMessage() {
                    invalidate();
                }
            });
            recycleView.setAdapter(adapter);
            recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        linearLayoutManager.findLastVisibleItemPosition();
                        // Child 0 is the leftmost visible item; its x is 0 when aligned, or
                        // negative when partly scrolled off the left edge.
                        firstView = linearLayoutManager.getChildAt(0);
                        int length = (int) firstView.getX();
                        // Example with eachWidth 100: x = -30 gives 20 > 0, so aim is first + 2
                        // and the list scrolls by -30 to realign that child; x = -70 gives -20, so
                        // aim is first + 3 and the list scrolls by 30 to align the next child.
                        int finalLength = length + eachWidth / 2;

                        if (finalLength > 0) {
                            aim = firstVisibleItemPosition + 2;
                            recyclerView.smoothScrollBy(finalLength - eachWidth / 2, 0);
                        } else if (finalLength < 0) {
                            aim = firstVisibleItemPosition + 3;
                            // For this one aim the snap is done only when the remaining distance
                            // exceeds an eighth of a slot, e.g. eachWidth 100 and finalLength -20
                            // give |50 - 20| = 30 > 12 and scroll by 30, while finalLength -45
                            // gives 5 and no scroll.
                            if (aim==ShipScollSelectView.this.datas.length-3){
                                if (Math.abs(eachWidth / 2 - Math.abs(finalLength))>eachWidth/8){
                                    recyclerView.smoothScrollBy(finalLength+eachWidth/2, 0);
                                }
                            }else {
                                recyclerView.smoothScrollBy(finalLength + eachWidth / 2, 0);
                            }

                        } else {
                            // finalLength of 0 means the first child is exactly half hidden; no
                            // snap is done and the centre is taken as first + 2.
                            aim = firstVisibleItemPosition + 2;
                        }



                        // The listener fires only when the index changes; previousAimPosition
                        // starts at 0, so settling on index 0 first is not reported.
                        if (previousAimPosition != aim) {
                            if (onScrollSelect != null) {
                                onScrollSelect.onItemSelect(aim);
                            }
                            previousAimPosition = aim;
                        }

                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Every visible child is redrawn on each scroll step; the cast requires each
                    // item's root view to be a RoateTextView.
                    int itemcount = linearLayoutManager.getChildCount();
                    for (int j = 0; j < itemcount; j++) {
                        RoateTextView firstView = (RoateTextView) linearLayoutManager.getChildAt(j);
                        firstView.invalidate();
                    }

                }
            });
        } else {
            // Later calls swap the array on the existing adapter; the scroll listener also reads
            // this.datas, so both see the new array.
            adapter.mDatas = this.datas;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter that makes each item one fifth of the list width and the full list height, and binds
     * one string per position.
     */
    private static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private String[] mDatas;
        private int itemWidth;
        private int groupHeight;
        private int groupWidth;
        private MessageLisetener missageListener;

        public GalleryAdapter(Context context, String[] datats, MessageLisetener missageListener) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
            this.missageListener = missageListener;
        }

        @Override
        public int getItemCount() {
            return mDatas.length;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Sizes are taken from the parent on the first holder only, e.g. a 1000 px wide list
            // gives 200 px items; a later resize of the list is not picked up.
            if (itemWidth == 0) {
                itemWidth = parent.getWidth() / 5;
                groupHeight = parent.getHeight();
                groupWidth = parent.getWidth();
                if (missageListener != null) {
                    missageListener.sendMessage();
                }
            }

            View view = mInflater.inflate(R.layout.roat_textview, parent,
                    false);
            ViewHolder viewHolder = new ViewHolder(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = groupHeight;
            view.setLayoutParams(layoutParams);
            viewHolder.mTxt = (RoateTextView) view.findViewById(R.id.tv);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mTxt.setDrawText(mDatas[position]);
            // Each item is also told the whole list width, not its own width.
            holder.mTxt.setLength(groupWidth);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RoateTextView mTxt;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    private GalleryAdapter adapter;


    /**
     * Does nothing when the position is already the recorded choice; the delay of 100 ms gives the
     * list time to lay out first.
     */
    public void setCurrentItem(final int position) {
        if (previousAimPosition != position) {
            postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
                                View firstView = linearLayoutManager.getChildAt(0);

                                // Distance in slots from the current centre item (first + 2), e.g.
                                // firstPos 3, position 8 and x = -20 with eachWidth 100 scroll by
                                // 3 * 100 - 20 = 280.
                                int length = position - (firstPos + 2);

                                if (firstView != null) {
                                    recycleView.smoothScrollBy(length * eachWidth + (int) firstView.getX(), 0);
                                } else {
                                    recycleView.smoothScrollBy(length * eachWidth, 0);
                                }
                                // Recording the position here means the idle handler that runs
                                // after this scroll reports only if its snapped result differs.
                                aim = position;
                                previousAimPosition = position;
                            }
                        }
                    , 100
            );
        }
    }

    /**
     * 之前的滚动位置
     */
    private int previousAimPosition;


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

    private View firstView = null;
    private View lastView = null;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isFirstClick = true;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        wholeWidth = getWidth();
        // Example: width 1000 and height 190 give eachWidth 200, halfWidth 500, divider lines at
        // 400 and 600, bian 50, triStartY 150 and triHeight 50 / 2 = 25.
        eachWidth = wholeWidth / PAGE_COUNT;
        wholeHeight = getHeight();
        // The divider lines span the middle third of the height.
        sideHeight = wholeHeight / 3f;

        halfWidth = wholeWidth / 2;
        startLine1 = halfWidth - eachWidth / 2;
        startLine2 = halfWidth + eachWidth / 2;

        bian = eachWidth / 4;

        triStartY = (int) (wholeHeight * 3 / 3.8f);

        triHeight = (int) (bian / (Math.pow(2, 2f) / 2f));


    }


    /**
     * onDraw runs before the children are drawn, so the lines and triangle sit beneath the list
     * items.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSelectLine(canvas);
        drawTrigon(canvas);

    }

    /**
     * Apex at the centre x, base bian wide and triHeight below it, so the triangle points up.
     */
    private void drawTrigon(Canvas canvas) {
        Path path = new Path();
        path.moveTo(halfWidth, triStartY);
        path.lineTo(halfWidth - bian / 2, triStartY + triHeight);
        path.lineTo(halfWidth + bian / 2, triStartY + triHeight);
        path.close();

        canvas.drawPath(path, mTriPaint);
    }

    private void drawSelectLine(Canvas canvas) {

        float startY = sideHeight;
        float stopY = (wholeHeight - sideHeight);

        // Each line is drawn 2 px outside the centre slot's edges.
        canvas.drawLine(startLine1 - 2, startY, startLine1 - 2, stopY, mDividerPaint);
        canvas.drawLine(startLine2 + 2, startY, startLine2 + 2, stopY, mDividerPaint);

    }


    public interface OnScrollSelect {
        public void onItemSelect(int position);
    }

    /**
     * Receives the index of the item that settles in the centre slot after a scroll stops.
     */
    public OnScrollSelect onScrollSelect;

    public void setOnScrollSelect(OnScrollSelect onScrollSelect) {
        this.onScrollSelect = onScrollSelect;
    }

    public OnScrollSelect getOnScrollSelect() {
        return onScrollSelect;
    }
}
