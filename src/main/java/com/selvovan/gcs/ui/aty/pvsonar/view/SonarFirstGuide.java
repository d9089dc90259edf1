/*
 * Builds a three-page swipeable guide. initView inflates the layout into this view, binds its
 * children, creates three image pages and hands them to SonarFirstGuideAdapter on the pager. Page
 * changes arrive through onPageSelected, which highlights the matching one of three dot
 * indicators. The back view forwards taps to an optional ClickBackListener set by the host. Every
 * constructor runs initView, so the pager and dots are ready as soon as the view exists.
 */
package com.selvovan.gcs.ui.aty.pvsonar.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvovan.gcs.R;
import com.selvovan.gcs.ui.aty.pvsonar.assembly.SonarFirstGuideAdapter;
import com.selvovan.gcs.utils.show.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明： 声纳引导图的 view
 */
public class SonarFirstGuide extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    @BindView(R.id.sonar_viewpager)
    ViewPager sonar_viewpager;

    @BindView(R.id.back)
    View back;

    @BindView(R.id.dot1)
    ImageView dot1;

    @BindView(R.id.dot2)
    ImageView dot2;

    @BindView(R.id.dot3)
    ImageView dot3;

    /**
     * Page views in display order, where index 0 is the first page shown.
     */
    List<View> adalistView;

    // 声纳引导图的适配器
    SonarFirstGuideAdapter sonarFirstGuideAdapter;

    // 返回按钮的点击回调
    ClickBackListener listener;


    /**
     * Inflating with this as parent returns this view itself, and binding searches it for the
     * pager, back view and dots.
     */
    View baseView;

    public SonarFirstGuide(Context context) {
        super(context);
        initView();
    }

    public SonarFirstGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SonarFirstGuide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        baseView = LayoutInflater.from(getContext()).inflate(R.layout.view_sonar_param_firstguide, this);

        // Binding must happen before the pager and back view are used below, or those fields are
        // still null.
        ButterKnife.bind(this, baseView);

        adalistView = new ArrayList<>();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Inflated without a parent because the adapter attaches each page to the pager later.
        View view1 = layoutInflater.inflate(R.layout.item_sonar_param_firstguide_viewpager, null);
        ImageView imageView = view1.findViewById(R.id.image_show);
        imageView.setImageResource(R.mipmap.guide_da_3);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        adalistView.add(view1);

        View view2 = layoutInflater.inflate(R.layout.item_sonar_param_firstguide_viewpager, null);
        ImageView imageView2 = view2.findViewById(R.id.image_show);
        imageView2.setImageResource(R.mipmap.guide_da_2);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        adalistView.add(view2);

        View view3 = layoutInflater.inflate(R.layout.item_sonar_param_firstguide_viewpager, null);
        ImageView imageView3 = view3.findViewById(R.id.image_show);
        imageView3.setImageResource(R.mipmap.guide3_mapping);
        imageView3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        adalistView.add(view3);

        sonarFirstGuideAdapter = new SonarFirstGuideAdapter(adalistView);

        sonar_viewpager.setAdapter(sonarFirstGuideAdapter);
        // Registering this view as the listener is what drives the dot updates in onPageSelected.
        sonar_viewpager.setOnPageChangeListener(this);


        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.click();
                }
            }
        });
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Called when ViewPager select page
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // Exactly one dot is blue, and any position other than 0 or 1 lights the third dot; for
        // example, position 2 gives grey, grey, blue.
        if (position == 0) {
            dot1.setImageResource(R.drawable.shape_blue_2dbdot);
            dot2.setImageResource(R.drawable.shape_ash_2dbdot);
            dot3.setImageResource(R.drawable.shape_ash_2dbdot);
            L.w("pagerclick", "lunbo111");
        } else if (position == 1) {
            dot1.setImageResource(R.drawable.shape_ash_2dbdot);
            dot2.setImageResource(R.drawable.shape_blue_2dbdot);
            dot3.setImageResource(R.drawable.shape_ash_2dbdot);
            L.w("pagerclick", "lunbo222");
        } else {
            dot1.setImageResource(R.drawable.shape_ash_2dbdot);
            dot2.setImageResource(R.drawable.shape_ash_2dbdot);
            dot3.setImageResource(R.drawable.shape_blue_2dbdot);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Jumps the pager to index and returns true whatever the index; the dots follow through
     * onPageSelected when the page actually changes.
     */
    public boolean selectIndexItem(int index) {
        sonar_viewpager.setCurrentItem(index);
        return true;
    }

    /**
     * Only one listener is kept, so a new call replaces the previous one and null stops
     * forwarding.
     */
    public void setOnClickBackListener(SonarFirstGuide.ClickBackListener listener) {
        this.listener = listener;
    }



    /**
     * Callback for taps on the back view.
     */
    public interface ClickBackListener {
        void click();
    }
}
