/*
 * A LinearLayout that hosts the sonar screen: it inflates a texture view, a fish overlay, a
 * vertical signal strip and an indicator view, and routes sonar lines into them. Live lines arrive
 * through setImagerData once HandlerEvent has this view as its data listener. The demo thread
 * feeds lines from a raw resource into the same method. The history thread feeds recorded lines
 * through historyThreadListener instead. In every path SonarTextureRender decodes each line, and
 * the results go on to the fish view, DeepManager, the vertical strip and the depth alarm. onStart
 * (run on attach) registers callbacks and opens the connections, onDetachedFromWindow unregisters
 * them, and onDestory closes readers, threads and the settings connection. The mode flags
 * isHistoryMode, prepareStateing and getMessageState, and the lastEnd reentry guard, decide which
 * of these paths act.
 */
package com.selvovan.gcs.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.selvovan.gcs.GCSApplication;
import com.selvovan.gcs.R;
import com.selvovan.gcs.Texture.SonarTextureRender;
import com.selvovan.gcs.Texture.SonarTextureView;
import com.selvovan.gcs.Texture.TextureVerticalView;
import com.selvovan.gcs.callback.SonarImageDataListener;
import com.selvovan.gcs.config.GlobalConfig;
import com.selvovan.gcs.config.SonarSettingCmd;
import com.selvovan.gcs.manager.DeepManager;
import com.selvovan.gcs.mina.ConnectionConfig;
import com.selvovan.gcs.mina.ConnectionManager;
import com.selvovan.gcs.mina.HandlerEvent;
import com.selvovan.gcs.mina.MinaConnectionHelper;
import com.selvovan.gcs.model.History;
import com.selvovan.gcs.ui.aty.pvsonar.PVSonarDetailActivity;
import com.selvovan.gcs.ui.aty.pvsonar.PVSonarDetailContract;
import com.selvovan.gcs.ui.aty.pvsonar.PVSonarDetailPresenter;
import com.selvovan.gcs.utils.AudioUtil;
import com.selvovan.gcs.utils.SonarLogUtils;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.utils.ToastUtil;
import com.selvovan.gcs.utils.devices.SonarBackMsgControlHandle;
import com.selvovan.gcs.utils.io.SonarSocket;
import com.selvovan.gcs.utils.io.SonarUdpSocket;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//声呐主页面的父容器;
public class SonarWindowView extends LinearLayout implements SonarImageDataListener, PVSonarDetailContract.View {
    /**
     * Starts at -100 so the first depth DeepManager reports differs from it and reaches the fish
     * view; closeHistoryMode resets it to -1 for the same reason.
     */
    float lastDeep = -100;
    private final FishImageView fishView;
    /**
     * Starts at -100 so the first temperature always reaches the fish view; later values are
     * pushed only when they change.
     */
    int lastTem = -100;
    SonarTextureView sonarTextureView;
    private TextureVerticalView verticalDataView;

    /**
     * Created once in the constructor and installed as the texture view's renderer; it decodes
     * live and recorded lines, keeps the current depth and runs recording.
     */
    SonarTextureRender sonarRender;

    private SonarLogUtils sonarLogUtils;

    public boolean isHistoryMode() {
        return isHistoryMode;
    }

    public boolean isPrepareing() {
        return prepareStateing;
    }

    /**
     * Keeps the fish view, the render and this flag in step; the history listener sets it true for
     * each early line and false from preparingOver or prepareHalfisDone.
     */
    public void setPrepareing(boolean prepareStateing) {
        if (fishView != null) {
            fishView.setPrepareing(prepareStateing);
        }
        if (sonarRender != null) {
            sonarRender.setPrepareing(prepareStateing);
        }
        this.prepareStateing = prepareStateing;
    }

    //播放历史状态
    private boolean isHistoryMode;
    private Context mContext;
    private AudioUtil audioUtil;
    /**
     * Set true by the history listener when a file has been played to its end, and cleared again
     * when prePareTheHistory starts a new history.
     */
    private boolean needRePlay = false;
    /**
     * Reentry guard for setImagerData: 1 while idle, 0 while a line is being processed, so a line
     * that arrives during processing is dropped rather than queued.
     */
    private int lastEnd = 1;
    private boolean prepareStateing = false;
    /**
     * -1 means no state seen yet, so the first callback counts as a change whether it reports
     * connected or not.
     */
    int lastConnectStatus = -1;
    /**
     * Made visible when the render returns status 11 for a line and hidden for any other status.
     */
    View toodeeportooshallow;

    public boolean isNeedRePlay() {
        return needRePlay;
    }

    public void setNeedRePlay(boolean needRePlay) {
        this.needRePlay = needRePlay;
    }

    //声呐连接断开的回调；
    ConnectionManager.OnSonarConnectStateChangedListener onSonarConnectStateChangedListener = new ConnectionManager.OnSonarConnectStateChangedListener() {
        @Override
        public void onConnectStateChanged(boolean isConnected) {
            // Acts only on a change of state. For example, -1 then true sets the flag and sends
            // the open-stream command; a second true does nothing.
            if (lastConnectStatus != (isConnected?1:0)) {
				if (isConnected) {
                    SonarStateHelper.isPVConnectSonar = true;
                    SonarSettingCmd.getInstance().openDataStreamCMD();
                } else {
                    SonarStateHelper.isPVConnectSonar = false;
                }
            }
            lastConnectStatus = isConnected?1:0;
        }
    };
    
