/*
 * Builds the service tab: a banner ViewPager on top and a RecyclerView list of service entries
 * below, each opening a different activity when tapped. The device language, read once in
 * initView, decides the content: for "zh" the banner has two pages and the list has five rows,
 * otherwise one page and four rows. Banner auto-scrolling is a loop between ServiceHandler and the
 * runable: a message with what == 1 schedules the runable after 2600 ms, and each run posts
 * another such message. notifyChanged, driven by NavSelectManager, starts or stops that loop.
 */
package com.selvovan.gcs.ui.fgt.service;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selvovan.gcs.OnRecyclerItemClickListener;
import com.selvovan.gcs.R;
import com.selvovan.gcs.adapter.ServiceAdapter;
import com.selvovan.gcs.api.ApiUrlConstant;
import com.selvovan.gcs.base.BaseFragment;
import com.selvovan.gcs.base.BaseHandleReference;
import com.selvovan.gcs.callback.NavListener;
import com.selvovan.gcs.manager.NavSelectManager;
import com.selvovan.gcs.model.ServiceModel;
import com.selvovan.gcs.ui.aty.service.AppointmentServiceActivity;
import com.selvovan.gcs.ui.aty.service.FlyAcademyActivity;
import com.selvovan.gcs.ui.aty.service.FlyAroundActivity;
import com.selvovan.gcs.ui.aty.service.InstructionsActivity;
import com.selvovan.gcs.ui.aty.service.StoreWebViewActivity;
import com.selvovan.gcs.ui.aty.service.TechnicalSupportGuideActivity;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.utils.ScreenUtils;
import com.selvovan.gcs.view.FSTitlebar;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements OnRecyclerItemClickListener, NavListener {

    @BindView(R.id.fs_titlebar)
    FSTitlebar fsTitlebar;
    @BindView(R.id.rlv_service)
    RecyclerView mRecyclerView;

    @BindView(R.id.service_vp)
    ViewPager mViewPager;

    ServiceAdapter adapter;
    /**
     * Set in initView and compared with "zh" in processLogic, initViewPager, getDatas and
     * onItemClick, so initView must run before any of them.
     */
    private String language;
    private SPHelperUtils mSPHelper;
    /**
     * Parallel arrays of banner images and labels, one entry per ViewPager page; their length sets
     * the page count.
     */
    private int[] res;
    private int[] text;
    private ImageView leftView;
    private ImageView rightView;

    /**
     * Any what other than 1 cancels a pending run, which stops the banner from auto-scrolling.
     */
    void dealWithMessage(Message message) {
        if (message.what ==1){
            serviceHandler.postDelayed(runable,2600);
        }else{
            serviceHandler.removeCallbacks(runable);
        }
    }

    @Override
    protected void initToolbar() {
        fsTitlebar.setTitleText(R.string.tab_service);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.gcs_fgt_service_layout);
        mSPHelper = SPHelperUtils.getInstance(mContext);

        language = LanguageUtils.getLanguage(mContext);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The handler is created before NavSelectManager registration and before the first
        // message, so notifyChanged and the auto-scroll start both find it non-null.
        serviceHandler = new ServiceHandler(this);
        initToolbar();
        initViewPager();
        initRecyclerView();
        NavSelectManager.getDeafault().addRegister(this);
        if (language.equals("zh")){
            serviceHandler.sendEmptyMessage(1);
        }
    }

    private void initViewPager() {
        int screenWidth = ScreenUtils.getScreenWidth(mActivity);
        Drawable schoolDrawable = ContextCompat.getDrawable(mContext, R.mipmap.fly_school_banner);
        Drawable aroundDrawable = ContextCompat.getDrawable(mContext, R.mipmap.fly_around);
        // Banner height follows the image proportions: for example, with a rate of 0.5 on a 1080
        // px wide screen the ViewPager becomes 1080 x 540.
        float rate = (float) schoolDrawable.getIntrinsicHeight() / aroundDrawable.getIntrinsicWidth();
        int screenHeight = (int) (screenWidth * rate);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        leftView = (ImageView) findViewById(R.id.leftview);
        rightView = (ImageView) findViewById(R.id.rightview);
        mViewPager.setLayoutParams(layoutParams);
        // With a single page there is nothing to indicate, so the two page-indicator images are
        // hidden.
        if (!language.equals("zh")){
            res = new int[]{R.mipmap.fly_school_banner};
            text = new int[]{R.string.fly_school};
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
        }else {
            res = new int[]{R.mipmap.fly_around, R.mipmap.fly_school_banner};
            text = new int[]{R.string.fly_rim, R.string.fly_school};
        }
        VpAdapter adapter = new VpAdapter(listener,text, res);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator shows page 0 with the left image white and every other page with
                // the right image white; this fits the two-page layout.
                if (leftView != null) {
                    if (position == 0){
                        leftView.setImageResource(R.mipmap.rect_white);
                        rightView.setImageResource(R.mipmap.rect_grey);
                    }else{
                        rightView.setImageResource(R.mipmap.rect_white);
                        leftView.setImageResource(R.mipmap.rect_grey);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ServiceAdapter(mContext, getDatas());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(this);
    }

    /**
     * The row order here is the position order that onItemClick switches on; adding, removing or
     * reordering a row means updating both.
     */
    private List<ServiceModel> getDatas() {
        List<ServiceModel> list = new ArrayList<>();
        list.add(new ServiceModel(true,getString(R.string.fly_school),R.mipmap.fly_school));
        if (language.equals("zh")){
            list.add(new ServiceModel(false,getString(R.string.fly_rim),R.mipmap.fly_rim));
        }
        list.add(new ServiceModel(true,getString(R.string.technical_support),R.mipmap.technical_support));
        list.add(new ServiceModel(false,getString(R.string.maintenance_request),R.mipmap.maintenance_request));
        list.add(new ServiceModel(true,getString(R.string.instructions_str),R.mipmap.service_instructions_icon));
        return list;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions follow getDatas: in "zh" the extra fly_rim row sits at index 1 and shifts the
        // later rows down by one, so technical support is 2 here but 1 in the other branch.
        if (language.equals("zh")) {
            switch (position) {
                case 0:
                    startActivity(FlyAcademyActivity.class);
                    break;
                case 1:
                    startActivity(FlyAroundActivity.class);
                    break;
                case 2:
                    startActivity(TechnicalSupportGuideActivity.class);
                    break;
                case 3:
                    startActivity(AppointmentServiceActivity.class);
                    break;
                case 4:
                    startActivity(InstructionsActivity.class);
                    break;
                default:
                    break;
            }
        }else{
            switch (position) {
                case 0:
                    startActivity(FlyAcademyActivity.class);
                    break;
                case 1:
                    startActivity(TechnicalSupportGuideActivity.class);
                    break;
                case 2:
                    startActivity(AppointmentServiceActivity.class);
                    break;
                case 3:
                    startActivity(InstructionsActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens StoreWebViewActivity and passes it the page URL and title in a Bundle under the keys
     * "url" and "title".
     */
    private void intentToStore() {
        Bundle bundle = new Bundle();
        bundle.putString("url", ApiUrlConstant.officialStore);
        bundle.putString("title", getString(R.string.service_store));
        startActivity(StoreWebViewActivity.class, bundle);
    }

    @Override
    public void notifyChanged(int code) {
        // Code 2 starts or restarts auto-scrolling; any other code sends what 0, which cancels the
        // pending run.
        if (code ==2){
            // The handler is recreated if missing so that a start request never hits null; the
            // stop branch does not recreate it.
            if (serviceHandler ==null){
                serviceHandler = new ServiceHandler(this);
            }
            serviceHandler.sendEmptyMessage(1);
        }else {
            serviceHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Callback that lets the static VpAdapter load images and start activities through the
     * fragment's context.
     */
    interface SetImageListener{
        void setImage(ImageView imageView,int res);
        void doClick(int pos,boolean show);
    }

    /**
     * Countdown for the banner position: its parity picks the page, and the large start value
     * delays the reset.
     */
    int holdNum=200000;
    private ServiceHandler serviceHandler = null;
    // Auto-scrolls the banner by alternating between the two pages
    private Runnable runable = new Runnable() {
        @Override
        public void run() {
            if(mViewPager!=null) {
                // Post-decrement: 200000 % 2 selects page 0, then 199999 selects page 1, and so
                // on, alternating. The counter only moves while the ViewPager is bound.
                mViewPager.setCurrentItem(holdNum-- % 2);
            }
            if(holdNum==0) {
                // Reset to an even value so the alternation continues: after 1 % 2 showed page 1,
                // the counter reaches 0 and becomes 1000, which selects page 0 next.
                holdNum = 1000;
            }
            serviceHandler.sendEmptyMessage(1);
            // The message is still queued at this point, so this clears only an older pending run;
            // the new one is posted when the message is handled, which keeps at most one run
            // pending.
            serviceHandler.removeCallbacks(runable);
        }
    };

    /**
     * Static nested class, so it holds no implicit reference to the fragment; it forwards each
     * message to dealWithMessage on the instance passed to the base class.
     */
    private static class ServiceHandler extends BaseHandleReference<ServiceFragment> {

        public ServiceHandler(ServiceFragment classRef) {
            super(classRef);
        }

        @Override
        public void referenceHandleMessage(ServiceFragment tClass, Message msg) {
            tClass.dealWithMessage(msg);
        }
    }

    private SetImageListener listener = new SetImageListener() {
        @Override
        public void setImage(ImageView imageView, int res) {
            // res serves as both the placeholder and the error image; the memory cache is skipped
            // and the request runs at low priority.
            Glide.with(mContext).load("").placeholder(res).error(res).crossFade()
                    .skipMemoryCache(true).priority(Priority.LOW).into(imageView);
        }

        @Override
        public void doClick(int pos,boolean show) {
            // show is true when the banner has two pages ("zh"): page 0 (fly_around) opens
            // FlyAroundActivity and page 1 opens FlyAcademyActivity. The single-page banner always
            // opens FlyAcademyActivity.
            if (show){
                if (pos == 0){
                    startActivity(FlyAroundActivity.class);
                }else{
                    startActivity(FlyAcademyActivity.class);
                }
            }else{
                startActivity(FlyAcademyActivity.class);
            }

        }

    };

    /**
     * Inflates one page per entry in recs, and sends image loading and clicks to the
     * SetImageListener.
     */
    private static class VpAdapter extends PagerAdapter {
        private int[] recs;
        private int[] text;
        private boolean isChina;
        private SetImageListener listener;

        public VpAdapter(SetImageListener listener, int[] text, int[] recs) {
            this.listener = listener;
            this.recs = recs;
            this.text = text;
        }

        @Override
        public int getCount() {
            return recs.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.service_vp_children, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.vp_main);
            TextView schoolText = (TextView) view.findViewById(R.id.school_text);
            TextView aroundText = (TextView) view.findViewById(R.id.around_text);
            // By default page 0 shows the school label and other pages show the around label.
            if (position == 0 ){
                schoolText.setVisibility(View.VISIBLE);
                aroundText.setVisibility(View.GONE);
            }else{
                schoolText.setVisibility(View.GONE);
                aroundText.setVisibility(View.VISIBLE);
            }
            // A single-page banner overrides the rule above and shows the around label, even
            // though its only image is the school banner.
            if (recs.length == 1){
                schoolText.setVisibility(View.GONE);
                aroundText.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.setImage(imageView,recs[position]);
            }
            // position is captured as final, so each page's click reports its own index and
            // whether the banner has more than one page.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (recs.length == 1) {
                            listener.doClick(position, false);
                        } else {
                            listener.doClick(position, true);
                        }
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }
    }
}
