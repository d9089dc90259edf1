/*
 * Turns the video library's listener events into calls on two caller-supplied callbacks. The Will
 * events use a no-argument slot, and the Did events use an int slot that receives the library's
 * result code. Each overload that takes a callback fires nothing. It posts a Runnable to the
 * main-thread Handler that stores the callback, so the new callback takes effect only after the
 * main looper runs it. The interface methods then call whichever callback is stored, directly on
 * the thread that raised the event.
 */
package com.selvovan.vfsdk;

import android.os.Handler;
import android.os.Looper;

import com.bravatix.vflibrary.video.VFVideoListener;

public abstract class VFPlayCallback implements VFVideoListener{


    private CallBack callBack;

    private IntCallBack intCallBack;

    /**
     * Bound to the main looper when the object is built, so the registration posts always run on
     * the main thread, whatever thread constructs or calls this.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setIntCallBack(IntCallBack intCallBack) {
        this.intCallBack = intCallBack;
    }

    public VFPlayCallback() {

    }

    @Override
    public void onVFVideoWillOpen() {
        // All Will events share this one slot, so the last registration wins. After
        // onVFVideoWillOpen(a) and then onVFVideoWillClose(b) have run, b is also called for the
        // open event. The slot starts null, so a callback must be registered before the library
        // raises this event.
        callBack.onCallBack();
    }

    public void onVFVideoWillOpen(final CallBack callBack) {
        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                setCallBack(callBack);
            }
        });
    }

    @Override
    public void onVFVideoDidOpen(int result) {
        // Forwards the library's result unchanged. Like the other Did events, it uses the shared
        // int slot, which must be set before this fires.
        intCallBack.onCallBack(result);
    }

    public void onVFVideoDidOpen(final IntCallBack callBack) {

        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                setIntCallBack(callBack);
            }
        });
    }

    @Override
    public void onVFVideoWillClose() {
        callBack.onCallBack();
    }

    public void onVFVideoWillClose(final CallBack callBack) {
        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                setCallBack(callBack);
            }
        });
    }

    @Override
    public void onVFVideoDidClose(int result) {
        intCallBack.onCallBack(result);
    }

    public void onVFVideoDidClose(final IntCallBack callBack) {
        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                setIntCallBack(callBack);

            }
        });

    }

    /**
     * Per-frame notifications are ignored and never reach either callback.
     */
    @Override
    public void onVFVideoWillDrawFrame() {

    }

    @Override
    public void onVFVideoDidDrawFrame(int result) {

    }

    @Override
    public void onVFVideoWillStartRecord() {
        callBack.onCallBack();
    }

    public void onVFVideoWillStartRecord(final CallBack callBack){
        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                setCallBack(callBack);
            }
        });
    }

    @Override
    public void onVFVideoDidStartRecord(int result) {
        intCallBack.onCallBack(result);
    }

    public void onVFVideoDidStartRecord(final IntCallBack callBack) {
        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                setIntCallBack(callBack);
            }
        });
    }

    @Override
    public void onVFVideoWillStopRecord() {
        callBack.onCallBack();
    }

    public void onVFVideoWillStopRecord(final CallBack callBack){
        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                setCallBack(callBack);
            }
        });
    }

    @Override
    public void onVFVideoDidStopRecord(int result) {
        intCallBack.onCallBack(result);
    }

    public void onVFVideoDidStopRecord(final IntCallBack callBack) {
        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                setIntCallBack(callBack);
            }
        });
    }

    @Override
    public void onVFVideoWillTakeScreenShot() {
        callBack.onCallBack();
    }

    public void onVFVideoWillTakeScreenShot(final CallBack callBack) {
        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setCallBack(callBack);
            }
        });
    }

    @Override
    public void onVFVideoDidTakeScreenShot(int result) {
        intCallBack.onCallBack(result);
    }

    public void onVFVideoDidTakeScreenShot(final IntCallBack callBack) {
        // 保持主线程更新
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setIntCallBack(callBack);
            }
        });
    }


    /**
     * Both interfaces have a single abstract method, so callers can pass a lambda or an anonymous
     * class.
     */
    public interface CallBack {

        abstract void onCallBack();
    }

    public interface IntCallBack {

        abstract void onCallBack(int result);
    }
}
