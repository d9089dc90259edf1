/*
 * Wraps a MINA NIO TCP connector to the host and port from a ConnectionConfig and reports link
 * state to listeners. init() sets socket options and builds a filter chain with a close-notifying
 * filter ahead of the codec, and DefaultHandler passes each decoded message to HandlerEvent.
 * connect() blocks until the attempt ends, hands the session to SessionManager and reports the
 * result to listeners. An IoServiceListener reports service and session changes, and when a
 * session closes it calls connect() every five seconds until one succeeds or disConnect() has
 * cleared the connector. The constructor only prepares the connector; no connection exists until
 * connect() is called.
 */
package com.selvovan.gcs.mina;

import android.content.Context;
import android.util.Log;

import com.selvovan.gcs.callback.BaseSuccessFailStatusBack;

import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * 程序连接包装类
 */
public class ConnectionManager {
    public static final String TAG = "ConnectionManager";
    int i;
    private Object lockp = new Object();
    private ConnectionConfig mConfig;
    public NioSocketConnector mConnection;
    private InetSocketAddress mAddress;
    private WeakReference<Context> mContext;
    private IoHandler iohandler;
    /**
     * Static, so every ConnectionManager notifies the same listeners; copy-on-write lets listeners
     * be added or removed while a notification is iterating.
     */
    private static List<OnSonarConnectStateChangedListener> mOnSonarConnectStateChangedListeners = new CopyOnWriteArrayList<OnSonarConnectStateChangedListener>();

    public static interface OnSonarConnectStateChangedListener {
        void onConnectStateChanged(boolean isConnected);

    }

    /**
     * The contains check keeps a listener from being registered twice, so it is called once per
     * notification.
     */
    public void addOnSonarConnectStateChangedListener(OnSonarConnectStateChangedListener listener) {
        if (!mOnSonarConnectStateChangedListeners.contains(listener)) {
            mOnSonarConnectStateChangedListeners.add(listener);
        }
    }

    public void removeOnSonarConnectStateChangedListener(OnSonarConnectStateChangedListener listener) {
        if (mOnSonarConnectStateChangedListeners.contains(listener)) {
            mOnSonarConnectStateChangedListeners.remove(listener);
        }
    }

    /**
     * Calls listeners in registration order on the calling thread, which may be a MINA I/O thread.
     * The list is copy-on-write, so each notification iterates a snapshot of the listeners.
     */
    public void notifyOnSonarConnectStateChangedListeners(boolean isConnected) {
        if (!mOnSonarConnectStateChangedListeners.isEmpty()) {
            for (OnSonarConnectStateChangedListener listener : mOnSonarConnectStateChangedListeners) {
                listener.onConnectStateChanged(isConnected);
            }
        }
    }


    /**
     * The context is kept only through a weak reference, while DefaultHandler receives the context
     * object itself as it was at construction.
     */
    public ConnectionManager(ConnectionConfig config) {
        mConfig = config;
        mContext = new WeakReference<Context>(mConfig.getContext());
        iohandler = new DefaultHandler(mContext.get());
        init();
    }

    private void init() {
        mAddress = new InetSocketAddress(mConfig.getIp(), mConfig.getPort());
        mConnection = new NioSocketConnector();
        mConnection.getSessionConfig().setReadBufferSize(mConfig.getReadBufferSize());
        // Idle times are in seconds, so 300 means five minutes without traffic;
        // DefaultHandler.sessionIdle then closes the session, which leads to the reconnect loop in
        // sessionClosed.
        mConnection.getSessionConfig().setReaderIdleTime(300);
        mConnection.getSessionConfig().setWriterIdleTime(300);
        mConnection.getSessionConfig().setBothIdleTime(300);
        mConnection.getSessionConfig().setSendBufferSize(1024 * 1024);
        // Disables Nagle's algorithm so short command frames are sent at once instead of being
        // held back to combine with later writes.
        mConnection.getSessionConfig().setTcpNoDelay(true);
        // Added first so it sees session events before the codec does. It passes sessionClosed on
        // to the rest of the chain.
        mConnection.getFilterChain().addFirst("reconnection", new MyIoFilterAdapter());
        // Added last, so it sits next to the handler; DefaultHandler casts every decoded message
        // to byte[], so the codec's decoder must emit byte arrays.
        mConnection.getFilterChain().addLast("mycoder", new ProtocolCodecFilter(new SonarCodecFactory()));
        mConnection.setHandler(iohandler);
        mConnection.setDefaultRemoteAddress(mAddress);
        mConnection.addListener(ioServiceListener);
    }

