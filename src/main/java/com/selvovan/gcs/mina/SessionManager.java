package com.selvovan.gcs.mina;

import com.selvovan.gcs.callback.BaseSuccessFailStatusBack;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

/**
 * Holds the session to the sonar. Commands written while there is no open session are dropped;
 * a write that fails is reported to the status callback given with the session.
 */
public class SessionManager {
    private static SessionManager sInstance;
    private IoSession mSession;
    private BaseSuccessFailStatusBack mStatusBack;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new SessionManager();
        }
        return sInstance;
    }

    public synchronized void setSession(IoSession session, BaseSuccessFailStatusBack statusBack) {
        mSession = session;
        mStatusBack = statusBack;
    }

    public synchronized void removeSession() {
        mSession = null;
        mStatusBack = null;
    }

    /**
     * @return false when there is no open session
     */
    @SuppressWarnings("unchecked")
    public synchronized boolean writeToServer(byte[] data) {
        final IoSession session = mSession;
        final BaseSuccessFailStatusBack statusBack = mStatusBack;
        if (session == null || !session.isConnected()) {
            return false;
        }
        session.write(IoBuffer.wrap(data)).addListener(new IoFutureListener<WriteFuture>() {
            @Override
            public void operationComplete(WriteFuture future) {
                if (statusBack == null) {
                    return;
                }
                if (future.isWritten()) {
                    statusBack.onSuccessBack(session);
                } else {
                    statusBack.onFailBack(future.getException());
                }
            }
        });
        return true;
    }
}