    /**
     * HandlerEvent reports that the sonar began or stopped sending data; each callback is skipped
     * if the matching state is already set, and the work is posted to the UI thread because it
     * touches the host listener and resources.
     */
    private HandlerEvent.OnSonarDataStatusChangeListener onSonarDataStatusChangeListener = new HandlerEvent.OnSonarDataStatusChangeListener() {
        @Override
        public void onSonarDataStart() {
            if (getMessageState != START_GET_MESSAGE) {
                //开启声呐数据传输
                post(new Runnable() {
                    @Override
                    public void run() {
                        sendStartCMDtoSonar();
                    }
                });
            }
        }

        @Override
        public void onSonarDataSotp() {
            if (getMessageState != FORCE_STOP_GET_MESSAGE) {
                //暂停声呐数据传输
                post(new Runnable() {
                    @Override
                    public void run() {
                        stopSonarData();
                    }
                });
            }
        }
    };

    /**
     * INIT holds until the first start or stop report; clickPlay treats INIT the same as
     * FORCE_STOP and sends the open command.
     */
    private static final int INIT_MESSAGE = 0X00;//等待数据状态；
    private static final int START_GET_MESSAGE = 0X01;//自动传送状态，不用反馈，就可以拿到；
    private static final int FORCE_STOP_GET_MESSAGE = 0X02;//主动停止状态；
    private int getMessageState = INIT_MESSAGE;//初始状态
    int fishcount = 0;


    public SonarWindowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates first so the findViewById calls below can find the children of the layout.
        inflate(context, R.layout.sonar_window_layout, this);

        // The application context is what the history toasts use.
        mContext = context.getApplicationContext();

        setBackgroundColor(getResources().getColor(R.color.red_text_color));
        sonarTextureView = findViewById(R.id.sonar_image);
        fishView = findViewById(R.id.fish_view);
        verticalDataView = findViewById(R.id.raw_sig);
        toodeeportooshallow = findViewById(R.id.toodeeportooshallow);
        // The field is still null at this point in the constructor, so a new render is always
        // created and attached here.
        if (sonarRender == null) {
            sonarRender = new SonarTextureRender();
            sonarTextureView.setRenderer(sonarRender);
        }

