package com.selvovan.powersdk.base;

/**
 * Remote controller parameter results: what 7 = got, 8 = get timeout, 9 = set, 10 = set timeout.
 */
public class RemoteBase {

    public interface RemoteListener {
        void remoteCallBack(int what, String paramId);
    }
}
