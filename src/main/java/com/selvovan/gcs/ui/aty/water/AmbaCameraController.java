/*
 * Receives each event from the RemoteCam channel, sorts it into a command-channel or data-channel
 * event, and turns it into a call on every registered OnAmbaCameraListener. The class is a
 * process-wide singleton that registers itself with RemoteCam when first created, so events reach
 * it only after getInstance has run once. Besides forwarding, it keeps two pieces of state:
 * whether a camera session is open, and the canStopVF flag that links setSetting's view-finder
 * stop to the later setting reply. Event codes not listed are ignored, except command codes of 80
 * and above, which all become errors.
 */
package com.selvovan.gcs.ui.aty.water;

import com.selvovan.gcs.ambasdk.RemoteCam;
import com.selvovan.gcs.ambasdk.connectivity.IChannelListener;
import com.selvovan.gcs.utils.show.L;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AmbaCameraController implements IChannelListener {
    private static final String TAG = "AmbaCameraController";
    /**
     * sessionStatus holds one of these two values; within this class it is written only by the
     * start-session and stop-session events.
     */
    public static final int SESSION_CAMERA = 0;
    public static final int UNSESSION_CAMERA = 1;

    /**
     * session状态
     */
    public int sessionStatus = UNSESSION_CAMERA;


    /**
     * Session id from the last start-session event; only its sign is used, to decide
     * sessionStatus.
     */
    private int mSessionId;
    /**
     * Set by setSetting and by the stop-VF event; cleared by the set-setting and reset-VF events.
     * It is read by isVfStop and passed to listeners with setting replies.
     */
    private boolean canStopVF = false;


    private static AmbaCameraController mAmbaController;

    private AmbaCameraController() {
    }

    /**
     * Synchronized so that two threads racing on first use still create one instance and register
     * one channel listener.
     */
    public static synchronized AmbaCameraController getInstance() {
        if (mAmbaController == null) {
            mAmbaController = new AmbaCameraController();
            // Event delivery begins with the first getInstance call; before that, RemoteCam has no
            // listener from this class.
            RemoteCam.getInstance().setChannelListener(mAmbaController);
        }
        return mAmbaController;
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
     * inside a callback without breaking the notify loop. Such changes take effect from the next
     * event.
     */
    private CopyOnWriteArrayList<OnAmbaCameraListener> mOnAmbaCameraListeners = new CopyOnWriteArrayList<OnAmbaCameraListener>();


    /**
     * Each int constant is the type code that notifyOnAmbaCameraListeners switches on to pick the
     * callback of matching name, 28 codes for 28 methods.
     */
    public interface OnAmbaCameraListener {
        int ON_SESSION_SUCCEED = 0;
        int ON_SESSION_STOP_SUCCEED = 1;
        int ON_SESSION_FAILED = 2;
        int SET_SETTING = 3;
        int FORMAT_SD_CARD = 4;
        int TAKE_PHOTO = 5;
        int START_RECORD = 6;
        int STOP_RECORD = 7;
        int UPDATE_DEVICE_INFO = 8;
        int UPDATE_ALL_SETTING = 9;
        int ON_ERROR = 10;
        int CANCEL_SUCCESS = 11;
        int DELETE_SUCCESS = 12;
        int FILE_LS = 13;
        int GET_FILE_START = 14;
        int GET_FILE_DOWNLOADING = 15;
        int GET_FILE_FINISHED = 16;
        int GET_FILE_MD5 = 17;
        int GET_FILE_FAILED = 18;
        int PUT_FILE_MD5 = 19;
        int PUT_FILE_START = 20;
        int PUT_FILE_PROGRESS = 21;
        int PUT_FILE_FINISH = 22;
        int PUT_FILE_FAILED = 23;
        int GET_RECORD_TIME = 24;
        int STOP_VF = 25;
        int RESET_VF = 26;
        int GET_SETTING = 27;


        void onSessionSucceed();

        void onSessionStopSucceed();

        void onSessionFailed();

        /**
         * canstop carries the controller's canStopVF flag at the moment of the call.
         */
        void setSetting(String cmd, boolean canstop);

        void formatSDCard();

        void takePhoto();

        void startRecord();

        void stopRecord();

        void updateDeviceInfo(String ip);

        void updateAllSetting(JSONObject allSetting);

        /**
         * When called from this controller, error_type is always ON_ERROR (10); the device's own
         * error code is only logged.
         */
        void onError(int error_type, String error_info);

        void cancelSuccess();

        void deleteSuccess();

        void fileLS(JSONObject fileInfoData);

        void getFileStart();

        void getFileDownloading(int downloadedSize);

        void getFileFinished();

        void getFileMd5(JSONObject data);

        void getFileFailed();

        void putFileMd5(JSONObject data);

        void putFileStart();

        void putFileProgress(int progress);

        void putFileFinish();

        void putFileFailed();

        void getRecordTime(int time);

        void stop_vf();

        void reset_vf();

        void getSetting(JSONObject allSetting);
    }


    /**
     * IChannelListener
     */
    @Override
    public void onChannelEvent(int event, Object param, String... args) {
        // 在这里监听到AMBA发送来的信息，然后发送给上层的ACTIVITY，下面方法将消息分为了命令通道的消息和数据通道的消息,之后再继续分
        L.e(TAG, "type: " + event);
        L.e(TAG, "param: " + param);
        // Only bits from 256 upward survive the mask. Data event 513 masks to 512 and goes to the
        // data handler. Command event 48, or error 128, masks to 0. A code from 256 to 511 masks
        // to 256 and is dropped.
        L.e(TAG, "(type & IChannelListener.MSG_MASK): " + (event & 0x7fffff00));
        // 0为命令通道消息，512为数据通道消息
        switch (event & 0x7fffff00) {
            case 0:
                L.e(TAG, "CMD_CHANNEL_MSG");
                handleCmdChannelEvent(event, param);
                break;
            case 512:
                L.e(TAG, "DATA_CHANNEL_MSG");
                handleDataChannelEvent(event, param);
                break;
            default:
                break;
        }
    }

    /**
     * Only the in-progress and MD5 events pass param on. The other events send null, because their
     * callbacks take no argument.
     */
    private void handleDataChannelEvent(int event, Object param) {
        L.e(TAG, "handleDataChannelEvent: type: " + event);
        L.e(TAG, "handleDataChannelEvent: param: " + param);
        switch (event) {
            // 获取文件开始的事件
            case 512:
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.GET_FILE_START, null);
                break;
            // 获取文件正在进行中的事件
            case 513:
                // param must be an Integer here; notify unboxes it to an int, so null or another
                // type fails at that cast.
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.GET_FILE_DOWNLOADING, param);
                break;
            // 获取文件完成的事件
            case 514:
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.GET_FILE_FINISHED, null);
                break;
            // 获取文件MD5值的事件
            case 519:
                L.e(TAG, "DATA_CHANNEL_EVENT_GET_MD5");
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.GET_FILE_MD5, param);
                break;
            // 获取失败的事件
            case 520:
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.GET_FILE_FAILED, null);
                break;
            // 发送文件MD5值的事件
            case 518:
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.PUT_FILE_MD5, param);
                break;
            // 发送文件开始的事件
            case 515:
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.PUT_FILE_START, null);
                break;
            // 发送文件过程中的事件
            case 516:
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.PUT_FILE_PROGRESS, param);
                break;
            // 发送文件结束的事件
            case 517:
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.PUT_FILE_FINISH, null);
                break;
            // 发送文件失败的事件
            case 521:
                notifyOnAmbaCameraListeners(OnAmbaCameraListener.PUT_FILE_FAILED, null);
                break;
            default:
                break;
        }
    }

    /**
     * Receives only codes whose bits from 256 upward are clear, so every value handled here is
     * below 256.
     */
    private void handleCmdChannelEvent(int type, Object param) {
        L.e(TAG, "type: " + type);
        L.e(TAG, "param: " + param);
        // 80及以上为错误码
        if (type >= 80) {
            handleCmdChannelError(type, param);
        } else {
            switch (type) {
                // 照相的事件
                case 48:
                    L.e(TAG, "CMD_CHANNEL_EVENT_TAKE_PHOTO");
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.TAKE_PHOTO, null);
                    break;
                // 删除文件的事件
                case 6:
                    L.e(TAG, "CMD_CHANNEL_EVENT_DEL");
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.DELETE_SUCCESS, null);
                    break;
                // 查看文件目录列表的事件
                case 5:
                    L.e(TAG, "CMD_CHANNEL_EVENT_LS");
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.FILE_LS, param);
                    break;
                // 开始查看目录列表的事件
                case 33:
                    // The start of a listing is only logged; listeners hear about it when the
                    // listing itself (event 5) arrives.
                    L.e(TAG, "CMD_CHANNEL_EVENT_START_LS");
                    break;
                // 获取设备所有设置的事件
                case 10:
                    L.e(TAG, "CMD_CHANNEL_EVENT_GET_ALL_SETTINGS");
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.UPDATE_ALL_SETTING, param);
                    break;
                // 获取得到设备所给的session的事件
                case 23:
                    L.e(TAG, "CMD_CHANNEL_EVENT_START_SESSION");
                    // The cast unboxes param, so it must be a non-null Integer. A non-positive id
                    // still notifies success but leaves sessionStatus unchanged. For example, id 0
                    // keeps UNSESSION_CAMERA while listeners get onSessionSucceed.
                    mSessionId = (int) param;
                    if (mSessionId > 0) {
                        sessionStatus = SESSION_CAMERA;
                    }
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.ON_SESSION_SUCCEED, null);
                    break;
                // 设置取消session的事件
                case 24:
                    // A session stop always resets the status, whatever its previous value.
                    sessionStatus = UNSESSION_CAMERA;
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.ON_SESSION_STOP_SUCCEED, null);
                    break;
                // 获取信息的事件
                case 8:
                    L.e(TAG, "CMD_CHANNEL_EVENT_GET_INFO");
                    // Both info events reach the same callback. param's toString() becomes the
                    // string argument, so param must not be null.
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.UPDATE_DEVICE_INFO, param);
                    break;
                // 获取设备信息的事件
                case 17:
                    L.e(TAG, "CMD_CHANNEL_EVENT_GET_DEVINFO");
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.UPDATE_DEVICE_INFO, param);
                    break;
                // 获取某项设置的事件
                case 14:
                    // 这里的回调直接用了SET_SETTING
                    L.e(TAG, "CMD_CHANNEL_EVENT_GET_SETTING");
                    // Unlike the set-setting reply, this passes the current canStopVF as it is and
                    // does not restart the view finder.
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.SET_SETTING, param);
                    break;
                // 设置某项设置的事件,这个命令要注意重要性，只有等到接受到消息的时候才是最终完成点
                case 12:
                    L.e(TAG, "CMD_CHANNEL_EVENT_SET_SETTING");
                    if (canStopVF) {
                        //这个是去看一下，这个消息是不是我自己设置了影响VF的设置，如果是我自己设置影响了VF的设置，那么我就恢复VF
                        canStopVF = !canStopVF;
                        // Restarts the view finder stopped by setSetting or reported by a stop-VF
                        // event. If neither was recorded, the view finder is left alone.
                        RemoteCam.getInstance().startVF();
                    }
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.SET_SETTING, param);
                    canStopVF = false;
                    break;
                // 取消文件传输的事件
                case 50:
                    L.e(TAG, "CMD_CHANNEL_EVENT_CANCEL_XFER");
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.CANCEL_SUCCESS, null);
                    break;
                // 开始录像的事件
                case 51:
                    L.e(TAG, "CMD_CHANNEL_EVENT_START_RECORD");
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.START_RECORD, null);
                    break;
                // 停止录像的事件
                case 49:
                    L.e(TAG, "CMD_CHANNEL_EVENT_STOP_RECORD");
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.STOP_RECORD, null);
                    break;
                // 格式化SDCArd的事件
                case 18:
                    L.e(TAG, "CMD_CHANNEL_EVENT_FORMAT_SD");
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.FORMAT_SD_CARD, null);
                    break;
                // 获取到钥匙持有者的事件
                case 40:
                    // The event is answered by asking the camera who holds the session; no
                    // listener is called.
                    RemoteCam.getInstance().actionQuerySessionHolder();
                    break;

                case 21:
                    L.e(TAG, "CMD_CHANNEL_EVENT_RECORD_TIME");
                    L.e(TAG, "param: " + param);
                    // param must be a non-null Integer, because notify unboxes it.
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.GET_RECORD_TIME, param);
                    break;

                case 22:
                    L.e(TAG, "CMD_CHANNEL_EVENT_STOP_VF");
                    // Marks the view finder as stopped so that the next set-setting reply restarts
                    // it, even when the stop did not come from setSetting.
                    canStopVF = true;
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.STOP_VF, null);
                    break;

                case 9:
                    L.e(TAG, "CMD_CHANNEL_EVENT_RESETVF");
                    // A reset clears the flag, so a later set-setting reply will not start the
                    // view finder again.
                    canStopVF = false;
                    notifyOnAmbaCameraListeners(OnAmbaCameraListener.RESET_VF, null);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Every code from 80 up ends in one ON_ERROR notification. The switch only picks the log text,
     * and unlisted codes are logged with their number.
     */
    private void handleCmdChannelError(int type, Object param) {
        switch (type) {
            case 128:
                L.e(TAG, "CMD_CHANNEL_ERROR_TIMEOUT");
                break;
            case 129:
                L.e(TAG, "CMD_CHANNEL_ERROR_INVALID_TOKEN");
                break;
            case 130:
                L.e(TAG, "CMD_CHANNEL_ERROR_BLE_INVALID_ADDR");
                break;
            case 131:
                L.e(TAG, "CMD_CHANNEL_ERROR_BLE_DISABLED");
                break;
            case 132:

                L.e(TAG, "CMD_CHANNEL_ERROR_BROKEN_CHANNEL");
                break;
            case 133:
                L.e(TAG, "CMD_CHANNEL_ERROR_WAKEUP");
                break;
            case 144:
                L.e(TAG, "CMD_CHANNEL_ERROR_NO_MORE_SPACE");
                break;
            case 134:
                L.e(TAG, "CMD_CHANNEL_ERROR_CONNECT");
                break;
            case 135:
                L.e(TAG, "CMD_CHANNEL_ERROR_SESSION_FAILED");
                break;
            case 137:
                L.e(TAG, "CMD_CHANNEL_ERROR_UNKONW");
                break;
            default:
                L.e(TAG, "other_error: " + type);
                break;
        }

        L.e(TAG, "onError: " + param);
        // param reaches listeners as text, not the error code; a null param becomes an empty
        // string in notify.
        notifyOnAmbaCameraListeners(OnAmbaCameraListener.ON_ERROR, param);
    }

    /**
     * RemoteCam api
     */
    public void setSetting(String cmd) {
        //在这个位置，同时将VF停止掉，之后在ID判断的时候，看看这个如果是我自己停止掉影响VF的话，那我就不用再去管这个东西了

        canStopVF = true;
        // The order is flag, stop, then send. The set-setting reply (event 12) finds the flag set
        // and restarts the view finder, so the view finder is off only while the setting is
        // applied.
        RemoteCam.getInstance().stopVF();
        RemoteCam.getInstance().setSetting(cmd);
    }

    public void addOnAmbaCameraListener(
            OnAmbaCameraListener onAmbaCameraListener) {
        // Adding the same listener again has no effect, so each listener gets one call per event.
        if (!mOnAmbaCameraListeners.contains(onAmbaCameraListener)) {
            mOnAmbaCameraListeners.add(onAmbaCameraListener);
        }
    }

    public void removeOnAmbaCameraListener(
            OnAmbaCameraListener onAmbaCameraListener) {
        // Removing a listener that is not registered does nothing.
        if (mOnAmbaCameraListeners.contains(onAmbaCameraListener)) {
            mOnAmbaCameraListeners.remove(onAmbaCameraListener);
        }
    }

    /**
     * Every registered listener gets the same callback, in registration order. value must suit the
     * callback: non-null for SET_SETTING and UPDATE_DEVICE_INFO, a JSONObject or null for the JSON
     * callbacks, and a non-null Integer for progress and time. Otherwise the cast or toString
     * throws, and later listeners are not called.
     */
    private void notifyOnAmbaCameraListeners(int type, Object value) {
        if (!mOnAmbaCameraListeners.isEmpty()) {
            for (OnAmbaCameraListener listener : mOnAmbaCameraListeners) {
                switch (type) {
                    case OnAmbaCameraListener.ON_SESSION_SUCCEED:
                        listener.onSessionSucceed();
                        break;
                    case OnAmbaCameraListener.ON_SESSION_STOP_SUCCEED:
                        listener.onSessionStopSucceed();
                        break;
                    case OnAmbaCameraListener.ON_SESSION_FAILED:
                        listener.onSessionFailed();
                        break;
                    case OnAmbaCameraListener.SET_SETTING:
                        // canStopVF is read at call time, so listeners see the flag as the event
                        // handler left it.
                        listener.setSetting(value.toString(), canStopVF);
                        break;
                    case OnAmbaCameraListener.FORMAT_SD_CARD:
                        listener.formatSDCard();
                        break;
                    case OnAmbaCameraListener.TAKE_PHOTO:
                        listener.takePhoto();
                        break;
                    case OnAmbaCameraListener.START_RECORD:
                        listener.startRecord();
                        break;
                    case OnAmbaCameraListener.STOP_RECORD:
                        listener.stopRecord();
                        break;
                    case OnAmbaCameraListener.UPDATE_DEVICE_INFO:
                        listener.updateDeviceInfo(value.toString());
                        break;
                    case OnAmbaCameraListener.UPDATE_ALL_SETTING:
                        listener.updateAllSetting((JSONObject) value);
                        break;
                    case OnAmbaCameraListener.ON_ERROR:
                        // A null error detail becomes empty text, and because value is reused, it
                        // stays so for the remaining listeners.
                        if (value == null) {
                            value = "";
                        }
                        listener.onError(type, value.toString());
                        break;
                    case OnAmbaCameraListener.CANCEL_SUCCESS:
                        listener.cancelSuccess();
                        break;
                    case OnAmbaCameraListener.DELETE_SUCCESS:
                        listener.deleteSuccess();
                        break;
                    case OnAmbaCameraListener.FILE_LS:
                        listener.fileLS((JSONObject) value);
                        break;
                    case OnAmbaCameraListener.GET_FILE_START:
                        listener.getFileStart();
                        break;
                    case OnAmbaCameraListener.GET_FILE_DOWNLOADING:
                        listener.getFileDownloading((Integer) value);
                        break;
                    case OnAmbaCameraListener.GET_FILE_FINISHED:
                        listener.getFileFinished();
                        break;
                    case OnAmbaCameraListener.GET_FILE_MD5:
                        listener.getFileMd5((JSONObject) value);
                        break;
                    case OnAmbaCameraListener.GET_FILE_FAILED:
                        listener.getFileFailed();
                        break;
                    case OnAmbaCameraListener.PUT_FILE_MD5:
                        listener.putFileMd5((JSONObject) value);
                        break;
                    case OnAmbaCameraListener.PUT_FILE_START:
                        listener.putFileStart();
                        break;
                    case OnAmbaCameraListener.PUT_FILE_PROGRESS:
                        listener.putFileProgress((Integer) value);
                        break;
                    case OnAmbaCameraListener.PUT_FILE_FINISH:
                        listener.putFileFinish();
                        break;
                    case OnAmbaCameraListener.PUT_FILE_FAILED:
                        listener.putFileFailed();
                        break;
                    case OnAmbaCameraListener.GET_RECORD_TIME:
                        listener.getRecordTime((Integer) value);
                        break;
                    case OnAmbaCameraListener.STOP_VF:
                        listener.stop_vf();
                        break;
                    case OnAmbaCameraListener.RESET_VF:
                        listener.reset_vf();
                        break;
                    case OnAmbaCameraListener.GET_SETTING:
                        listener.getSetting((JSONObject) value);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * True while this controller considers the view finder stopped: after setSetting or a stop-VF
     * event, until a set-setting or reset-VF event.
     */
    public boolean isVfStop() {
        return canStopVF;
    }


    /**
     * Empty implementation of every callback, so a subclass overrides only the events it handles
     * and ignores the rest.
     */
    public static class SimpleOnAmbaCameraListener implements
            OnAmbaCameraListener {

        @Override
        public void onSessionSucceed() {
        }

        @Override
        public void onSessionStopSucceed() {
        }

        @Override
        public void onSessionFailed() {
        }

        @Override
        public void setSetting(String cmd, boolean canstop) {
        }

        @Override
        public void formatSDCard() {
        }

        @Override
        public void takePhoto() {
        }

        @Override
        public void startRecord() {
        }

        @Override
        public void stopRecord() {
        }

        @Override
        public void updateDeviceInfo(String ip) {
        }

        @Override
        public void updateAllSetting(JSONObject allSetting) {
        }

        @Override
        public void onError(int error_type, String error_info) {
        }

        @Override
        public void cancelSuccess() {
        }

        @Override
        public void deleteSuccess() {
        }

        @Override
        public void fileLS(JSONObject fileInfoData) {
        }

        @Override
        public void getFileStart() {
        }

        @Override
        public void getFileDownloading(int downloadedSize) {
        }

        @Override
        public void getFileFinished() {
        }

        @Override
        public void getFileMd5(JSONObject data) {
        }

        @Override
        public void getFileFailed() {
        }

        @Override
        public void putFileMd5(JSONObject data) {
        }

        @Override
        public void putFileStart() {
        }

        @Override
        public void putFileProgress(int progress) {
        }

        @Override
        public void putFileFinish() {
        }

        @Override
        public void putFileFailed() {
        }

        @Override
        public void getRecordTime(int time) {
        }

        @Override
        public void stop_vf() {
        }

        @Override
        public void reset_vf() {
        }

        @Override
        public void getSetting(JSONObject allSetting) {
        }

    }
}