    /**
     * Returns true only when the future yields a session that is connected; any exception,
     * including a call after disConnect() when mConnection is null, is printed and returns false.
     */
    public boolean connect() {
        Log.d(TAG, "connect()");
        try {
            ConnectFuture future = mConnection.connect();
            // Waits until the connect completes or the connector's connect timeout expires.
            future.awaitUninterruptibly();
            mSession = future.getSession();
            if (mSession != null && mSession.isConnected()) {
                // If SessionManager reports failure through onFailBack, listeners are told the
                // link is down.
                SessionManager.getInstance().setSession(mSession, new BaseSuccessFailStatusBack() {

                    @Override
                    public void onSuccessBack(Object info) {

                    }

                    @Override
                    public void onFailBack(Object info) {
                        notifyOnSonarConnectStateChangedListeners(false);
                    }
                });
                notifyOnSonarConnectStateChangedListeners(true);
                return true;

            }
            SessionManager.getInstance().removeSession();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 断线重连
     */
    IoServiceListener ioServiceListener = new IoServiceListener() {

        @Override
        public void serviceIdle(IoService arg0, IdleStatus arg1) throws Exception {
            if (arg0 != null) {
                if (!(arg0.isActive())) {
                    notifyOnSonarConnectStateChangedListeners(false);
                }
            }
        }

        @Override
        public void serviceDeactivated(IoService arg0) throws Exception {
            if (arg0 != null) {
                if (!(arg0.isActive())) {
                    notifyOnSonarConnectStateChangedListeners(false);
                }
            }
        }

        @Override

        public void serviceActivated(IoService arg0) throws Exception {
            notifyOnSonarConnectStateChangedListeners(true);
        }

        @Override
        public void sessionDestroyed(IoSession arg0) throws Exception {
            if (arg0 != null) {
                if (!(arg0.isConnected()))
                    notifyOnSonarConnectStateChangedListeners(false);
            }
        }

        @Override
        public void sessionCreated(IoSession arg0) throws Exception {
            if (arg0 != null) {
                if (arg0.isConnected())
                    notifyOnSonarConnectStateChangedListeners(true);
            }
        }

        // Runs on the thread that delivers the close event and blocks it for the whole loop; the
        // loop ends only when connect() succeeds or disConnect() has set mConnection to null, and
        // an interrupt during the sleep ends it with an InterruptedException.
        @Override
        public void sessionClosed(IoSession arg0) throws Exception {
            if (!arg0.isConnected()) {
                notifyOnSonarConnectStateChangedListeners(false);
                // 每隔5秒重试，直到连接成功或连接器被释放
                while (mConnection != null) {
                    if (connect()) {
                        // connect() has already notified true on success, so listeners receive
                        // true twice after a reconnect.
                        notifyOnSonarConnectStateChangedListeners(true);
                        Log.d(TAG, "断线重连[" + mConnection.getDefaultRemoteAddress().getHostName() + ":" + mConnection.getDefaultRemoteAddress().getPort() + "]成功");
                        return;
                    } else {
                        Log.i(TAG, "reconnectlogmina");
                        Thread.sleep(5000L);
                    }
                }
            }

        }
    };


    /**
     * 默认处理类实现
     */
    private class DefaultHandler extends IoHandlerAdapter {
        private Context mContext;

        private DefaultHandler(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void sessionOpened(IoSession session) throws Exception {
            super.sessionOpened(session);
            Log.d(TAG, "连接打开");
        }

        @Override
        public void messageReceived(IoSession session, Object message) throws Exception {
            // The cast requires the decoder to emit byte arrays, as SonarDataDecoder does; any
            // other message type throws ClassCastException.
            byte[] command = (byte[]) message;
            HandlerEvent.getInstance().handle(command);
        }


        /**
         * After five idle minutes listeners get false and closeOnFlush closes the session once
         * queued writes are sent; the close then passes through MyIoFilterAdapter and the service
         * listener's sessionClosed, which starts reconnecting.
         */
        @Override
        public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
            super.sessionIdle(session, status);

            Log.d(TAG, "-客户端与服务端连接空闲");
            notifyOnSonarConnectStateChangedListeners(false);
            if (session != null) {
                session.closeOnFlush();
            }

        }

    }

    /**
     * Disposes the connector and clears the fields; the reconnect loop stops at its next check of
     * mConnection. It must be called only once, since a second call dereferences the null
     * mConnection.
     */
    public void disConnect() {
        mConnection.dispose();
        mConnection = null;
        mSession = null;
        mAddress = null;
        mContext = null;
    }

    /**
     * Last session returned by connect(); null before the first connect and after disConnect().
     */
    private IoSession mSession;

    /**
     * First filter in the chain: reports false on every session close and then forwards the event
     * so the codec and handler still see it.
     */
    private class MyIoFilterAdapter extends IoFilterAdapter {

        @Override
        public void sessionClosed(IoFilter.NextFilter nextFilter, IoSession session) throws Exception {
            Log.d(TAG, "连接关闭，每隔5秒进行重新连接");
            notifyOnSonarConnectStateChangedListeners(false);
            nextFilter.sessionClosed(session);
        }

    }
}
