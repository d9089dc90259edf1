/*
 * Launch screen that loads the bundled demo.bin asset into native code, passes the application's
 * MAC address down, and routes the user to demo, help or device connection. Lifecycle and user
 * events go through one Handler: onResume posts message 3 to load demo data and the MAC address,
 * an Auto_Connect intent extra posts message 4 after 50 ms to run the connect flow, and the back
 * button arms a two-second exit window that message 1 clears. Connecting needs Wi-Fi enabled and a
 * native validity result of 1. The native master flag then picks SlaveActivity or MainActivity in
 * mode 1, with a GPS warning popup shown first when GPS is off.
 */
package brilelio.fishfinder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.config.Define;
import brilelio.fishfinder.config.JNICall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;

import galberio.sonarlogs.GPSAlertView;
import galberio.sonarlogs.NavSonarLogController;

public class WelcomeActivity extends Activity implements View.OnClickListener
{
    /**
     * Directory that readAssets copies demo.bin into; the copy is skipped when the file already
     * exists.
     */
    public static String PATH = "/data/data/brilelio.fishfinder";

    /**
     * Intent extra key; when true in the launching intent, onCreate schedules the connect flow
     * without a button tap.
     */
    public static final String AUTO_CONNECT = "Auto_Connect";

    private final String PREF_KEY_AGREED = "AGREED";
    private SharedPreferences m_preferences;

    /**
     * Set just before opening the system Wi-Fi settings, so the next onResume skips reloading demo
     * data once and clears the flag.
     */
    private boolean m_wifiSetting = false;
    /**
     * True during the two-second window after a first back press; a second press inside it exits.
     */
    private boolean m_exitFlag;
    /**
     * Locale the current view was built for; onResume rebuilds the view when the configuration
     * locale differs.
     */
    private Locale m_locale;
    private Handler m_handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // checkScreen may call finish(), but onCreate still runs to the end, so the view and
        // handler are set up either way.
        checkScreen();

        m_preferences = getApplicationContext().getSharedPreferences("preferences", MODE_APPEND);

        // requestWindowFeature must run before setContentView, which initView calls below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_locale = getResources().getConfiguration().locale;
        m_exitFlag = false;

        initView();

        m_handler = new MyHandler(this);

