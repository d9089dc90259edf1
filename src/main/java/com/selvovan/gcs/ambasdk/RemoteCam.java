package com.selvovan.gcs.ambasdk;

import android.util.Log;

import com.selvovan.gcs.ambasdk.connectivity.IChannelListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Remote control of the Ray (Amba) camera at 192.168.1.100.
 * <p>
 * Command channel: TCP port {@link #CMD_PORT}, one JSON object per line. A request is
 * {"msg_id":id,"token":session,...}; the camera answers with {"msg_id":event,...} where event is
 * the channel event code handed to the {@link IChannelListener} (23 session, 12 setting, 10 all
 * settings, 8 media info, 5 file listing, 48 photo, 51 record, 18 format, 22/9 viewfinder
 * stop/reset, 50 cancel, 128 and up errors). A reply "param" that is a list is handed over as the
 * whole reply object, a number as an Integer, anything else as text.
 * <p>
 * Data channel: TCP port {@link #DATA_PORT}. A put sends one header line
 * {"msg_id":515,"token":t,"param":remotePath,"size":n} followed by the n file bytes; the camera
 * answers with {"msg_id":518,"param":[{"size":n},{"md5sum":hex}]}. A get sends one header line
 * {"msg_id":512,"token":t,"param":remotePath}; the camera answers with one line
 * {"msg_id":519,"rval":0,"param":[{"size":n},{"md5sum":hex}]} followed by the n file bytes.
 */
public class RemoteCam {
    private static final String TAG = "RemoteCam";

    public static final int CMD_PORT = 8787;
    public static final int DATA_PORT = 8788;
    private static final int CONNECT_TIMEOUT = 3000;

    private static final int MSG_LS = 5;
    private static final int MSG_GET_INFO = 8;
    private static final int MSG_RESET_VF = 9;
    private static final int MSG_GET_ALL_SETTINGS = 10;
    private static final int MSG_SET_SETTING = 12;
    private static final int MSG_FORMAT_SD = 18;
    private static final int MSG_STOP_VF = 22;
    private static final int MSG_START_SESSION = 23;
    private static final int MSG_STOP_SESSION = 24;
    private static final int MSG_QUERY_SESSION_HOLDER = 40;
    private static final int MSG_TAKE_PHOTO = 48;
    private static final int MSG_STOP_RECORD = 49;
    private static final int MSG_CANCEL_XFER = 50;
    private static final int MSG_START_RECORD = 51;

    private static final int ERROR_BROKEN_CHANNEL = 132;
    private static final int ERROR_CONNECT = 134;
    private static final int ERROR_UNKNOWN = 137;

    private static final int DATA_GET_START = 512;
    private static final int DATA_GET_PROGRESS = 513;
    private static final int DATA_GET_FINISH = 514;
    private static final int DATA_GET_MD5 = 519;
    private static final int DATA_GET_FAILED = 520;
    private static final int DATA_PUT_START = 515;
    private static final int DATA_PUT_PROGRESS = 516;
    private static final int DATA_PUT_FINISH = 517;
    private static final int DATA_PUT_MD5 = 518;
    private static final int DATA_PUT_FAILED = 521;

    private static final String SD_CARD_DIRECTORY = "/SD0/";

    private static RemoteCam sRemoteCam;

    private final ExecutorService mCmdExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService mDataExecutor = Executors.newSingleThreadExecutor();
    private IChannelListener mListener;
    private Socket mCmdSocket;
    private Writer mCmdWriter;
    private volatile int mToken;
    private String mWifiSsid = "";
    private String mWifiIp = "";
    private boolean mQuerySessionFlag;
    private volatile String mCancelFile;

    private RemoteCam() {
    }

    public static synchronized RemoteCam getInstance() {
        if (sRemoteCam == null) {
            sRemoteCam = new RemoteCam();
        }
        return sRemoteCam;
    }

    private static String cameraIp() {
        return System.getProperty("gcs.lan", "192.168.1") + ".100";
    }

    public void setChannelListener(IChannelListener listener) {
        mListener = listener;
    }

    /**
     * The phone's Wi-Fi name and address, sent with the next session start (the camera streams the
     * viewfinder to that address).
     */
    public void setWifiInfo(String ssid, String ip) {
        mWifiSsid = ssid;
        mWifiIp = ip;
    }

    /**
     * With the flag set, a request from the camera to hand over the session is refused.
     */
    public void setQuerySessionFlag(boolean flag) {
        mQuerySessionFlag = flag;
    }

    /**
     * Drops the command channel and the session; the next command connects again.
     */
    public void reset() {
        mCmdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                closeCmdChannel();
                mToken = 0;
            }
        });
    }

    public void startSession() {
        JSONObject msg = new JSONObject();
        try {
            msg.put("param", mWifiSsid);
            msg.put("ip", mWifiIp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(MSG_START_SESSION, msg);
    }

    public void stopSession() {
        send(MSG_STOP_SESSION, new JSONObject());
    }

    public void actionQuerySessionHolder() {
        JSONObject msg = new JSONObject();
        try {
            msg.put("param", mQuerySessionFlag ? "keep" : "release");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(MSG_QUERY_SESSION_HOLDER, msg);
    }

    public void startVF() {
        send(MSG_RESET_VF, new JSONObject());
    }

    public void stopVF() {
        send(MSG_STOP_VF, new JSONObject());
    }

    /**
     * @param cmd the inner part of a JSON object, e.g. "type":"ISO","param":"400"
     */
    public void setSetting(String cmd) {
        try {
            send(MSG_SET_SETTING, new JSONObject("{" + cmd + "}"));
        } catch (JSONException e) {
            dispatch(ERROR_UNKNOWN, "bad setting: " + cmd);
        }
    }

    public void getAllSettings() {
        send(MSG_GET_ALL_SETTINGS, new JSONObject());
    }

    /**
     * Answered with the "total space" and "free space" lines of the SD card.
     */
    public void getMediaInfo() {
        send(MSG_GET_INFO, new JSONObject());
    }

    /**
     * Answered with event 5, whose "param" lists the files under dir, one {name:size} object each.
     */
    public void listDir(String dir) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("param", dir);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(MSG_LS, msg);
    }

    public void takePhoto() {
        send(MSG_TAKE_PHOTO, new JSONObject());
    }

    public void startRecord() {
        send(MSG_START_RECORD, new JSONObject());
    }

    public void stopRecord() {
        send(MSG_STOP_RECORD, new JSONObject());
    }

    public void formatSD(String drive) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("param", drive);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(MSG_FORMAT_SD, msg);
    }

    public String sdCardDirectory() {
        return SD_CARD_DIRECTORY;
    }

    /**
     * Sends a local file to the camera on the data channel. Events: 515 start, 516 progress
     * (percent), 518 the camera's size and md5, then 517 when the md5 matches the local file, or
     * 521 on any failure.
     */
    public void putFile(final String localPath, final String remotePath) {
        mCancelFile = null;
        mDataExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(localPath);
                dispatch(DATA_PUT_START, null);
                Socket socket = new Socket();
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    socket.connect(new InetSocketAddress(cameraIp(), DATA_PORT), CONNECT_TIMEOUT);
                    OutputStream out = socket.getOutputStream();
                    JSONObject head = new JSONObject();
                    head.put("msg_id", DATA_PUT_START);
                    head.put("token", mToken);
                    head.put("param", remotePath);
                    head.put("size", file.length());
                    out.write((head.toString() + "\n").getBytes("UTF-8"));
                    long sent = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    InputStream in = new FileInputStream(file);
                    try {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            if (localPath.equals(mCancelFile)) {
                                throw new IOException("cancelled");
                            }
                            out.write(buffer, 0, len);
                            md5.update(buffer, 0, len);
                            sent += len;
                            int progress = (int) (sent * 100 / file.length());
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                dispatch(DATA_PUT_PROGRESS, progress);
                            }
                        }
                    } finally {
                        in.close();
                    }
                    out.flush();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                    String line = reader.readLine();
                    if (line == null) {
                        throw new IOException("no answer");
                    }
                    JSONObject reply = new JSONObject(line);
                    dispatch(DATA_PUT_MD5, reply);
                    String localMd5 = String.format("%032x", new BigInteger(1, md5.digest()));
                    JSONArray param = reply.getJSONArray("param");
                    if (localMd5.equals(param.getJSONObject(1).getString("md5sum"))) {
                        dispatch(DATA_PUT_FINISH, null);
                    } else {
                        dispatch(DATA_PUT_FAILED, null);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "putFile: " + e);
                    dispatch(DATA_PUT_FAILED, null);
                } finally {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Fetches a file of the camera into localPath on the data channel. Events: 512 start, 519 the
     * camera's size and md5, 513 the bytes received so far, then 514 when the md5 matches what
     * arrived, or 520 on any failure.
     */
    public void getFile(final String remotePath, final String localPath) {
        mDataExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dispatch(DATA_GET_START, null);
                Socket socket = new Socket();
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    socket.connect(new InetSocketAddress(cameraIp(), DATA_PORT), CONNECT_TIMEOUT);
                    JSONObject head = new JSONObject();
                    head.put("msg_id", DATA_GET_START);
                    head.put("token", mToken);
                    head.put("param", remotePath);
                    socket.getOutputStream().write((head.toString() + "\n").getBytes("UTF-8"));
                    InputStream in = socket.getInputStream();
                    ByteArrayOutputStream line = new ByteArrayOutputStream();
                    int b;
                    while ((b = in.read()) != -1 && b != '\n') {
                        line.write(b);
                    }
                    JSONObject reply = new JSONObject(line.toString("UTF-8"));
                    if (reply.optInt("rval", -1) != 0) {
                        throw new IOException("camera refused: " + reply);
                    }
                    dispatch(DATA_GET_MD5, reply);
                    JSONArray param = reply.getJSONArray("param");
                    long size = param.getJSONObject(0).getLong("size");
                    File file = new File(localPath);
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        long received = 0;
                        int lastProgress = -1;
                        byte[] buffer = new byte[8192];
                        while (received < size) {
                            int len = in.read(buffer, 0, (int) Math.min(buffer.length, size - received));
                            if (len == -1) {
                                throw new IOException("file ended early");
                            }
                            out.write(buffer, 0, len);
                            md5.update(buffer, 0, len);
                            received += len;
                            int progress = (int) (received * 100 / size);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                dispatch(DATA_GET_PROGRESS, (int) received);
                            }
                        }
                    } finally {
                        out.close();
                    }
                    String localMd5 = String.format("%032x", new BigInteger(1, md5.digest()));
                    if (localMd5.equals(param.getJSONObject(1).getString("md5sum"))) {
                        dispatch(DATA_GET_FINISH, null);
                    } else {
                        dispatch(DATA_GET_FAILED, null);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getFile: " + e);
                    dispatch(DATA_GET_FAILED, null);
                } finally {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    public void cancelPutFile(String localPath) {
        mCancelFile = localPath;
        JSONObject msg = new JSONObject();
        try {
            msg.put("param", localPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(MSG_CANCEL_XFER, msg);
    }

    private void send(final int msgId, final JSONObject msg) {
        mCmdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    msg.put("msg_id", msgId);
                    msg.put("token", mToken);
                    if (mCmdSocket == null) {
                        openCmdChannel();
                    }
                    mCmdWriter.write(msg.toString() + "\n");
                    mCmdWriter.flush();
                } catch (IOException e) {
                    closeCmdChannel();
                    dispatch(ERROR_CONNECT, e.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openCmdChannel() throws IOException {
        final Socket socket = new Socket();
        socket.connect(new InetSocketAddress(cameraIp(), CMD_PORT), CONNECT_TIMEOUT);
        mCmdSocket = socket;
        mCmdWriter = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        Thread readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        onReply(new JSONObject(line));
                    }
                } catch (IOException | JSONException e) {
                    Log.e(TAG, "command channel: " + e);
                }
                // Closed by reset() itself: no error to report.
                if (!socket.isClosed()) {
                    mCmdExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (mCmdSocket == socket) {
                                closeCmdChannel();
                            }
                        }
                    });
                    mToken = 0;
                    dispatch(ERROR_BROKEN_CHANNEL, "camera closed the channel");
                }
            }
        }, TAG);
        readThread.setDaemon(true);
        readThread.start();
    }

    private void closeCmdChannel() {
        if (mCmdSocket != null) {
            try {
                mCmdSocket.close();
            } catch (IOException ignored) {
            }
        }
        mCmdSocket = null;
        mCmdWriter = null;
    }

    private void onReply(JSONObject reply) {
        int event = reply.optInt("msg_id", -1);
        Object param = reply.opt("param");
        if (param instanceof JSONArray) {
            param = reply;
        } else if (param instanceof Number) {
            param = ((Number) param).intValue();
        } else if (param != null) {
            param = param.toString();
        }
        if (event == MSG_START_SESSION) {
            mToken = param instanceof Integer ? (Integer) param : 0;
        } else if (event == MSG_STOP_SESSION) {
            mToken = 0;
        }
        dispatch(event, param);
    }

    private void dispatch(int event, Object param) {
        IChannelListener listener = mListener;
        if (listener != null) {
            listener.onChannelEvent(event, param);
        }
    }
}
