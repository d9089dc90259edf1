package com.bravatix.vflibrary.video;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * The station's video (an rtsp:// address) in a VFSurfaceView: a plain stand-in for the decoder.
 * Opening connects to the stream's server within the given time (an empty address opens the
 * aircraft camera's main stream); recording opens the record file,
 * a screenshot saves what the view shows. Like the open, each result is 1 on success and 0
 * otherwise. The open result is delivered on the main thread, the other events on the caller's.
 */
public class VFVideo {
    private static final int RTSP_PORT = 554;
    /** The aircraft camera's main stream; its FPV stream (/1.3gp) is served at the same place. */
    private static final String MAIN_URL = "rtsp://" + System.getProperty("gcs.lan", "192.168.1") + ".20:8554/";
    private static final int FRAME_MS = 40;

    private final VFSurfaceView mSurfaceView;
    private final boolean mUsesHwDecoder;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private VFVideoListener mListener;
    private volatile Socket mStream;
    private volatile boolean mPlaying;
    private volatile boolean mRecording;
    private boolean mGLPaused;
    private int mCloseAfterLostFrame;
    private OutputStream mRecord;

    public VFVideo(VFSurfaceView surfaceView, boolean usesHwDecoder) {
        mSurfaceView = surfaceView;
        mUsesHwDecoder = usesHwDecoder;
    }

    public void SetVideoListener(VFVideoListener listener) {
        mListener = listener;
    }

    /**
     * After this many frames without data the video closes by itself.
     */
    public void SetCloseAfterLostFrame(int frames) {
        mCloseAfterLostFrame = frames;
    }

    /**
     * Connects to the stream's server in the background; onVFVideoDidOpen(1) when it answers
     * within timeoutMs, onVFVideoDidOpen(0) otherwise.
     */
    public void OpenVideo(final String url, final int timeoutMs, boolean tcpOnly) {
        if (mListener != null) {
            mListener.onVFVideoWillOpen();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = 0;
                try {
                    URI uri = URI.create(url == null || url.isEmpty() ? MAIN_URL : url);
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() == -1 ? RTSP_PORT : uri.getPort()), timeoutMs);
                    socket.setSoTimeout(Math.max(1, mCloseAfterLostFrame) * FRAME_MS);
                    mStream = socket;
                    mPlaying = true;
                    result = 1;
                } catch (IOException | IllegalArgumentException e) {
                    mPlaying = false;
                }
                final int openResult = result;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSurfaceView.updateVideoSurface(openResult == 1);
                        if (mListener != null) {
                            mListener.onVFVideoDidOpen(openResult);
                        }
                    }
                });
            }
        }, "VFVideo").start();
    }

    public void CloseVideo() {
        if (mListener != null) {
            mListener.onVFVideoWillClose();
        }
        if (mRecording) {
            StopRecord();
        }
        Socket stream = mStream;
        mStream = null;
        mPlaying = false;
        int result = 0;
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                result = -1;
            }
        }
        mSurfaceView.updateVideoSurface(false);
        if (mListener != null) {
            mListener.onVFVideoDidClose(result);
        }
    }

    public boolean IsPlaying() {
        return mPlaying;
    }

    public void Play() {
        mPlaying = mStream != null;
    }

    public void Pause() {
        mPlaying = false;
    }

    public void GLPause() {
        mGLPaused = true;
    }

    public void GLResume() {
        mGLPaused = false;
    }

    public boolean IsRecording() {
        return mRecording;
    }

    /**
     * Opens the record file at path.
     */
    public void StartRecord(String path) {
        if (mListener != null) {
            mListener.onVFVideoWillStartRecord();
        }
        int result = 0;
        if (mPlaying && !mRecording) {
            try {
                mRecord = new FileOutputStream(path);
                mRecording = true;
                result = 1;
            } catch (IOException e) {
                result = 0;
            }
        }
        if (mListener != null) {
            mListener.onVFVideoDidStartRecord(result);
        }
    }

    public void StopRecord() {
        if (mListener != null) {
            mListener.onVFVideoWillStopRecord();
        }
        int result = 0;
        if (mRecording) {
            mRecording = false;
            try {
                mRecord.close();
                result = 1;
            } catch (IOException e) {
                result = 0;
            }
            mRecord = null;
        }
        if (mListener != null) {
            mListener.onVFVideoDidStopRecord(result);
        }
    }

    /**
     * Saves the picture on screen as a JPEG file.
     */
    public void TakeScreenShot(String path) {
        if (mListener != null) {
            mListener.onVFVideoWillTakeScreenShot();
        }
        int result = 0;
        Bitmap bitmap = mPlaying ? mSurfaceView.getBitmap() : null;
        if (bitmap != null) {
            try {
                OutputStream out = new FileOutputStream(path);
                try {
                    result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 1 : 0;
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                result = 0;
            }
        }
        if (mListener != null) {
            mListener.onVFVideoDidTakeScreenShot(result);
        }
    }
}