        if (getIntent().getBooleanExtra(AUTO_CONNECT, false)) {
            // Posted with a 50 ms delay, so connectSonarDevice runs after onCreate returns, once
            // initView has created the buttons it looks up.
            m_handler.sendEmptyMessageDelayed(4, 50);
        }
    }

    /**
     * Static nested class holding only a weak reference, so pending delayed messages do not keep
     * the activity object strongly reachable.
     */
    static class MyHandler extends Handler {

        WeakReference<WelcomeActivity> outerClass;

        public MyHandler(WelcomeActivity allocate) {
            outerClass = new WeakReference<WelcomeActivity>(allocate);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: //exit timer elapsed
                    outerClass.get().m_exitFlag = false;
                    break;
                case 3: //initialize application data (sent by onResume)
                    outerClass.get().setDemoData();
                    outerClass.get().setLocalMacAddress(outerClass.get().getApplicationContext());
                    break;
                case 4: //auto-connect (Auto_Connect)
                    outerClass.get().connectSonarDevice();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        // Demo data and MAC address are reloaded on every resume except the first one after
        // returning from Wi-Fi settings.
        if (!m_wifiSetting) {
            m_handler.sendEmptyMessage(3);
        } else
            m_wifiSetting = false;

        Locale locale = getResources().getConfiguration().locale;
        if (!m_locale.equals(locale)) {
            initView();
            m_locale = locale;
        }
        super.onResume();
    }

    /**
     * Casts the context to FishFinderApp, so it must be the application object; the MAC bytes go
     * to native code only when non-null, and the same array, possibly null, is returned.
     */
    protected byte[] setLocalMacAddress(Context context) {
        byte[] macaddr = ((FishFinderApp)context).getMacAddress();

        if (macaddr != null) {
            JNICall.NDKSetMacAddress(macaddr);
        }
        return macaddr;
    }

    /**
     * Reads the whole demo.bin asset into memory in 1 KB chunks and passes the bytes to native
     * code; on an IOException the stack trace is printed and native code receives nothing.
     */
    private void setDemoData() {

        InputStream is;
        AssetManager am = getAssets();
        byte[] data;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            is = am.open("demo.bin");
            byte[] buffer = new byte[1024];
            int count = 0;

            // read returns -1 at end of stream; any other count, including 0, is appended before
            // the loop reads again.
            for (;;)
            {
                count = is.read(buffer);
                if (count != -1)
                    baos.write(buffer, 0, count);
                if (count == -1)
                    break;
            }

            is.close();
            baos.close();
            data = baos.toByteArray();
            JNICall.NDKSetDemoData(data);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies demo.bin from the assets to a file under PATH once; an existing file of any size is
     * left as it is.
     */
    private void readAssets() {

        InputStream is;
        OutputStream os;
        String file = PATH + "/" + "demo.bin";
        File destFile = new File(file);
        if (destFile.exists()) return;

        AssetManager am = getAssets();

        try {
            is = am.open("demo.bin");
            os = new FileOutputStream(destFile);

            /* Copy demo file. */
            byte[] buffer = new byte[1024];
            int count = 0;

            for (;;) {
                count = is.read(buffer);
                if (count != -1)
                    os.write(buffer, 0, count);
                if (count == -1)
                    break;
            }

            is.close();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void checkScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Uses the shorter side, so the check holds in either orientation; e.g. 240x400 gives 240,
        // below 320, so a toast is shown and the activity finishes.
        int pixels = Math.min(dm.heightPixels, dm.widthPixels);

        if (pixels < 320) {
            Toast.makeText(this, "screen resolution is too small!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Returns 0 when Wi-Fi is disabled, without asking native code; otherwise reports Wi-Fi state
     * 1 to native code and returns its validity result, which connectSonarDevice compares with 1.
     */
    protected int wifiIsValid()
    {
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if(wifi.isWifiEnabled())
        {
            JNICall.NDKServerSetWifiState(1);
        }
        else
            return 0;

        int slaveisvalid = JNICall.NDKWifiIsValid();

        return slaveisvalid;
    }

    /**
     * mode goes to MainActivity as an extra: onClick passes 0 for demo, connectSonarDevice passes
     * 1 for a live device.
     */
    protected void startMainActivity(int mode) {
        Intent intent = new Intent();
        intent.putExtra("mode", mode);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    protected void connectSonarDevice() {

        int enableWifi = wifiIsValid();

        if (enableWifi == 1) {

            //check GPS
            if (NavSonarLogController.isGPSOff(this)) {

                View btnConnect = this.findViewById(R.id.btn_connect);
                GPSAlertView alert = new GPSAlertView(this);

                alert.setOnCloseListener(new GPSAlertView.OnCloseListener() {
                    @Override
                    public void onClose(Object object) {

                        // 0 from the native master check sends the user to SlaveActivity for a
                        // result under Define.TASK_SLAVE; any other value opens MainActivity in
                        // mode 1.
                        if (JNICall.NDKIsMasterDevice() == 0) {
                            Intent intent = new Intent();
                            intent.setClass(WelcomeActivity.this, SlaveActivity.class);
                            WelcomeActivity.this.startActivityForResult(intent, Define.TASK_SLAVE);
                        } else {
                            startMainActivity(1);
                        }
                    }
                });
                alert.getTextView().setText(R.string.gps_off_error);
                // The popup is anchored to the connect button's parent view, at the bottom.
                View ptr = (View)btnConnect.getParent();
                alert.showAtLocation(ptr, Gravity.BOTTOM, 0, 0);
                return;
            }

            if (JNICall.NDKIsMasterDevice() == 0) {
                Intent intent = new Intent();
                intent.setClass(this, SlaveActivity.class);
                startActivityForResult(intent, Define.TASK_SLAVE);
            } else {
                startMainActivity(1);
            }
        } else {
            // Any result other than 1, including Wi-Fi being off, shows the device-load error
            // popup instead of navigating.
            View btnConnect = this.findViewById(R.id.btn_connect);
            SimpleAlertView alert = new SimpleAlertView(this);
            alert.getTextView().setText(R.string.load_device_error);
            View ptr = (View)btnConnect.getParent();
            alert.showAtLocation(ptr, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.btn_connect:
                connectSonarDevice();
                break;
            case R.id.btn_demo:
                startMainActivity(0);
                break;
            case R.id.btn_help:
                Intent intent = new Intent();
                intent.setClass(this, HelpActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Connected only when an active network exists, reports connected and is in the CONNECTED
     * state; a missing service or any exception counts as not connected.
     */
    protected boolean checkNet() {

        boolean isConnected;

        try {
            ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                NetworkInfo info = conn.getActiveNetworkInfo();

                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED)
                    isConnected = true;
                else
                    isConnected = false;
            } else {
                isConnected = false;
            }
        } catch (Exception e) {
            isConnected = false;
        }
        return isConnected;
    }

    private void initView() {

        //initialize view
        setContentView(R.layout.welcome);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Scale factor against a 320-pixel-wide reference layout; e.g. a width of 720 gives ds
        // 2.25.
        float ds = (float)dm.widthPixels / 320.0f;

        // Logo and image heights scale with width using integer division; at width 720 they are
        // 171 and 657 pixels.
        int sonar_log_height = dm.widthPixels * 76 / 320;
        int sonar_img_height = dm.widthPixels * 292 / 320;

        View log = this.findViewById(R.id.sonar_log);
        View img = this.findViewById(R.id.welcome_sonar);

        if (log != null && img != null) {

            log.getLayoutParams().height = sonar_log_height;

            // In portrait only, the image shrinks when logo plus image leaves less than 70*ds
            // pixels of height; e.g. 720x1280 gives 171+657=828, under 1280-157.5, so the full 657
            // is kept.
            if (dm.widthPixels < dm.heightPixels) {
                if ((sonar_log_height + sonar_img_height) > (dm.heightPixels - 70.0f * ds)) {
                    int new_img_height = (int)(dm.heightPixels - sonar_log_height - 70.0f * ds);
                    img.getLayoutParams().height = new_img_height;
                } else
                    img.getLayoutParams().height = sonar_img_height;
            }
        }

        // Each row holds a view id followed by four numbers; the loop reads only the id and the
        // last two, as width and height in reference units.
        int wh[][] = { { R.id.btn_help, 30 + 20, 330, 100, 32 },
                { R.id.btn_demo, 143 + 20, 330, 100, 32 },
                { R.id.btn_connect, 91 + 20, 398, 98, 50 }
        };

        for (int i = 0; i < wh.length; i++) {
            View btn = this.findViewById(wh[i][0]);
            // Every button gets the click listener in any orientation, but sizes are overridden
            // only in portrait, and that cast requires each button's parent to be a LinearLayout.
            btn.setOnClickListener(this);

            if (dm.widthPixels < dm.heightPixels) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
                params.width = (int)(wh[i][3] * ds);
                params.height = (int)(wh[i][4] * ds);
            }
        }
    }

    private void exitApp() {
        // Ends the whole process, not just this activity.
        System.exit(0);
    }

    @Override
    public void onBackPressed() {

        // A second press inside the window exits; the first arms it, and message 1, delayed 2000
        // ms, disarms it.
        if (m_exitFlag) {
            exitApp();
        } else {
            m_exitFlag = true;
            Toast.makeText(this, R.string.msg_exit_toast, Toast.LENGTH_SHORT).show();
            m_handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Returns the application's network state; when there is no connection and show_wifi_setting
     * is true, opens system Wi-Fi settings and sets m_wifiSetting so the next onResume skips its
     * reload. A missing settings activity is only logged.
     */
    protected boolean checkNetworkConnection(boolean show_wifi_setting) {

        boolean isNetConn = ((FishFinderApp) getApplication()).isNetworkConnected();

        if (!isNetConn) {
            if (show_wifi_setting) {
                try {
                    m_wifiSetting = true;
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A RET_STATEMENT_AGREE result for TASK_STATEMENT stores AGREED=YES, with commit writing
        // it synchronously; every other request or result, TASK_SLAVE included, changes nothing
        // here.
        if (requestCode == Define.TASK_STATEMENT) {
            if (resultCode == Define.RET_STATEMENT_AGREE) {
                SharedPreferences.Editor editor = m_preferences.edit();
                editor.putString(PREF_KEY_AGREED, "YES");
                editor.commit();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
