/*
 * Shows a full-screen, swipeable onboarding guide of seven images and then launches the next
 * screen. getIntentData keeps the incoming extras, getContentView sets the window flags before
 * returning the layout, and initViews installs a pager adapter that gets its page count, images
 * and start action through a private listener interface. Each page picks the Chinese or English
 * image set from the device language, and only the last page shows the start button and animated
 * background. Pressing start opens one of two activities, depending on whether PVSdk reports a
 * connected drone, forwards the saved extras, records false through saveGuideState and finishes.
 */
package com.selvovan.gcs.ui.aty.fly;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.utils.LanguageUtils;
import com.selvovan.gcs.utils.SPHelperUtils;
import com.selvovan.gcs.view.GifView;
import com.selvovan.powersdk.PVSdk;

public class FlyGuideActivity extends BaseActivity {

  @BindView(R.id.vp_guide) ViewPager mViewPager;

  private FlyGuideAdapter adapter;
  private SPHelperUtils mSPHelper;

  /**
   * The array order is the page order, so position 2 shows the eye_3 image; getCount reads this
   * array's length, so img_en must have at least as many entries.
   */
  private int[] img_zh = {
      R.mipmap.flight_guide_eye_0_zh, R.mipmap.flight_guide_eye_1_zh,
      R.mipmap.flight_guide_eye_3_zh, R.mipmap.flight_guide_eye_2_zh,
      R.mipmap.flight_guide_eye_4_zh, R.mipmap.flight_guide_eye_5_zh,
      R.mipmap.flight_guide_eye_6_zh
  };
  private int[] img_en = {
      R.mipmap.flight_guide_0_en, R.mipmap.flight_guide_1_en, R.mipmap.flight_guide_2_en,
      R.mipmap.flight_guide_3_en, R.mipmap.flight_guide_4_en, R.mipmap.flight_guide_5_en,
      R.mipmap.flight_guide_6_en
  };

    /**
     * Null when no intent or no extras arrive; it is passed unchanged to whichever activity
     * startActicity opens.
     */
    Bundle bundle;
    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        if (intent != null){
            bundle = intent.getExtras();
        }
    }

    /**
     * requestWindowFeature only takes effect before content is added, which is why both window
     * changes run here, before the layout id is handed back.
     */
    @Override protected int getContentView() {
    // 隐藏状态栏 Hide the status bar
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // 隐藏标题栏 Hide the title bar
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    return R.layout.gcs_fly_guide_layout;
  }

  @Override protected void initViews(Bundle savedInstanceState) {

    mActivity = this;

    mSPHelper = SPHelperUtils.getInstance(getApplicationContext());

    setScreenArrts();

    initViewPager();
  }

  private void setScreenArrts() {

    // Only the navigation bar is hidden at first; the full immersive flag set is applied once the
    // system reports a visibility change.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    // Re-enter sticky immersive mode whenever the system bars are shown again
    getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
        new View.OnSystemUiVisibilityChangeListener() {

          @Override public void onSystemUiVisibilityChange(int visibility) {
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );

            getWindow().getDecorView().requestFocus();
          }
        });
  }

  private FlyGildeListener listener = new FlyGildeListener() {

    // Both branches call finish, which also clears the pager's adapter, before the preference is
    // written and defaultFinish runs.
    @Override public void startActicity() {
        if (PVSdk.instance().isDroneConnectStatus()){
            startActivity(OneselfCheckActivity.class,bundle);
            finish();
        }else {
            startActivity(PVFlightControllerActivity.class,bundle);
            finish();
        }
      mSPHelper.saveGuideState(false);
      defaultFinish();
    }

    @Override public int getCount() {
      return img_zh.length;
    }


    // Only one of the two ImageViews is shown per page; the other is set to GONE so the hidden one
    // takes no space. A failed or pending load shows pictures_no.
    @Override public void setRecouse(ImageView zh, ImageView en, int position) {

      if (LanguageUtils.getNatLanguage(getApplicationContext())) {

        zh.setVisibility(View.VISIBLE);
        en.setVisibility(View.GONE);

        Glide.with(mActivity).load(img_zh[position])
            .placeholder(R.mipmap.pictures_no)
            .error(R.mipmap.pictures_no)
            .crossFade()
            .skipMemoryCache(false)
            .priority(Priority.HIGH).into(zh);
      } else {

        zh.setVisibility(View.GONE);
        en.setVisibility(View.VISIBLE);

        Glide.with(mActivity).load(img_en[position])
            .placeholder(R.mipmap.pictures_no)
            .error(R.mipmap.pictures_no)
            .crossFade()
            .skipMemoryCache(false)
            .priority(Priority.HIGH).into(en);
      }

      System.gc();
    }
  };

  private void initViewPager() {

    adapter = new FlyGuideAdapter(listener);
    mViewPager.setAdapter(adapter);
    // ViewPager raises limits below 1 to 1, so the neighbouring pages are still built ahead of
    // time.
    mViewPager.setOffscreenPageLimit(0);
  }

  /**
   * Detaching the adapter after super.finish lets the pager destroy its pages and drop the
   * listener, which holds the activity.
   */
  @Override public void finish() {

    super.finish();

    mViewPager.setAdapter(null);
    adapter = null;
  }

  /**
   * Static, so it holds no implicit activity reference; its only link back is the listener passed
   * in.
   */
  private static class FlyGuideAdapter extends PagerAdapter {

    private FlyGildeListener listener;

    public FlyGuideAdapter(FlyGildeListener listener) {
      this.listener = listener;
    }

    /**
     * With no listener the pager shows zero pages.
     */
    @Override public int getCount() {

      if (listener != null) {
        return listener.getCount();
      }

      return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // The object removed here is the page view itself, because instantiateItem returns rootView
      // as the page key.
      container.removeView((View) object);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {

      View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.gcs_guide_layout, container, false);

      Button start = (Button) rootView.findViewById(R.id.btn_onstart);
      GifView gifBackground = (GifView) rootView.findViewById(R.id.img_gif);

      ImageView zh = (ImageView) rootView.findViewById(R.id.img_zh);
      ImageView en = (ImageView) rootView.findViewById(R.id.img_en);

      // The last page shows the start button and the animated background
      if (position == 6) {
        // The fixed index 6 matches the final page only while the image arrays hold seven entries.
        start.setVisibility(View.VISIBLE);
        gifBackground.setVisibility(View.VISIBLE);
        gifBackground.play();
      } else {
        start.setVisibility(View.GONE);
        gifBackground.setVisibility(View.GONE);
      }

      if (listener != null) {
        listener.setRecouse(zh, en, position);
      }

      // The click listener is set on every page, but the button can only be pressed on the last
      // page, where it is visible.
      start.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

          if (listener != null) {
            listener.startActicity();
          }
        }
      });

      container.addView(rootView);

      return rootView;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      // Identity comparison works because the page key and the page view are the same object.
      return view == object;
    }
  }

  private interface FlyGildeListener {

    void startActicity();

    int getCount();

    void setRecouse(ImageView zh, ImageView en, int position);
  }

  /**
   * Recycles the bitmap only when the drawable is a BitmapDrawable whose bitmap exists and is not
   * already recycled; a null view or any other drawable is left alone.
   */
  public void releaseImageViewResouce(ImageView imageView) {
    if (imageView == null)
      return;
    Drawable drawable = imageView.getDrawable();
    if (drawable != null && drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      Bitmap bitmap = bitmapDrawable.getBitmap();
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // Clears Glide's in-memory image cache when the guide closes, because each page was loaded
    // with the memory cache enabled.
    Glide.get(mContext).clearMemory();
  }

}
