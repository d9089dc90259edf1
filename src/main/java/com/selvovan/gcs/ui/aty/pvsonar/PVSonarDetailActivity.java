package com.selvovan.gcs.ui.aty.pvsonar;

import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.selvovan.gcs.R;
import com.selvovan.gcs.base.BaseActivity;
import com.selvovan.gcs.callback.SonarFunctionSetListener;
import com.selvovan.gcs.manager.DeepManager;
import com.selvovan.gcs.model.History;
import com.selvovan.gcs.ui.aty.pvsonar.view.SonarFirstGuide;
import com.selvovan.gcs.ui.controller.PVSonarController;
import com.selvovan.gcs.utils.ProgressDialogUtils;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.view.HistoryButton;
import com.selvovan.gcs.view.SonarParamQuickSetView;
import com.selvovan.gcs.view.SonarTitleView;
import com.selvovan.gcs.view.SonarWindowView;
import com.selvovan.gcs.view.map.GeoDrawRender;
import com.selvovan.gcs.view.map.GeoSetRangeView;
import com.selvovan.gcs.view.pvsonar.PVSonarCommonSettingView;

import java.io.File;

/**
 * The PV sonar screen: the sonar picture with depth, temperature and fish (SonarWindowView, which
 * connects to the sonar), the sonar's state in the title, the quick settings, recording and
 * playing back of histories, the settings panel and the map of the track.
 */
