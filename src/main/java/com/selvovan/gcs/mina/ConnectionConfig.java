package com.selvovan.gcs.mina;

import android.content.Context;

/**
 * Where a ConnectionManager connects (the sonar's address and port) and its read buffer size.
 */
public class ConnectionConfig {
    private final Context mContext;
    private final String mIp;
    private final int mPort;
    private final int mReadBufferSize;

    public ConnectionConfig(Context context, String ip, int port, int readBufferSize) {
        mContext = context;
        mIp = ip;
        mPort = port;
        mReadBufferSize = readBufferSize;
    }

    public Context getContext() {
        return mContext;
    }

    public String getIp() {
        return mIp;
    }

    public int getPort() {
        return mPort;
    }

    public int getReadBufferSize() {
        return mReadBufferSize;
    }
}
