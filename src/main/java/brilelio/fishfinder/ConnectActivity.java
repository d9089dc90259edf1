/*
 * Lists nearby Wi-Fi access points and lets the user connect to, disconnect from or forget one,
 * then moves on to a master setup or main activity. A scan request goes through the Scanner
 * handler, which shows a progress dialog and starts a Wi-Fi scan. WifiScanReceiver then turns the
 * results into a sorted AccessPoint list in m_data, and WifiAdapter renders that list. Tapping an
 * entry stores its index in m_nCurrPos and opens a WifiDialog, whose button listener acts on that
 * same index. WifiStateReceiver follows network and supplicant broadcasts to update entry states
 * and the run button, and it re-prompts for a password after an authentication error.
 */
package brilelio.fishfinder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import brilelio.fishfiinder.R;
import brilelio.fishfinder.config.Define;
import brilelio.fishfinder.config.JNICall;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static String TAG = "ConnectActivity";
    /**
     * onCreateDialog ignores the id it receives, so this id always yields the Wi-Fi dialog for the
     * entry at m_nCurrPos.
     */
    private static int WIFI_DIALOG_ID = 1;

    private WifiManager m_wifiMng;

    private SimpleAlertView m_Alert;
    /**
     * Set just before connect hands a network to WifiManager. It is cleared on supplicant
     * COMPLETED or on the first authentication error, so only errors during an attempt started
     * here trigger forget-and-reprompt.
     */
    private boolean m_isConnecting;

    private WifiInfo mLastInfo;

    private BaseAdapter m_Adapter;
    /**
     * Holds one entry per accepted scan result, so an SSID heard from several access points
     * appears several times. m_nCurrPos indexes this list, so after a rescan rebuilds it, that
     * index refers to whichever entry now sits at that position.
     */
    private List<AccessPoint> m_data;

    private IntentFilter m_FilterScan;
    private IntentFilter m_FilterState;
    private WifiScanReceiver m_receiverScanWifi;
    private WifiStateReceiver m_receiverNetChange;
    /**
     * Raw results of the last scan. They are handed to the next instance through
     * onRetainNonConfigurationInstance, so a rotation refills the list without scanning again.
     */
    private List<ScanResult> m_wifiList;
    /**
     * Shown by each scan; dismissed when results arrive or when startScan returns false.
     */
    private ProgressDialog mProgressDialog = null;

    private WifiDialog m_wifiDialog;
    private WifiDialogOnClickListener m_wifiDlgListener;
    /**
     * Decides whether the next dialog gets an editable password field. It is set in
     * showDialog(AccessPoint,int) before onCreateDialog reads it.
     */
    private boolean m_dlgEdit;

    private int m_nConnectStep;
    protected Button m_btnRefresh;
    protected Button m_btnRun;
    protected ListView m_list;
    /**
     * Index into m_data of the last tapped entry. Shared by onCreateDialog, the dialog button
     * listener and the authentication-error path.
     */
    private int m_nCurrPos;
    private Scanner m_scanner;
    /**
     * Records whether Wi-Fi was already enabled when the last scan ran.
     */
    protected boolean m_bWifiOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView; the framework throws if content
        // was already added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_connect);

        m_isConnecting = false;

        m_nConnectStep = 0;

        // initView creates m_Adapter, which loadScanResult casts to WifiAdapter, so it must run
        // before any result is loaded below.
        initView();

        m_wifiDlgListener = new WifiDialogOnClickListener();

        m_FilterScan = new IntentFilter();
        m_FilterScan.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        m_FilterState = new IntentFilter();
        m_FilterState.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        m_FilterState.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

        m_receiverScanWifi = new WifiScanReceiver();
        // The scan receiver is registered now and unregisters itself after the first results. The
        // state receiver is only created here and gets registered in onResume.
        registerReceiver(m_receiverScanWifi, m_FilterScan);
        m_receiverNetChange = new WifiStateReceiver();

        m_scanner = new Scanner(this);

        // m_wifiMng must be set before loadScanResult, which looks up saved networks through it.
        m_wifiMng = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // After a configuration change the retained list is reused. Otherwise a scan is queued to
        // run about 120 ms later.
        Object data= getLastNonConfigurationInstance();
        if (data instanceof List) {
            m_wifiList= (List<ScanResult>)data;
        }

        if(m_wifiList != null) {
            loadScanResult(m_wifiList);
        } else {
            m_scanner.scan();
        }
    }

    /**
     * Entries with a saved configuration, and open networks, get no editable password field; only
     * unsaved secured entries do. For example, an unsaved PSK network yields m_dlgEdit true, while
     * a saved one yields false.
     */
    private void showDialog(AccessPoint ap, int pos) {
        // removeDialog drops the dialog the Activity cached for this id. Without it, showDialog
        // would reshow the old dialog and onCreateDialog would not run for the new entry.
        if(m_wifiDialog != null) {
            this.removeDialog(WIFI_DIALOG_ID);
        }

        m_nCurrPos = pos;

        m_dlgEdit = true;
        if(ap.getWifiConfig() != null) {
            m_dlgEdit = false;
        } else {
            if(ap.noPassword() == true) {
                m_dlgEdit = false;
            }
        }
        showDialog(WIFI_DIALOG_ID);
    }

    /**
     * Returns true on every path. A saved entry is simply re-enabled and reassociated. An unsaved
     * one gets a new configuration built for its security type, which is added, persisted, enabled
     * and attached to the entry.
     */
    private boolean connect(AccessPoint ap, String strPassword) {
        WifiInfo wifiInfo;
        wifiInfo = m_wifiMng.getConnectionInfo();
        // A network id of -1 means no current network, so there is nothing to disable.
        if(wifiInfo != null && wifiInfo.getNetworkId() != -1) {
            m_wifiMng.disableNetwork(wifiInfo.getNetworkId());
        }

        WifiConfiguration wifiConfig= ap.getWifiConfig();

        if(wifiConfig != null) {
            m_isConnecting = true;
            m_wifiMng.enableNetwork(wifiConfig.networkId, true);
            m_wifiMng.reassociate();
        } else {
            wifiConfig = new WifiConfiguration();
            // WifiConfiguration expects a plain-text SSID in double quotes. searchWifiConfig
            // compares against the same quoted form.
            wifiConfig.SSID ="\"" + ap.getSSid() + "\"";

            if(ap.getSecurity() == AccessPoint.SECURITY_NONE) {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

                int netId = m_wifiMng.addNetwork(wifiConfig);
                m_wifiMng.saveConfiguration();

                m_isConnecting = true;
                // networkId is written only when enableNetwork succeeds; otherwise the
                // configuration keeps the id a new WifiConfiguration starts with.
                if (m_wifiMng.enableNetwork(netId, true)) {
                    wifiConfig.networkId = netId;
                }

                // Attaching the configuration marks the entry as saved. Its next dialog then hides
                // the password field and offers forget.
                ap.loadWifiConfig(wifiConfig);

            } else if(ap.getSecurity() == AccessPoint.SECURITY_WEP) {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                // An empty password leaves wepKeys[0] unset.
                if (strPassword.length() != 0) {
                    int length = strPassword.length();
                    // Keys of 10, 26 or 58 hex digits are raw WEP keys and are stored bare. Any
                    // other text is an ASCII key and is quoted. For example, 0123456789 stays as
                    // typed, while abcde is stored as "abcde".
                    if ((length == 10 || length == 26 || length == 58) &&
                            strPassword.matches("[0-9A-Fa-f]*")) {
                        wifiConfig.wepKeys[0] = strPassword;
                    } else {
                        wifiConfig.wepKeys[0] = '"' + strPassword + '"';
                    }
                }

                int netId = m_wifiMng.addNetwork(wifiConfig);
                m_wifiMng.saveConfiguration();

                // Set before enableNetwork so that an authentication error broadcast caused by
                // this attempt is recognised by WifiStateReceiver.
                m_isConnecting = true;
                if (m_wifiMng.enableNetwork(netId, true)) {
                    wifiConfig.networkId = netId;
                }

                ap.loadWifiConfig(wifiConfig);

            } else if(ap.getSecurity() == AccessPoint.SECURITY_PSK) {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                if (strPassword.length() != 0) {
                    // Exactly 64 hex digits are taken as the raw pre-shared key. Any other
                    // passphrase is quoted, so secret123 becomes "secret123".
                    if (strPassword.matches("[0-9A-Fa-f]{64}")) {
                        wifiConfig.preSharedKey = strPassword;
                    } else {
                        wifiConfig.preSharedKey = '"' + strPassword + '"';
                    }
                }

                int netId = m_wifiMng.addNetwork(wifiConfig);
                m_wifiMng.saveConfiguration();

                m_isConnecting = true;
                if (m_wifiMng.enableNetwork(netId, true)) {
                    wifiConfig.networkId = netId;
                }

                ap.loadWifiConfig(wifiConfig);

            } else {
                ap.getSecurity();
            }
        }

        return  true;
    }


    /**
     * Disables the run button at once; WifiStateReceiver enables it again only on a CONNECTED
     * broadcast. Always returns true.
     */
    private boolean disconnect(AccessPoint ap) {
        int netID= ap.getNetWorkId();
        m_btnRun.setEnabled(false);

        m_wifiMng.disableNetwork(netID);

        return  true;
    }

    /**
     * Removes and persists the removal of the saved network, then detaches the configuration. A
     * secured entry therefore gets an editable password field in its next dialog.
     */
    private boolean forget(AccessPoint ap) {
        m_wifiMng.removeNetwork(ap.getNetWorkId());
        m_wifiMng.saveConfiguration();
        ap.loadWifiConfig(null);

        return  true;
    }

    /**
     * Builds the dialog for the entry at m_nCurrPos, so m_dlgEdit and m_nCurrPos must already be
     * set by showDialog(AccessPoint,int).
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        m_wifiDialog = new WifiDialog(this, m_wifiDlgListener, m_dlgEdit);

        AccessPoint ap = m_data.get(m_nCurrPos);
        int level = ap.getLevel();

        m_wifiDialog.setImagelevel(level);

        m_wifiDialog.setTitle(ap.getSSid());

        m_wifiDialog.showPassword(m_dlgEdit);

        WifiConfiguration config= ap.getWifiConfig();
        // Only saved entries get a forget button, which the listener maps to BUTTON_NEUTRAL.
        if(config != null) {
            String strForget= getResources().getString(R.string.dlg_btn_forget);
            m_wifiDialog.setForgetButton(strForget);
            m_wifiDialog.showPassword(false);
        }

        String strBtn2= null;
        // The submit label matches what the listener does on BUTTON_POSITIVE: disconnect a
        // connected entry, otherwise connect.
        if(ap.isConnected() == true) {
            strBtn2= getResources().getString(R.string.dlg_btn_disconnect);
        } else {
            strBtn2= getResources().getString(R.string.dlg_btn_connect);
        }
        m_wifiDialog.setSubmitButton(strBtn2);

        String strBtn3= getResources().getString(R.string.dlg_btn_cancel);
        m_wifiDialog.setCancelButton(strBtn3);

        m_wifiDialog.setSecurity(ap.getSecurity());
        m_wifiDialog.setConnectStatus(ap.isConnected());

        return m_wifiDialog;
    }

    @Override
    protected void onResume() {
        // From here on, network and supplicant broadcasts update the list and the run button.
        registerReceiver(m_receiverNetChange, m_FilterState);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The scan receiver nulls this field once it unregisters itself. The check keeps onDestroy
        // from unregistering it a second time, which would throw.
        if(m_receiverScanWifi != null) {
            unregisterReceiver(m_receiverScanWifi);
        }

        if(m_Alert != null) {
            m_Alert.close();
        }

        unregisterReceiver(m_receiverNetChange);

        super.onDestroy();
    }

    protected void initView() {
        DisplayMetrics metrics= new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Scales the header height with screen width at 76/320; a 720 px wide screen gives
        // (720*76)/320 = 171 px.
        int log_h= (metrics.widthPixels * 76)/320;

        View title;

        title= this.findViewById(R.id.sonar_log);
        title.getLayoutParams().height= log_h;

        m_list= (ListView)this.findViewById(R.id.wifi_list);

        title= findViewById(R.id.btn_back);
        title.setOnClickListener(this);

        m_btnRun= (Button)this.findViewById(R.id.btn_run);
        m_btnRun.setOnClickListener(this);

        m_btnRefresh= (Button)findViewById(R.id.btn_refresh);
        m_btnRefresh.setOnClickListener(this);

        m_list.setOnItemClickListener(this);

        m_Adapter = new WifiAdapter(this, R.layout.list_item);
        m_list.setAdapter(m_Adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        AccessPoint ap= m_data.get(pos);
        NetworkInfo.DetailedState state= ap.getState();

        // Taps are ignored while an entry is in any other state, such as CONNECTING or
        // DISCONNECTING. A null state or CONNECTED, DISCONNECTED or FAILED opens the dialog.
        if(	state != null &&
                state != NetworkInfo.DetailedState.CONNECTED &&
                state != NetworkInfo.DetailedState.DISCONNECTED &&
                state != NetworkInfo.DetailedState.FAILED) {

            return;
        }

        showDialog(ap, pos);
    }

    @Override
    public void onClick(View view) {
        int id= view.getId();
        // Proceeds only when wifiIsValid returns 1. A result of 0 (Wi-Fi off) or any other native
        // result shows the load error alert at the bottom of the button's parent.
        if(R.id.btn_run == id) {
            if(wifiIsValid() == 1) {
                checkMasterState();

            } else {
                m_Alert = new SimpleAlertView(this);
                m_Alert.getTextView().setText(R.string.load_device_error);
                m_Alert.showAtLocation((View) view.getParent(), Gravity.BOTTOM, 0, 0);
            }

        } else if(R.id.btn_refresh == id) {
            // Folds into any scan already pending in the Scanner.
            m_scanner.scan();

        } else if(R.id.btn_back == id) {
            this.finish();
        }
    }

    /**
     * context must be the FishFinderApp application object because of the cast; wifiIsValid passes
     * getApplicationContext(). Returns the app's MAC bytes, or null, and hands them to native code
     * only when present.
     */
    protected byte[] setLocalMacAddress(Context context)
    {
        byte[] localMac= null;
        FishFinderApp app= (FishFinderApp)context;

        localMac= app.getMacAddress();

        if(localMac != null) {
            JNICall.NDKSetMacAddress(localMac);
        }
        return localMac;
    }

    /**
     * Returns 0 without any native call when Wi-Fi is off. Otherwise the MAC and a Wi-Fi state of
     * 1 reach native code before NDKWifiIsValid is queried, and its result is returned as is.
     */
    protected int wifiIsValid()
    {
        int retValue= 0;

        WifiManager wifiMng = (WifiManager)getSystemService(Context.WIFI_SERVICE);

        if(wifiMng.isWifiEnabled() == true) {
            setLocalMacAddress(getApplicationContext());
            JNICall.NDKServerSetWifiState(1);
            retValue= JNICall.NDKWifiIsValid();
        }

        return retValue;
    }

    /**
     * A native result of 0 opens MasterActivity first; any other value goes straight to
     * MainActivity. Both report back through onActivityResult.
     */
    protected void checkMasterState()
    {
        int check= JNICall.NDKIsMasterConfig();

        if(check == 0) {
            Intent intent = new Intent();

            intent.putExtra("mode", 1);
            intent.setClass(this, MasterActivity.class);
            startActivityForResult(intent, Define.TASK_MASTER);

        } else {
            startMainActivity();
        }
    }

    protected void startMainActivity() {
        Intent intent= new Intent();

        intent.putExtra("mode", 1);
        intent.setClass(this, MainActivity.class);
        startActivityForResult(intent, Define.TASK_MAIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // This screen closes only when the main activity returns RET_NOWIFI or the master activity
        // returns RET_MASTER. Any other result leaves the list showing.
        if(requestCode == Define.TASK_MAIN) {
            if(resultCode == Define.RET_NOWIFI) {
                finish();
            }

        } else {
            if(requestCode == Define.TASK_MASTER) {
                if(resultCode == Define.RET_MASTER) {
                    finish();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    /**
     * Returns the first saved network whose quoted SSID equals the given one, or null when none
     * match or nothing is configured.
     */
    private WifiConfiguration searchWifiConfig(String SSID)
    {
        WifiConfiguration config= null;

        List<WifiConfiguration> WifiConfigList= m_wifiMng.getConfiguredNetworks();

        // The list is null while Wi-Fi is off or still starting.
        if(WifiConfigList == null || WifiConfigList.isEmpty() == true)
            return config;

        // Saved configurations hold SSIDs in quotes, so Boat is compared as "Boat".
        SSID= '"' + SSID + '"';

        for(int i= 0; i < WifiConfigList.size(); i++) {
            config= WifiConfigList.get(i);

            if(config.SSID.equals(SSID) == true) {
                return config;
            }
        }

        return null;
    }

    /**
     * Returns null before any scan result exists, so the next onCreate starts a scan.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        if(m_wifiList != null) {
            return  m_wifiList;
        }
        return  null;
    }

    /**
     * A null or empty result list leaves the current entries and adapter untouched.
     */
    protected void loadScanResult(List<ScanResult> WifiList)
    {
        if(WifiList == null || WifiList.size() <= 0) return;

        if(m_data != null) {
            m_data.clear();
        }
        m_data= new ArrayList<AccessPoint>(WifiList.size());

        for(ScanResult scanResult : WifiList)
        {
            // Hidden networks with an empty SSID and ad-hoc [IBSS] networks are left out.
            if(scanResult.SSID == null || scanResult.SSID.length() == 0 || scanResult.capabilities.contains("[IBSS]")) {
                continue;
            }

            // Quotes are stripped so the SSID matches the bare form that searchWifiConfig
            // re-quotes.
            String AP_SSID= scanResult.SSID.replace("\"", "");
            WifiConfiguration config= searchWifiConfig(AP_SSID);

            if(config != null) {
                AccessPoint ap = new AccessPoint(config);

                ap.update(scanResult);

                // The saved network marked CURRENT starts out as CONNECTED without waiting for a
                // broadcast.
                if(config.status == WifiConfiguration.Status.CURRENT) {
                    ap.setState(NetworkInfo.DetailedState.CONNECTED);
                }

                m_data.add(ap);
            } else {
                AccessPoint ap = new AccessPoint(scanResult);
                m_data.add(ap);
            }
        }

        // Orders entries by AccessPoint's natural ordering. The adapter then gets this same list
        // object, so later setState calls show up after notifyDataSetChanged.
        Collections.sort(m_data);

        ((WifiAdapter)m_Adapter).setList(m_data);
        m_Adapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds every entry's state from the current connection after a DISCONNECTED or FAILED
     * broadcast. The entry whose SSID matches is CONNECTED only when the supplicant is COMPLETED,
     * and all others become DISCONNECTED.
     */
    private void refreshList()
    {
        if(m_data == null) return;

        WifiInfo wifiInfo= null;
        String SSID= null;

        wifiInfo = m_wifiMng.getConnectionInfo();
        if(wifiInfo != null) {
            SSID= wifiInfo.getSSID();
            if(SSID != null) {
                SSID= SSID.replace("\"", "");
            }
        }

        for(int i= 0; i < m_data.size(); i++) {
            AccessPoint ap= m_data.get(i);

            // SSID is non-null only when wifiInfo was non-null, so wifiInfo can be read here.
            if(SSID != null && SSID.equals(ap.getSSid()) == true)  {
                if(wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                    ap.setState(NetworkInfo.DetailedState.CONNECTED);
                } else {
                    ap.setState(NetworkInfo.DetailedState.DISCONNECTED);
                }

            } else {
                ap.setState(NetworkInfo.DetailedState.DISCONNECTED);
            }
        }

        m_Adapter.notifyDataSetChanged();
    }

    /**
     * Walks the list only until the first SSID match, setting earlier entries to DISCONNECTED. For
     * example, in [A, B, C] with B connected, A becomes DISCONNECTED, B gets the state and
     * WifiInfo, and C keeps its state; with no match, every entry becomes DISCONNECTED.
     */
    private void refreshList(WifiInfo wifiInfo, NetworkInfo.DetailedState state)
    {
        if(m_data == null || wifiInfo == null) return;

        int i;
        AccessPoint ap= null;
        String SSID= wifiInfo.getSSID();

        if(SSID != null) {
            SSID= SSID.replace("\"", "");
        }

        for(i= 0; i < m_data.size(); i++) {
            ap= m_data.get(i);
            if(SSID != null && SSID.equals(ap.getSSid()) == true)  {
                ap.setState(state);
                ap.setWifiInfo(wifiInfo);
                break;
            } else {
                ap.setState(NetworkInfo.DetailedState.DISCONNECTED);
            }
        }

        m_Adapter.notifyDataSetChanged();
    }

    /**
     * Built in onCreate, so its messages run on the main thread. Message 0 is a scan request, and
     * the activity is held through a weak reference.
     */
    class Scanner extends Handler {

        WeakReference<ConnectActivity> outerClass;

        public Scanner(ConnectActivity activity) {
            outerClass= new WeakReference<ConnectActivity>(activity);
        }

        /**
         * Queues a scan 120 ms ahead unless one is already pending, so several refresh taps within
         * that window cause one scan.
         */
        void scan() {
            if(!hasMessages(0)) {
                sendEmptyMessageDelayed(0, 120);
            }
        }

        void resume() {
            scan();
        }

        /**
         * Drops any pending request and scans at the next turn of the message loop.
         */
        void forceScan()
        {
            removeMessages(0);
            sendEmptyMessage(0);
        }

        void pause() {
            removeMessages(0);
        }

        /**
         * A request arriving during one of the states below is dropped, not requeued.
         */
        @Override
        public void handleMessage(Message message) {

            // skip scanning while a connection attempt is in progress
            String STName= m_wifiMng.getConnectionInfo().getSupplicantState().toString();
            if(STName.compareTo("AUTHENTICATING") == 0 ||
                    STName.compareTo("ASSOCIATING") == 0 ||
                    STName.compareTo("ASSOCIATED") == 0 ||
                    STName.compareTo("FOUR_WAY_HANDSHAKE") == 0 ||
                    STName.compareTo("GROUP_HANDSHAKE") == 0 ) {
                return;
            }

            // Any progress dialog still open is replaced, so only one stays on screen.
            String title= outerClass.get().getResources().getString(R.string.wifi_scan_title);
            String body= outerClass.get().getResources().getString(R.string.wifi_scan_body);

            if(mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog= ProgressDialog.show(outerClass.get(), title, body);

            m_bWifiOpened= m_wifiMng.isWifiEnabled();

            // Turns Wi-Fi on before scanning when it is off.
            if(!m_bWifiOpened) {
                m_wifiMng.setWifiEnabled(true);
            }

            // The scan receiver removes itself after each delivery, so it is registered again here
            // before the next scan.
            if(m_receiverScanWifi == null) {
                m_receiverScanWifi = new WifiScanReceiver();
                registerReceiver(m_receiverScanWifi, m_FilterScan);
            }

            // When startScan returns false the code cannot count on a results broadcast, so the
            // dialog is closed here rather than by the receiver.
            if(outerClass.get().m_wifiMng.startScan() == false) {
                mProgressDialog.dismiss();
                mProgressDialog= null;
            }
        }
    }

    /**
     * Shows the list handed over by loadScanResult; getCount is 0 until that list is set.
     */
    public class WifiAdapter extends BaseAdapter {
        private Context context;
        private List<AccessPoint> mData;
        private int mResID;
        private LayoutInflater mInflater;

        public WifiAdapter(Context context, int resource) {
            this.context= context;
            this.mResID= resource;
            this.mInflater= (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setList(List<AccessPoint> list) {
            this.mData= list;
        }

        @Override
        public int getCount() {
            if(mData != null) {
                return mData.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int pos) {
            if(mData != null) {
                return mData.get(pos);
            }
            return null;
        }


        @Override
        public long getItemId(int pos){
            return pos;
        }

        /**
         * Runs only for positions below getCount, which is non-zero only once mData is set.
         */
        @Override
        public View getView(int pos,View convertView, ViewGroup parent){

            // Inflates a row only when the list has no recycled one to reuse.
            if(convertView == null) {
                convertView= mInflater.inflate(mResID, parent, false);
            }

            AccessPoint ap= mData.get(pos);
            int resourceID;

            TextView txtSSID= (TextView)convertView.findViewById(R.id.ssid);
            TextView txtStatus= (TextView)convertView.findViewById(R.id.statusWifi);
            ImageView imgIcon= (ImageView)convertView.findViewById(R.id.IconStatus);

            txtSSID.setText(ap.getSSid());

            resourceID= ap.getStatusRes();
            // getStatusRes supplies a string resource id for the entry's status text.
            txtStatus.setText(context.getResources().getString(resourceID));

            imgIcon.setImageLevel(ap.getLevel());

            return convertView;
        }

    }

    /**
     * Handles one batch of results per registration, so other scan broadcasts do not rebuild the
     * list until the Scanner registers it again.
     */
    class WifiScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action= intent.getAction();

            if(action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) == true) {

                // Unregistering before loading means a new registration is needed for the next
                // batch.
                if(m_receiverScanWifi != null) {
                    unregisterReceiver(m_receiverScanWifi);
                    m_receiverScanWifi= null;
                }

                // Kept in m_wifiList so the results survive a configuration change.
                m_wifiList= m_wifiMng.getScanResults();

                loadScanResult(m_wifiList);

                if(mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog= null;
                }
            }
        }
    }

    /**
     * Keeps entry states and the run button in step with the connection, and handles
     * authentication errors of attempts started by connect.
     */
    class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            // CONNECTED marks the matching entry and enables the run button. DISCONNECTED or
            // FAILED recompute every entry and disable the button. DISCONNECTING marks the
            // matching entry.
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Log.e(TAG, "receive WifiManager.NETWORK_STATE_CHANGED_ACTION");

                Parcelable parcel = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo info = (NetworkInfo) parcel;
                NetworkInfo.DetailedState status = info.getDetailedState();
                Log.i(TAG, "status: " + status.name());

                if (status == NetworkInfo.DetailedState.CONNECTED) {
                    parcel= intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    WifiInfo wifiInfo= (WifiInfo)parcel;

                    // Falls back to WifiManager's current connection info when the broadcast
                    // carries no WifiInfo.
                    if(wifiInfo == null) {
                        wifiInfo= m_wifiMng.getConnectionInfo();
                    }

                    refreshList(wifiInfo, NetworkInfo.DetailedState.CONNECTED);

                    m_btnRun.setEnabled(true);

                } else if (status == NetworkInfo.DetailedState.DISCONNECTED || status== NetworkInfo.DetailedState.FAILED) {

                    // The full recompute is used because no single network is named as the one
                    // that dropped.
                    refreshList();
                    m_btnRun.setEnabled(false);

                }  else if(status == NetworkInfo.DetailedState.DISCONNECTING) {
                    WifiInfo wifiInfo= m_wifiMng.getConnectionInfo();
                    refreshList(wifiInfo, NetworkInfo.DetailedState.DISCONNECTING);
                }

            } else if (action.equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                // New supplicant state carried by the broadcast.
                SupplicantState state= (SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                // -1 stands for no error extra, which never equals ERROR_AUTHENTICATING.
                int errorInt = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);

                // On an authentication error of a connection started here, the saved config is
                // removed first. That way the dialog for the last tapped entry reopens with an
                // editable password field.
                if (errorInt == WifiManager.ERROR_AUTHENTICATING && m_isConnecting) {
                    m_isConnecting = false;

                    // The entry at m_nCurrPos, the last one tapped, is taken as the network that
                    // failed.
                    if(m_data != null && m_data.size() > 0) {
                        AccessPoint ap= m_data.get(m_nCurrPos);
                        Toast.makeText(ConnectActivity.this, R.string.password_error_wifi, Toast.LENGTH_SHORT).show();
                        forget(ap);
                        showDialog(ap, m_nCurrPos);
                    }
                } else {
                    // SCANNING or ASSOCIATING shows the current network's entry as CONNECTING.
                    // COMPLETED ends the attempt, so later authentication errors are no longer
                    // tied to it.
                    if(state == SupplicantState.SCANNING || state== SupplicantState.ASSOCIATING) {
                        WifiInfo wifiInfo= m_wifiMng.getConnectionInfo();
                        refreshList(wifiInfo, NetworkInfo.DetailedState.CONNECTING);

                    } else if(state == SupplicantState.COMPLETED) {
                        m_isConnecting = false;
                    }
                }
            }
        }
    }

    /**
     * The dialog passed in is the WifiDialog built in onCreateDialog, which is why the password
     * can be read from it. The cancel button needs no handling here.
     */
    class WifiDialogOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int button) {

            // Re-checks isConnected at click time, so the action follows the entry's current state
            // rather than the label.
            if(button == DialogInterface.BUTTON_POSITIVE) {
                AccessPoint ap= m_data.get(m_nCurrPos);
                if(ap.isConnected() == true) {
                    disconnect(ap);
                } else {
                    WifiDialog DlgView= (WifiDialog)dialog;
                    connect(m_data.get(m_nCurrPos), DlgView.getPassword());
                }

            } else if(button == DialogInterface.BUTTON_NEUTRAL) {

                // Only saved entries show this button, so the removal always concerns an existing
                // configuration.
                AccessPoint ap= m_data.get(m_nCurrPos);
                forget(ap);
            }
        }
    }

}
