package com.selvovan.gcs.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvovan.gcs.view.NoScrollViewPager;
import com.selvovan.gcs.view.banner.anim.BaseAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages made from a list of data items (one page per item, built by onCreateItemView)
 * with a row of indicator dots at the bottom; the dot of the current page is white and plays the
 * select animation. The pages are shown once setSource and startScroll have run; they change by
 * swiping or through getViewPager().setCurrentItem. Sizes are in dp.
 *
 * @param <E> type of a data item
 * @param <T> the banner's own type, returned by the chained setters
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();

    private final NoScrollViewPager viewPager;
    private final LinearLayout indicatorBar;
    private final List<View> indicators = new ArrayList<>();
    private float indicatorWidth = 6, indicatorHeight = 6, indicatorGap = 8, indicatorCornerRadius = 3;
    private Class<? extends BaseAnimator> selectAnimClass;
    private int lastSelected = -1;

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        viewPager = new NoScrollViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorBar = new LinearLayout(context);
        indicatorBar.setGravity(Gravity.CENTER);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicatorBar, barParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /** The page view of the item at position. */
    public abstract View onCreateItemView(int position);

    public NoScrollViewPager getViewPager() {
        return viewPager;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setIndicatorWidth(float width) {
        indicatorWidth = width;
        return self();
    }

    public T setIndicatorHeight(float height) {
        indicatorHeight = height;
        return self();
    }

    public T setIndicatorGap(float gap) {
        indicatorGap = gap;
        return self();
    }

    public T setIndicatorCornerRadius(float radius) {
        indicatorCornerRadius = radius;
        return self();
    }

    public T setSelectAnimClass(Class<? extends BaseAnimator> animClass) {
        selectAnimClass = animClass;
        return self();
    }

    public T barPadding(float left, float top, float right, float bottom) {
        indicatorBar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return self();
    }

    public T setSource(List<E> list) {
        mDatas = list;
        return self();
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /** Builds the pages and the indicator dots from the data and shows the current page. */
    public void startScroll() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = onCreateItemView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorBar.removeAllViews();
        indicators.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(indicatorWidth), dp(indicatorHeight));
            lp.leftMargin = i == 0 ? 0 : dp(indicatorGap);
            indicatorBar.addView(dot, lp);
            indicators.add(dot);
        }
        lastSelected = -1;
        selectIndicator(viewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dp(indicatorCornerRadius));
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#88ffffff"));
            indicators.get(i).setBackground(drawable);
            indicators.get(i).clearAnimation();
        }
        if (position != lastSelected && position >= 0 && position < indicators.size() && selectAnimClass != null) {
            try {
                selectAnimClass.newInstance().playOn(indicators.get(position));
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        lastSelected = position;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
