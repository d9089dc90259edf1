/*
 * Wraps a SoundPool that preloads four raw sound clips under small integer keys and plays one clip
 * at a time. The constructor builds the pool and loads the clips. playAudio stops the stream it
 * started last before playing the requested key, and stopPlay stops it without playing anything
 * new. soundID holds the current stream, with 0 meaning none.
 */
package com.selvovan.gcs.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.selvovan.gcs.R;

import java.util.HashMap;

@SuppressLint("NewApi")
public class AudioUtil {

	private SoundPool mSoundPoll;

	private int soundID = 0;

	private float leftVolume = 1.0f;
	private float rightVolume = 1.0f;
	private int priority = 0;
	private int loop = 0;
	private float rate = 1.0f;

	/**
	 * Maps a caller's key to the sample id returned by SoundPool.load. Putting the same key again
	 * replaces the earlier sample.
	 */
	HashMap<Integer, Integer> resIds = new HashMap<Integer, Integer>();
	private Context context;
	
    public AudioUtil(Context context) {
        this.context = context;

        // API levels above 21 use the Builder with audio attributes, and older levels use the
        // legacy constructor. Both allow up to five streams.
        if (Build.VERSION.SDK_INT > 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
            // 最大播放的音频数量（多个音同时播放，这里最多同时播放5个）
            mSoundPoll = new SoundPool.Builder().setMaxStreams(5)
                    .setAudioAttributes(audioAttributes).build();
        } else {
            mSoundPoll = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
        }
        
        addAudioFile(1,R.raw.camera_audio);//相机拍照
        addAudioFile(2,R.raw.record_start);//开始录像
        addAudioFile(3,R.raw.record_end);//停止录像
        
        addAudioFile(4,R.raw.obstacle03);//视觉 避障
    }

    public void addAudioFile(int sourseId, int resid) {
        resIds.put(sourseId,
                mSoundPoll.load(context, resid, 1)); // 第三个参数为播放优先级
    }

    public void playAudio(int sourseId) {
        if (soundID != 0) {
        	mSoundPoll.stop(soundID);
        	soundID = 0;
        }
        // An unknown key makes resIds.get return null, and unboxing that into play's int parameter
        // throws NullPointerException. play returns 0 on failure, which leaves soundID meaning no
        // stream.
        soundID = mSoundPoll.play(resIds.get(sourseId), leftVolume, rightVolume,
                priority, loop, rate);
    }

    /**
     * 设置音频重复播放次数 ，-1表示播放音频直到调用stop()函数。0表示播放一次，1表示两次
     * 
     * @param loop
     */
    public void setLoop(int loop) {
        this.loop = loop;
    }

    // 停止播放
    public void stopPlay() {
        if (soundID != 0) {
            mSoundPoll.stop(soundID);
            soundID = 0;
        }
    }

    // 释放所有播放的资源
    public void release() {
    	mSoundPoll.release();
    }
	
}