public class PVSonarDetailActivity extends BaseActivity implements SonarWindowView.OnOtherViewStateChangeListener,
        SonarFunctionSetListener, PVSonarCommonSettingView.PVSonarRemoveContentListener,
        SonarParamQuickSetView.OnSonarParamChangedListener, HistoryButton.OnHistoryFunctionButtonClickListener,
        GeoSetRangeView.GeoSetRangeListener, LocationSource, LocationListener {

    SonarTitleView sonarTitleView;
    View topBg;
    View back;
    ImageView setting;
    ImageView param;
    SonarWindowView sonarWindow;
    TextureMapView mapView;
    SonarParamQuickSetView paramLayout;
    View toodeeportooshallow;
    ImageView geo_mipmap;
    GeoSetRangeView geosetview;
    HistoryButton historyButton;

    public PVSonarCommonSettingView pvSonarCommonSettingView;
    private ViewGroup contentRoot;
    private SonarFirstGuide firstGuide;
    private GeoDrawRender geoDrawRender;
    private LocationManager locationManager;
    private OnLocationChangedListener mapLocationListener;
    private Location lastLocation;
    private boolean recording;

    @Override
    protected int getContentView() {
        return R.layout.activity_pvsonar_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        contentRoot = (ViewGroup) rootView;
        sonarWindow.setOnOtherViewStateChangeListener(this);
        sonarWindow.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
        sonarWindow.setVerticalViewVisile(SonarStateHelper.VerticalFlasher);

        paramLayout.setSeekBarProgress(SonarStateHelper.sensivity);
        paramLayout.setShowFish(SonarStateHelper.DrawFish);
        paramLayout.setIsMute(SonarStateHelper.mIsMute);
        paramLayout.setOnSonarParamChangedListener(this);
        paramLayout.dismiss();

        historyButton.setOnRecondingListener(this);
        geosetview.setGeoSetRangeListener(this);
        geosetview.setVisibility(View.GONE);

        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        geoDrawRender = new GeoDrawRender(aMap);
        aMap.setCustomRenderer(geoDrawRender);
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        sonarWindow.setAddFishListener(new SonarWindowView.addFishListener() {
            @Override
            public void addFish() {
                geoDrawRender.addFish();
            }
        });
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a history plays, back returns to the live picture.
                if (sonarWindow.isHistoryMode()) {
                    closeHistoryMode();
                } else {
                    finish();
                }
            }
        });
        param.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paramLayout.getVisibility() == View.VISIBLE) {
                    paramLayout.dismiss();
                } else {
                    paramLayout.show((int) v.getX(), (int) v.getY(), v.getWidth());
                }
            }
        });
        geo_mipmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (geoDrawRender.getGeoMode()) {
                    geoDrawRender.stopGeoMode();
                    geosetview.setVisibility(View.GONE);
                } else {
                    geoDrawRender.startGeoMode();
                    geosetview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.setting) {
            showSettings();
        }
    }

    private void showSettings() {
        paramLayout.dismiss();
        if (pvSonarCommonSettingView != null && pvSonarCommonSettingView.getParent() != null) {
            return;
        }
        pvSonarCommonSettingView = new PVSonarCommonSettingView(this);
        pvSonarCommonSettingView.setSonarFunctionSetListener(this);
        pvSonarCommonSettingView.setOnRemoveContentListener(this);
        pvSonarCommonSettingView.addOnSonarModeOrUnitChangeListener(new PVSonarCommonSettingView.OnSonarModeOrUnitChangeListener() {
            @Override
            public void onModeChanged(int mode) {
                SonarStateHelper.SonarWorkingModel = mode;
            }

            @Override
            public void onUnitChanged(int unit) {
                gongSwitch(unit);
            }
        });
        contentRoot.addView(pvSonarCommonSettingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onRemoveContentView() {
        if (pvSonarCommonSettingView != null) {
            contentRoot.removeView(pvSonarCommonSettingView);
        }
    }

    /** Shows the guide to the sonar's functions at the given page. */
    public void UseFuncShow(int index) {
        if (firstGuide == null) {
            firstGuide = new SonarFirstGuide(this);
            firstGuide.setOnClickBackListener(new SonarFirstGuide.ClickBackListener() {
                @Override
                public void click() {
                    contentRoot.removeView(firstGuide);
                }
            });
        }
        if (firstGuide.getParent() == null) {
            contentRoot.addView(firstGuide, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        firstGuide.selectIndexItem(index);
    }

    public void DemoDataShow() {
        sonarWindow.DemoDataShow();
    }

    public void closeDemo() {
        sonarWindow.closeDemo();
    }

    public void prePareTheHistory(History item) {
        sonarWindow.prePareTheHistory(item);
    }

    /** Asks, then deletes the history file and its picture and lists the histories again. */
    public void deleteHistory(final History item) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.sure_to_delete)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        History playing = sonarWindow.getLastHistory();
                        if (playing != null && item.path.equals(playing.path)) {
                            closeHistoryMode();
                        }
                        new File(item.path).delete();
                        new File(item.imgPath).delete();
                        if (pvSonarCommonSettingView != null && pvSonarCommonSettingView.getParent() != null) {
                            pvSonarCommonSettingView.notityTheHistoryList();
                        }
                    }
                }).show();
    }

    public void closeHistoryMode() {
        sonarWindow.closeHistoryMode();
        removeHistoryView();
    }

    // ---- SonarWindowView.OnOtherViewStateChangeListener

    @Override
    public void stopLoadingView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogUtils.dismissDialog();
            }
        });
    }

    @Override
    public void mapSetSonarCurrDeep(float deep) {
        Location location = lastLocation;
        if (location != null) {
            geoDrawRender.addNewPoint(location.getLatitude(), location.getLongitude(), deep);
        }
    }

    @Override
    public void pvSonarCommonSettingViewOpenOrCloseLight(boolean isOpen) {
        if (pvSonarCommonSettingView != null) {
            pvSonarCommonSettingView.openOrCloseLight(isOpen);
        }
    }

    /** The stream runs while the sonar is connected; this screen has no play button to update. */
    @Override
    public void playSetRecouse(int resId) {
    }

    @Override
    public void gongSwitch(int position) {
        sonarWindow.onUnitChanged(position);
    }

    @Override
    public void changeToPlayHistoryMode() {
        historyButton.changeTheUIState(1);
        historyButton.setThePlayState(!sonarWindow.isNeedRePlay());
    }

    @Override
    public void removeHistoryView() {
        historyButton.changeTheUIState(0);
    }

    @Override
    public void addHistoryView() {
        onRemoveContentView();
        ProgressDialogUtils.showDialog(this, getString(R.string.loading));
    }

    // ---- HistoryButton

    @Override
    public void onRecording() {
        recording = true;
        if (sonarWindow.onRecoding() == 1) {
            historyButton.setTheRecordeState(true);
        } else {
            recording = false;
            sonarWindow.onStopRecording();
            ToastUtil.shortToast(this, getString(R.string.start_record_failed));
        }
    }

    @Override
    public void onStopRecording() {
        recording = false;
        historyButton.setTheRecordeState(false);
        if (sonarWindow.onStopRecording() == 1) {
            ToastUtil.shortToast(this, getString(R.string.player_record_saved));
            if (pvSonarCommonSettingView != null && pvSonarCommonSettingView.getParent() != null) {
                pvSonarCommonSettingView.notityTheHistoryList();
            }
        }
    }

    @Override
    public void onPlaying() {
        if (sonarWindow.isNeedRePlay()) {
            sonarWindow.setNeedRePlay(false);
            sonarWindow.forePlay();
        } else {
            sonarWindow.unLock();
        }
        historyButton.setThePlayState(true);
    }

    @Override
    public void onPausePlaying() {
        sonarWindow.pause();
        historyButton.setThePlayState(false);
    }

    // ---- SonarParamQuickSetView

    @Override
    public void onSeekBarChanged(int progress) {
        SonarStateHelper.sensivity = progress;
        PVSonarController.setSensitivity(progress);
    }

    @Override
    public void onShowFishChanged(boolean isShow) {
        showTheFish(isShow);
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        SonarStateHelper.mIsMute = isMute;
    }

    // ---- SonarFunctionSetListener (settings panel)

    @Override
    public void lockTheDeep(float min, float max) {
        SonarStateHelper.up = min;
        SonarStateHelper.down = max;
        SonarStateHelper.Auto = false;
        DeepManager.getInstance().turnToManualMode();
    }

    @Override
    public void showTheFish(boolean isOpen) {
        SonarStateHelper.DrawFish = isOpen;
        geoDrawRender.showFish(isOpen);
        sonarWindow.fishViewInvalide();
    }

    @Override
    public void showTheFishDeep(boolean isOpen) {
        SonarStateHelper.DrawFishDeep = isOpen;
        sonarWindow.fishViewInvalide();
    }

    @Override
    public void setAutoDeep() {
        SonarStateHelper.Auto = true;
    }

    @Override
    public void armTheFishes(boolean isOpen) {
        SonarStateHelper.ArmTheFish = isOpen;
    }

    /** progress 0 is the shallow alarm, 1 the deep alarm; p is the alarm depth. */
    @Override
    public void armTheDeep(int progress, float p, boolean isOpen) {
        if (progress == 0) {
            SonarStateHelper.upDeep = p;
            SonarStateHelper.MinDepthAlert = isOpen;
        } else {
            SonarStateHelper.downDeep = p;
            SonarStateHelper.MaxDepthAlert = isOpen;
        }
    }

    @Override
    public void showVerticalFlasher(boolean flag) {
        SonarStateHelper.VerticalFlasher = flag;
        sonarWindow.setVerticalViewVisile(flag);
    }

    // ---- map

    @Override
    public void setRange(float r) {
        geoDrawRender.setGeoRange(r);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mapLocationListener = listener;
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deactivate() {
        mapLocationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        if (mapLocationListener != null) {
            mapLocationListener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    // ---- lifecycle

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        sonarWindow.onResume();
    }

    @Override
    protected void onPause() {
        // The panel removes its fragments when it leaves the window, which must happen before the
        // screen's state is saved.
        onRemoveContentView();
        super.onPause();
        mapView.onPause();
        sonarWindow.onPause();
    }

    @Override
    protected void onDestroy() {
        if (recording) {
            onStopRecording();
        }
        ProgressDialogUtils.dismissDialog();
        deactivate();
        geoDrawRender.destoryAllStuff();
        sonarWindow.onDestory();
        mapView.onDestroy();
        super.onDestroy();
    }
}