        // On the first draw pass, waits 1200 ms and then makes this view HandlerEvent's data
        // listener, so live lines only start once the views have been drawn.
        sonarTextureView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                fishView.getViewTreeObserver().removeOnPreDrawListener(this);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HandlerEvent.getInstance().setSonarDataListener(SonarWindowView.this);
                    }
                }, 1200);

                // Returning false cancels this drawing pass.
                return false;
            }
        });
        audioUtil = new AudioUtil(context.getApplicationContext());
        // mPresenter is assigned only through setPresenter, so the presenter's constructor must
        // call it before subscribe runs on the next line.
        new PVSonarDetailPresenter(this);
        mPresenter.subscribe();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    /**
     * Forwards the host's resume to the texture view; onPause does the same for pause.
     */
    public void onResume() {
        sonarTextureView.onResume();
    }

    /**
     * Closed by onDestory when non-null; bffread is the reader that testReadSonarLogShow assigns.
     */
    BufferedReader bffread;
    BufferedReader bf;
    BufferedReader bufferedReader;
    InputStream ism;


    /**
     * Set on detach so that the next attach registers the data listener again; the first attach
     * relies on the delayed registration from the constructor.
     */
    private boolean dataListenerRemoved = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onStart runs on every attach and registers the DeepManager and HandlerEvent callbacks
        // that onDetachedFromWindow clears.
        onStart();
        if (dataListenerRemoved) {
            HandlerEvent.getInstance().setSonarDataListener(this);
            dataListenerRemoved = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes what onStart registered and asks the sonar to close its data stream; the flag set
        // below makes the next attach register the data listener again.
        SonarSocket.getInstance().removeOnSonarConnectStateChangedListener(onSonarConnectStateChangedListener);
        SonarSettingCmd.getInstance().closeDataStreamCMD();
        HandlerEvent.getInstance().setOnSonarDataStatusChangeListener(null);
        HandlerEvent.getInstance().setOnSonarLightStateChangedListener(null);
        HandlerEvent.getInstance().setSonarDataListener(null);
        dataListenerRemoved = true;

        DeepManager.getInstance().setOnUIAboutDeepChangeLisetner(null);
    }

    public void onStart() {
        // DeepManager drives the depth display from here: lock range, auto scale, manual mode and
        // depth reports all end in the fish view, the render or the vertical strip.
        DeepManager.getInstance().setOnUIAboutDeepChangeLisetner(new DeepManager.OnUiAboutDeepChangeListener() {
            @Override
            public void fishViewsetLockDeepNum(float up, float down) {
                fishView.setLockDeepNum(up, down);
            }

            @Override
            public void setNowDeep(float deep) {
                // The fish view is updated only when the depth changes.
                if (lastDeep != deep) {
                    setDepth(deep);//深度;
                    lastDeep = deep;
                }
            }

            @Override
            public void mapSetSonarCurrDeep(float speed) {
                if (listener != null) {
                    listener.mapSetSonarCurrDeep(speed);
                }
            }

            @Override
            public void turnToLockMode() {
                // The stored up and down depths are multiplied by deepToDataLen to turn them into
                // the render's data-length units.
                sonarRender.setLockDeep(SonarStateHelper.up * SonarStateHelper.deepToDataLen, SonarStateHelper.down * SonarStateHelper.deepToDataLen);
            }

            @Override
            public void startAnimation(float scale, int duration) {
                // A scale of zero or less is not passed to the render but still reaches the
                // vertical strip.
                if (scale > 0) {
                    sonarRender.setAutoScaleY(scale);
                }
                setVerticalViewScale(scale);
            }

            @Override
            public void turnToManualMode() {
                // Manual mode pushes the stored up and down range to DeepManager's rule, then to
                // the vertical strip and the render.
                DeepManager.getInstance().changeTheRule(SonarStateHelper.up, SonarStateHelper.down);
                if (verticalDataView != null) {
                   setVerticalManualDeep(SonarStateHelper.up, SonarStateHelper.down);
                }
                sonarRender.setLockDeep(SonarStateHelper.up * SonarStateHelper.deepToDataLen, SonarStateHelper.down * SonarStateHelper.deepToDataLen);
            }

            @Override
            public void sendDeepData(int deep) {
                // 500 selects send50Data; any other value selects send80Data.
                if (deep == 500) {
                    SonarSettingCmd.send50Data();
                } else {
                    SonarSettingCmd.send80Data();
                }
            }
        });

        //声呐数据变更回调；
        HandlerEvent.getInstance().setOnSonarDataStatusChangeListener(onSonarDataStatusChangeListener);

        //台灯状态更新；
        HandlerEvent.getInstance().setOnSonarLightStateChangedListener(new HandlerEvent.OnSonarLightStateChangedListener() {
            @Override
            public void lightChanged(final boolean isOpen) {
                // The light state is stored in the shared helper at once, then the host is told on
                // the UI thread.
                if(isOpen){
                    SonarStateHelper.light_up = true;
                }else{
                    SonarStateHelper.light_up = false;
                }

                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.pvSonarCommonSettingViewOpenOrCloseLight(isOpen);
                        }
                    }
                });
            }
        });

        // When the fish view rejects history data, history mode is closed through the activity,
        // but only if this view sits in PVSonarDetailActivity.
        fishView.setHistoryWrongListener(new FishImageView.HistoryWrongListener() {
            @Override
            public void historyisWrong() {
                if (SonarWindowView.this.getContext() instanceof PVSonarDetailActivity) {
                    ((PVSonarDetailActivity) SonarWindowView.this.getContext()).closeHistoryMode();
                }
            }
        });
        //连接声呐操作；
        SonarSocket.getInstance().startWork();
        SonarUdpSocket.getInstance().connect();
        SonarSocket.getInstance().addOnSonarConnectStateChangedListener(onSonarConnectStateChangedListener);
        // Any earlier settings connection is disconnected before a new one is installed, so the
        // helper holds only one.
        ConnectionManager oldSettings = MinaConnectionHelper.getInstance().getConnectionManager();
        if (oldSettings != null) {
            oldSettings.disConnect();
        }
        // PVSonarController's settings go to the sonar on the mina session SessionManager holds
        final ConnectionManager settings = new ConnectionManager(new ConnectionConfig(getContext(),
                GlobalConfig.PV_SONAR_TCP_SERVER_IP, GlobalConfig.PV_SONAR_TCP_SERVER_PORT, 1024));
        MinaConnectionHelper.getInstance().setConnectionManager(settings);
        // Connects on a background thread: up to four attempts, with a one-second sleep after each
        // failure and a stop at the first success. For example, fail, fail, succeed makes three
        // calls and two sleeps.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 4 && !settings.connect(); i++) {
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public void onPause() {
        sonarTextureView.onPause();
    }

    public void onDestory() {
        // Teardown order: close readers, unsubscribe the presenter, drop and disconnect the
        // settings connection, stop any demo, interrupt and detach the history thread, clear fish,
        // then destroy the texture view.
        try {
            if (bffread != null) {
                bffread.close();
            }
            if (bf != null) {
                bf.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPresenter.unSubscribe();
        ConnectionManager settings = MinaConnectionHelper.getInstance().getConnectionManager();
        if (settings != null) {
            // The helper is cleared before the disconnect, so other code reading it no longer gets
            // this connection.
            MinaConnectionHelper.getInstance().setConnectionManager(null);
            settings.disConnect();
        }
        closeDemo();
        // The history listener is detached after the interrupt, so once the thread is caught in
        // its catch block it finds no listener and does not restart itself.
        if (historyThread != null) {
            destoryTheThread();
            historyThread.setHistoryThreadListener(null);
            historyThread = null;
        }

        fishView.clearTheFish();

            sonarTextureView.onDestroy();

        // The render is destroyed 100 ms after the texture view, so the texture view's own
        // teardown runs first.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                sonarRender.onDestroy();
            }
        }, 100);

        if (listener != null) {
            listener = null;
        }
    }

    private void setDepth(float depth) {
        fishView.setDepth(depth);
    }

    //视图外部添加鱼群信息
    public void addFish(int level, float Y, float rule) {
        fishView.addFish(level, rule, Y);
        if (addFishListener != null) {
            addFishListener.addFish();
        }
        if (SonarStateHelper.ArmTheFish && !SonarStateHelper.mIsMute) {
            audioUtil.play(6);
        }
    }

    /**
     * Live line pipeline. It ignores lines in history mode and while an earlier line is still
     * being processed, decodes the line through the render, adds fish, updates depth and the
     * strip, and checks the depth alarm.
     */
    @Override
    public void setImagerData(byte[] data, int len) {
        if(isHistoryMode()){
            return;
        }
        if(lastEnd == 0){
            return;
        }
        lastEnd = 0;
        int deepToDataLen = SonarStateHelper.deepToDataLen;
        // Output buffers for the render: 800 bytes of signal for the vertical strip, 20 ints of
        // fish data, and a one-element array used as a boolean out parameter.
        byte[] lineData = new byte[800];
        int[] droplet = new int[20];
        boolean[] isFullDate = new boolean[1];
        updateBackStatus = sonarRender.lineUpdata(lineData, data, droplet, SonarStateHelper.sensivity, isFullDate,SonarStateHelper.color_Style,len);
        // When the render flags the line as full and a recording is running (path not empty), a
        // JPEG snapshot is saved.
        if(isFullDate[0] && !TextUtils.isEmpty(recodingPath)){
            takeShot();
        }
        if (updateBackStatus == 1) {
            // Scans fish data up to the first zero and uses only the odd indexes as depths in
            // hundredths. For example, {7, 250, 9, 0} adds one fish at 2.5.
            for (int i = 0; i < 20; i++) {
                if (droplet[i] == 0) {
                    break;
                }else {
                    if(i % 2 == 1) {
                        addFish(2, droplet[i] / 100f, DeepManager.getInstance().getNowRule());
                    }
                }
            }
        }
        // Status 11 shows the indicator and, further down, leaves the vertical strip untouched;
        // any other status hides the indicator and refreshes the fish.
        if(updateBackStatus == 11){
            post(new Runnable() {
                @Override
                public void run() {
                    toodeeportooshallow.setVisibility(VISIBLE);
                }
            });
        }else{
            fishView.doUpDateFish();
            post(new Runnable() {
                @Override
                public void run() {
                    toodeeportooshallow.setVisibility(INVISIBLE);
                }
            });
        }
        // With Auto off, manual mode is applied again on every line.
        if (!SonarStateHelper.Auto) {
            DeepManager.getInstance().turnToManualMode();
        }
        float nowTheDeep = sonarRender.getDeep();
        float heightMax = sonarRender.getHeightMax();
        // DeepManager receives the render's depth and height limit together with the payload
        // length.
        DeepManager
                .getInstance()
                .computeTheDeepAfterTheMath( heightMax, nowTheDeep, len);

        if(updateBackStatus != 11) {
            if (SonarStateHelper.VerticalFlasher) {
                verticalDataView.setDeep(nowTheDeep);
                verticalDataView.setRawSigBytes(lineData);
                verticalDataView.setRawSigNewDatas(1);
            } else {
                verticalDataView.setDeep(nowTheDeep);
            }
        }

        // A depth of zero never triggers the alarm.
        if (nowTheDeep != 0) {
            //深度报警；
            doAlarm(nowTheDeep);
        }
        lastEnd = 1;
    }

    /**
     * Returns 0 when no render exists.
     */
    public float getDeep() {
        if (sonarRender != null) {
            return sonarRender.getDeep();
        }
        return 0f;
    }

    private PVSonarDetailContract.Presenter mPresenter;

    @Override
    public void setPresenter(PVSonarDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setSonarTemperature(int tem) {
        if (lastTem != tem) {
            fishView.setTem(tem);
        }
        lastTem = tem;
    }

    /**
     * An empty string means no recording; onRecoding sets the path, and setImagerData takes
     * snapshots only while it is non-empty.
     */
    String recodingPath = "";


    /**
     * Called once the sonar reports data started. It sets the state, shows the pause icon, and
     * speaks only while the TCP socket is connected.
     */
    public void sendStartCMDtoSonar() {
        getMessageState = START_GET_MESSAGE;
        if (listener != null) {
            listener.playSetRecouse(R.mipmap.sonar_pause);
        }
        if (SonarSocket.getInstance().isConnected()) {
            GCSApplication.getInstance().getmVoiceUtil().speak(getResources().getString(R.string.start_transferring_data));
        }
    }

    /**
     * The counterpart for data stopped: it sets the state, shows the play icon, and speaks only
     * while connected.
     */
    public void stopSonarData() {
        getMessageState = FORCE_STOP_GET_MESSAGE;
        if (listener != null) {
            listener.playSetRecouse(R.mipmap.sonar_play);
        }
        if (SonarSocket.getInstance().isConnected()) {
            GCSApplication.getInstance().getmVoiceUtil().speak(getResources().getString(R.string.stop_transmission_of_data));
        }
    }

    public void onUnitChanged(int value) {
        fishView.updataTheRule();
        fishView.postInvalidate();
    }


    public void setAutoScaleY(float scale) {
        sonarRender.setAutoScaleY(scale);
    }

    /**
     * Only sends a command; getMessageState changes later, when HandlerEvent reports the sonar's
     * start or stop.
     */
    public void clickPlay() {
        if (getMessageState == START_GET_MESSAGE) {
            SonarSettingCmd.getInstance().closeDataStreamCMD();
        } else {
            SonarSettingCmd.getInstance().openDataStreamCMD();
        }
    }

    public void fishViewInvalide() {
        fishView.invalidate();
    }


    /**
     * Callbacks to the host screen for loading, map depth, light, play icon and history-view
     * changes.
     */
    public interface OnOtherViewStateChangeListener {
        void stopLoadingView();

        void mapSetSonarCurrDeep(float speed);

        void pvSonarCommonSettingViewOpenOrCloseLight(boolean isOpen);

        void playSetRecouse(int isOpen);

        void gongSwitch(int position);

        void changeToPlayHistoryMode();

        void removeHistoryView();

        void addHistoryView();
    }

    OnOtherViewStateChangeListener listener;

    /**
     * Also cleared by onDestory; many callbacks check it for null before use.
     */
    public void setOnOtherViewStateChangeListener(OnOtherViewStateChangeListener listener) {
        this.listener = listener;
    }

    public History getLastHistory() {
        return currentHistory;
    }

    private History currentHistory = null;

    public void prePareTheHistory(History history) {
        //两个准备和播放的状态防止并发，
        // 所以在准备状态播放无效；
        if (isPrepareing()) {
            return;
        }
        boolean bool = fishView.setHistory(history);
        if(!bool){
            currentHistory = null;
            ToastUtil.shortToast(mContext,"failed to play");
            return;
        }
        closeDemo();
        isHistoryMode = true;
        // A null history keeps the previous currentHistory, which forePlay then replays.
        if (history != null) {
            currentHistory = history;
        }
        forePlay();
        if (listener != null) {
            listener.addHistoryView();
        }
        // Fish are cleared after forePlay, so a restarted thread starts with an empty overlay.
        fishView.clearTheFish();
        setNeedRePlay(false);
        fishView.setHistoryMode(true);
        if (listener != null) {
            listener.changeToPlayHistoryMode();
        }
    }

    /**
     * If a history thread exists it is only interrupted, and its threadIsOver callback starts a
     * fresh thread from the beginning while history mode is on; otherwise a new thread is started
     * here.
     */
    public void forePlay() {
        if(currentHistory == null){
            ToastUtil.shortToast(mContext,"failed to play");
            return;
        }
        if (historyThread != null) {
            historyThread.inter();
        } else {
            historyThread = new HistoryThread();
            historyThread.setPath(currentHistory.path);
            // Number of lines read without delay as preparation. It is 25 when lineLen is over
            // 300, lineLen/10 when lineLen is from 25 to 300, and 1 below 25. For example, 1000
            // gives 25, 300 gives 30, 120 gives 12 and 24 gives 1.
            int limate = 25;
            if(currentHistory.lineLen <= 100 * 3){
                limate = currentHistory.lineLen / 10;
                if(currentHistory.lineLen < 25){
                    limate = 1;
                }
            }
            historyThread.setLimate(limate);
            historyThread.setHistoryThreadListener(historyThreadListener);
            historyThread.start();
        }

    }

    /**
     * Only interrupts; the thread notices at its next sleep or wait, then closes its reader and
     * calls threadIsOver.
     */
    public void destoryTheThread() {
        if (historyThread != null) {
            historyThread.inter();
        }
    }

    /**
     * Clears the pause flag and wakes the history thread if it is waiting.
     */
    public void unLock() {
        if (historyThread != null) {
            historyThread.notifyTheThread();
        }
    }

    /**
     * Sets the pause flag; the thread blocks at its next lock call, after the current line.
     */
    public void pause() {
        if (historyThread != null) {
            historyThread.needLockThread();
        }
    }

    /**
     * History mode and currentHistory are cleared before the interrupt, so threadIsOver takes its
     * non-restart branch and frees render memory.
     */
    public void closeHistoryMode() {
        sonarRender.closeHistory();
        verticalDataView.setRawSigBytes(null);
        verticalDataView.setRawSigNewDatas(1);
        setPrepareing(false);
        isHistoryMode = false;
        currentHistory = null;
        destoryTheThread();
        fishView.clearTheFish();
        // -1 differs from any depth reported next, so the following DeepManager depth reaches the
        // fish view.
        lastDeep = -1;
        setDepth(0);
        fishView.clearTheDeepNum();
        fishView.setHistoryMode(false);
    }

    /**
     * The recording file is named by the current time inside the sonar history folder; the
     * render's int result is returned unchanged.
     */
    public int  onRecoding() {
        fishView.setRecodeingMode(true);

        String nowDay = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        recodingPath = GlobalConfig.sonarHistory + "/" + nowDay + ".txt";
        return sonarRender.onRecording(recodingPath);
    }

    /**
     * Leaves recodingPath set, so snapshots depend on the render no longer flagging lines as full.
     */
    public int onStopRecording() {
        fishView.setRecodeingMode(false);
        return sonarRender.onStopRecording();
    }


    //高低音播发
    void doAlarm(float deep) {
        if (deepAlarmDelayTime > System.currentTimeMillis() - 2000) {
            //两秒报警一次；
            return;
        }
        deepAlarmDelayTime = System.currentTimeMillis();
        if (!SonarStateHelper.mIsMute) {
            if((SonarStateHelper.upDeep) >deep && SonarStateHelper.MinDepthAlert){
                audioUtil.play(5);
            }
            if (SonarStateHelper.downDeep < deep && SonarStateHelper.MaxDepthAlert) {
                audioUtil.play(7);
            }
        }
    }

    /**
     * Zero lets the first alarm check run at once.
     */
    private long deepAlarmDelayTime = 0;


    public interface addFishListener {
        void addFish();
    }

    /**
     * Told after each fish is added, whether it came from live, demo or history data.
     */
    addFishListener addFishListener;

    public void setAddFishListener(SonarWindowView.addFishListener addFishListener) {
        this.addFishListener = addFishListener;
    }


    /**
     * Last status returned by the render's lineUpdata; 1 means fish data is read and 11 shows the
     * indicator.
     */
    private int updateBackStatus = 0;

    public void setVerticalViewVisile(boolean isVisile) {
        if (isVisile) {
            verticalDataView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the strip from layout, so it takes no space.
            verticalDataView.setVisibility(View.GONE);
        }
    }

    public void setVerticalViewScale(float scale) {
        verticalDataView.setScale(scale);
    }

    public void setVerticalManualDeep(float up, float down) {
        verticalDataView.setManualDeep(up, down);
    }

    /**
     * Non-null while a demo thread exists; threadIsOver resets it to null only on the interrupt
     * path.
     */
    DemoThread demoThread = null;


    /**
     * 演示数据；
     */
    public void DemoDataShow() {
        // The display is cleared on every call, but a thread is started only if none exists, so a
        // second call during a demo just wipes the picture.
        sonarRender.clearMemory();
        fishView.clearTheFish();
        verticalDataView.setRawSigBytes(null);
        verticalDataView.setRawSigNewDatas(1);
        if (demoThread == null) {
            demoThread = new DemoThread();
            demoThread.setDemoSateListener(demoStateListener);
            demoThread.setResources(getContext().getResources());
            demoThread.start();
        }
    }

    /**
     * Returns 1 if a demo thread was interrupted and 0 if none existed; the demo flag is always
     * cleared. Memory is freed later, on the demo thread, through threadIsOver.
     */
    public int closeDemo() {
        int result = 0;
        if (demoThread != null) {
            demoThread.interrupt();
            result = 1;
        }
        SonarStateHelper.Sonar_Demo_Data_Show = false;
        return result;
    }

    DemoStateListener demoStateListener = new DemoStateListener() {

        boolean needFree = false;

        @Override
        public void doWork(byte[] lineData) {
            if (lineData != null && lineData.length > 0) {
                // Demo lines enter the live path with the header length removed, so in history
                // mode they are ignored.
                setImagerData(lineData, lineData.length - SonarSettingCmd.sonarPackHeadLenght);
            }
        }

        @Override
        public void threadIsOver(){
            // Runs on the demo thread; it closes the thread's reader and stream before any memory
            // is freed.
            try {
                DemoThread thread = demoThread;
                if(thread != null && thread.bf != null){
                    thread.bf.close();
                }
                if(thread != null && thread.ism != null){
                    thread.ism.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // needFree is set true just before this call on the interrupt path, so render memory,
            // the strip and the demoThread reference are released there.
            if(needFree) {
                sonarRender.clearMemory();
                fishView.clearTheFish();
                verticalDataView.setRawSigBytes(null);
                verticalDataView.setRawSigNewDatas(1);
                demoThread.setDemoSateListener(null);
                demoThread = null;
            }
        }

        @Override
        public void setNeedFreeMemory(boolean needFreeMemory) {
            needFree = needFreeMemory;
        }
    };

    protected interface DemoStateListener {
        void doWork(byte[] lineData);

        void setNeedFreeMemory(boolean needFreeMemory);

        void threadIsOver();
    }

    /**
     * Loops over the raw demo resource line by line, wrapping to the start at end of file, until
     * interrupted; each decoded line goes to the listener every 25 ms.
     */
    private static class DemoThread extends Thread{

        BufferedReader bf;
        InputStream ism;
        Resources rs;

        DemoStateListener listener;

        //演示状态回调；
        public void setDemoSateListener(DemoStateListener listener) {
            this.listener = listener;
        }



        @Override
        public void run() {
            super.run();
            try {
                // An interrupt that arrives before start skips opening the resource and goes
                // straight to cleanup.
                if (isInterrupted()) {
                    throw new InterruptedException();
                }
                ism = rs.openRawResource(R.raw.sonar_demodata1);
                if (ism == null) {
                    return;
                }
                bf = new BufferedReader(new InputStreamReader(ism));
                if (bf == null) {
                    return;
                }
                // The mark limit is the resource's available byte count plus one, so reset can
                // return to the start after the whole resource has been read.
                int availble = ism.available() + 1;
                bf.mark(availble);
                byte[] lineData = null;
                while (true) {
                    String str = bf.readLine();
                    if (str == null) {
                        // 读到末尾后从头循环播放
                        bf.reset();
                        str = bf.readLine();
                    }
                    Log.i(SonarBackMsgControlHandle.testUPTAG, "readhistorytime:" + str.substring(0, 19));
                    // Each line has a 19-character timestamp (logged above), and data starts at
                    // offset 22 as space-separated hex tokens.
                    String bytesText = str.substring(22, str.length());
                    bytesText = bytesText.trim();
                    lineData = null;
                    String[] strArr = bytesText.split(" ");
                    if (strArr != null && strArr.length > 0) {
                        lineData = new byte[strArr.length];
                        for (int k = 0; k < strArr.length; k++) {
                            int ab = Integer.parseInt(strArr[k], 16);
                            // Maps 128..255 to signed values, for example "ff" gives 255, then -1,
                            // and "7f" stays 127.
                            ab = ab > 127 ? ab - 256 : ab;
                            lineData[k] = (byte) ab;
                        }
                    }
                    if (lineData != null && lineData.length > 0) {
                        if (listener != null) {
                            listener.doWork(lineData);
                        }
                        // The sleep is where an interrupt is most likely to land; the 25 ms pause
                        // paces the demo lines.
                        Thread.sleep(25);
                    }
                }
            } catch (InterruptedException e) {
                if (listener != null) {
                    listener.setNeedFreeMemory(true);
                    listener.threadIsOver();
                }
            } catch (IOException e) {
                try {
                    if(bf!= null){
                        bf.close();
                    }
                    if(ism != null){
                        ism.close();
                    }
                    bf = null;
                    ism = null;

                }catch (Exception asda){

                }
            }
        }


        public void setResources(Resources resources) {
            rs = resources;
        }
    }

    /**
     * Runs on the calling thread. It replays a comma-separated decimal log from external storage
     * through setImagerData, rotating through readlist, and isRunning blocks a second call until
     * the file is done.
     */
    public void testReadSonarLogShow() {
        if (isRunning) {
            return;
        }
        if (readlist == null) {
            readlist = new ArrayList<>();
            readlist.add("新外壳（A260016）.txt");
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/GCS/Sonar_log/" + readlist.get(readindex));
        readindex++;
        // Wraps the index, so successive calls cycle through readlist.
        if (readindex >= readlist.size()) {
            readindex = 0;
        }
        // Files of 22 bytes or fewer cannot hold the timestamp prefix and are skipped.
        boolean fileIsExist = (file.exists() && file.length() > 22);
        if (fileIsExist) {
            isRunning = true;
            try {
                bffread = new BufferedReader(new FileReader(file.getAbsolutePath()));
                String str;
                byte[] lineData = null;
                while ((str = bffread.readLine()) != null) {
                    Log.i(SonarBackMsgControlHandle.testUPTAG, "readhistorytime:" + str.substring(0, 19));
                    // Drops the 22-character prefix and the last character of each line before
                    // splitting on commas.
                    String bytesText = str.substring(22, str.length() - 1);
                    lineData = null;
                    String[] strArr = bytesText.split(",");
                    if (strArr == null || strArr.length <= 0) {
                        lineData = null;
                    } else {
                        lineData = new byte[strArr.length];
                        for (int k = 0; k < strArr.length; k++) {
                            int ab = Integer.parseInt(strArr[k]);
                            // The byte cast wraps values over 127; for example 200 becomes -56.
                            lineData[k] = (byte) ab;
                        }
                    }
                    if (lineData != null && lineData.length > 0) {
                        setImagerData(lineData, lineData.length - SonarSettingCmd.sonarPackHeadLenght);
                        Thread.sleep(5);
                    }
                }
                if (bffread != null) {
                    bffread.close();
                }
                bffread = null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // isRunning is reset in finally, so an exception does not block later calls.
                isRunning = false;
                if (bffread != null) {
                    try {
                        bffread.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bffread = null;
                }
            }
        }
    }


    static {
        // Loads the native library once, when the class is first initialised, before any instance
        // exists.
        System.loadLibrary("native-lib");
    }

    public boolean isRunning = false;
    int readindex = 0;
    List<String> readlist;

    /**
     * Plays a recorded file line by line. The first limate lines are read with no delay as
     * preparation; after that it sleeps readSpeed ms per line and can be paused between lines
     * through needLock and LOCK.
     */
    private static class HistoryThread extends Thread{
        private Object LOCK = new Object();
        private boolean needLock = false;
        HistoryThreadListener listener;
        BufferedReader bufferedReader;
        String path;
        public long readSpeed = 45L;
        int limate = 50;
        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            super.run();
            try {
                // Thread.interrupted also clears the flag, so an interrupt from before start is
                // turned into the cleanup path here.
                if (interrupted()) {
                    throw new InterruptedException();
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                        bufferedReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Render memory is cleared and history mode initialised before the first line is
                // read.
                if (listener != null) {
                    listener.clearMemory();
                    listener.initTheHisoryMode();
                }
                int count = 0;
                File file = new File(path);
                // Files must exist and exceed 500 bytes; otherwise run ends after the two setup
                // callbacks.
                boolean fileIsExist = (file.exists() && file.length() > 500);
                if (fileIsExist) {
                    try {
                        bufferedReader = new BufferedReader(new FileReader(file));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                    String str;
                    while ((str = bufferedReader.readLine()) != null) {
                        if (count < limate) {
                            if (listener != null) {
                                listener.preparingBegin();
                            }
                        } else {
                            Thread.sleep(readSpeed);
                        }
                        if (listener != null) {
                            listener.readHistory(str);
                        }
                        count++;
                        if (listener != null) {
                            listener.updateTheLineCount(count);
                        }
                        if (count == limate) {
                            if (listener != null) {
                                listener.preparingOver();
                            }
                        }
                        // Checking the pause flag after every line makes pause take effect between
                        // lines.
                        lock();
                    }
                    // A file shorter than limate never reaches preparingOver, so prepareHalfisDone
                    // ends the preparing state instead.
                    if (count < limate) {
                        if (listener != null) {
                            listener.prepareHalfisDone();
                        }
                    }
                    if (listener != null) {
                        listener.needReplay();
                    }

                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // After the end of the file the thread pauses itself and waits;
                    // notifyTheThread lets run finish, while an interrupt from forePlay leads to a
                    // restart through threadIsOver.
                    needLockThread();
                    lock();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                if (listener != null) {
                    listener.threadIsOver();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void needLockThread(){
            needLock = true;
        }

        /**
         * wait releases LOCK while blocked; the loop re-checks the flag after each wake-up. If the
         * flag is clear it returns at once.
         */
        public void lock() throws InterruptedException {
            synchronized (LOCK) {
                while (needLock) {
                    LOCK.wait();
                }
            }
        }
        /**
         * notify is enough because only this thread ever waits on its own LOCK.
         */
        public void notifyTheThread() {
            synchronized (LOCK) {
                needLock = false;
                LOCK.notify();
            }
        }


        public void inter() {
            this.interrupt();
        }

        /**
         * Callbacks from the history thread; each is invoked on that thread, in the order shown in
         * run.
         */
        public interface HistoryThreadListener {

            void updateTheLineCount(int count);

            void preparingBegin();

            void readHistory(String str);

            void preparingOver();

            void prepareHalfisDone();

            void clearMemory();

            void needReplay();

            void threadIsOver();

            void initTheHisoryMode();

        }


        public void setHistoryThreadListener(HistoryThreadListener historyThreadListener) {
            this.listener = historyThreadListener;
        }

        public void setLimate(int limate) {
            this.limate = limate;
        }
    }

    /**
     * Joins the history thread to this view: decoded lines go to the render, fish view,
     * DeepManager and strip, and the end of the thread leads to a restart or cleanup.
     */
    HistoryThread.HistoryThreadListener historyThreadListener = new HistoryThread.HistoryThreadListener() {

        @Override
        public void clearMemory() {
            sonarRender.clearMemory();
        }

        @Override
        public void readHistory(String str) {
            // The render fills 800 signal bytes and up to 20 fish depths from the text line.
            byte[] lineData = new byte[800];
            float[] fishInfo = new float[20];
            sonarRender.readHistory(lineData, str, SonarStateHelper.sensivity, fishInfo,SonarStateHelper.color_Style);
            verticalDataView.setRawSigBytes(lineData);
            // Fish depths are used as they are, without the /100 of the live path, up to the first
            // zero. For example, {3.2, 5.0, 0} adds two fish.
            if(fishInfo[0] != 0){
                for(int i = 0 ; i < 20 ;i++){
                    if(fishInfo[i] != 0) {
                        addFish(2, fishInfo[i], DeepManager.getInstance().getNowRule());
                    }else{
                        break;
                    }
                }
            }
            fishView.doUpDateFish();

            float nowDeep = sonarRender.getDeep();
            float heightMax = sonarRender.getHeightMax();
            // DeepManager is updated only while preparing, with a payload length of 0.
            if(isPrepareing()){
                DeepManager.getInstance().computeTheDeepAfterTheMath(heightMax,nowDeep,0);
            }
            // listener here is the view's host listener; without a host the strip is not updated.
            if(listener == null){
                return;
            }
            if(SonarStateHelper.VerticalFlasher){
                // While preparing only the depth reaches the strip; afterwards the signal bytes
                // and new-data marker are sent too.
                if(isPrepareing()){
                    verticalDataView.setDeep(nowDeep);
                }else{
                    if(listener != null){
                        verticalDataView.setDeep(nowDeep);
                        verticalDataView.setRawSigBytes(lineData);
                        verticalDataView.setRawSigNewDatas(1);
                    }
                }
            }else{
                verticalDataView.setDeep(nowDeep);
            }
        }

        @Override
        public void preparingOver() {
            // Ends preparation once limate lines have been read: the loading view is stopped and
            // the strip gets the new-data marker.
            setPrepareing(false);
            fishView.postInvalidate();
            listener.stopLoadingView();
            verticalDataView.setRawSigNewDatas(1);

        }

        @Override
        public void updateTheLineCount(int count) {
            fishView.updateTheLineCount(count);
        }

        @Override
        public void preparingBegin() {
            setPrepareing(true);
        }

        // Replaces the finished thread. While history mode is on it starts a fresh one on the same
        // file with the same limate rule as forePlay, which is how forePlay's interrupt restarts
        // playback.
        @Override
        public void threadIsOver() {
            historyThread.setHistoryThreadListener(null);
            historyThread = null;
            if (isHistoryMode) {
                historyThread = new HistoryThread();
                historyThread.setPath(currentHistory.path);
                int limate = 25;
                if(currentHistory.lineLen <= 100 * 3){
                    limate = currentHistory.lineLen / 10;
                    if(currentHistory.lineLen < 25){
                        limate = 1;
                    }
                }
                historyThread.setLimate(limate);
                historyThread.setHistoryThreadListener(historyThreadListener);
                historyThread.start();
            } else {
                sonarRender.clearMemory();
                currentHistory = null;
            }
        }

        @Override
        public void initTheHisoryMode() {
            if (sonarRender != null) {
                sonarRender.initTheHistory();
            }
        }


        @Override
        public void needReplay() {
            // Marks the history as played through and tells the host to show play-history mode.
            setNeedRePlay(true);
            if(listener != null) {
                SonarWindowView.this.listener.changeToPlayHistoryMode();
            }
        }

        @Override
        public void prepareHalfisDone() {
            setPrepareing(false);
            listener.stopLoadingView();
            fishView.postInvalidate();
        }

    };


    private HistoryThread historyThread;

    /**
     * Saves a 500x250 JPEG at quality 10 (of 100) on a new thread, beside the recording and with
     * the same base name.
     */
    public void takeShot(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(recodingPath.contains(".txt")){
                    // split takes a regular expression, and the part before the first match is
                    // kept, so "x.txt" becomes "x".
                    String[] temp = recodingPath.split(".txt");
                    recodingPath = temp[0];
                }
                File file = new File(recodingPath + ".jpg");

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    Bitmap bmp = sonarTextureView.getBitmap(500,250);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 10, out);
                    out.flush();
                } catch (Exception e) {
                } finally {
                    // Errors while writing are ignored, and the stream is still closed here when
                    // it was opened.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Passes the width to both the render and the fish view when they exist.
     */
    public void setScreenWidth(int width) {
        if (sonarRender != null) {
            sonarRender.setScreenWidth(width);
        }
        if (fishView != null) {
            fishView.setScreenWidth(width);
        }
    }

    public void onStop() {
    }


}
