/*
 * Loads a fixed set of raw sounds into a SoundPool at construction, keyed by small integer ids,
 * then plays, loops, stops and releases them. Playback is ignored until at least one sound has
 * finished loading.
 */
package com.selvovan.gcs.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.selvovan.gcs.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AudioUtil {

    private int soundID = 0;
    // 左耳道音量［0~1］
    private float leftVolume = 1;
    // 右耳道音量［0~1］
    private float rightVolume = 1;
    // 播放的优先级
    private int priority = 0;
    //循环播放次数 [0 is no-loop, -1 is loop forever]
    private int loop = 0;
//播放速率 [0.5-2.0]
    private float rate = 1.0f;
    private boolean complete = false;
    HashMap<Integer,Integer> resIds = new HashMap<Integer, Integer>();
    List<Integer> pool = Collections.synchronizedList(new LinkedList<Integer>());
    private Context context;

    public AudioUtil(Context context) {
        this.context = context;
        // Above API 21 the builder path allows 8 simultaneous streams; otherwise the legacy
        // constructor allows 5.
        if (Build.VERSION.SDK_INT > 21) {//安卓5.0以上Api
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build();
            mSoundPoll = new SoundPool.Builder()
                    .setMaxStreams(8)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            mSoundPoll = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
        }
        addAudioFile(1, R.raw.camera_audio);
        addAudioFile(2, R.raw.record_start);
        addAudioFile(3, R.raw.record_end);
        addAudioFile(4, R.raw.obstacle03);
        addAudioFile(5, R.raw.alarmablout_depth);
        addAudioFile(6, R.raw.alarmablout_fish);
        // Ids 5 and 7 load the same resource, giving two separate sound ids for it.
        addAudioFile(7, R.raw.alarmablout_depth);
        // The flag is set when any one sound finishes loading, not when all seven have.
        mSoundPoll.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                complete = true;

            }
        });

    }

    private SoundPool mSoundPoll;

    /**
     * Reusing an id replaces its mapping; loading is asynchronous, so the new sound is playable
     * only once it completes.
     */
    public void addAudioFile(int id, int resId) {
        int soundId = mSoundPoll.load(context, resId, 1);
        resIds.put(id, soundId);
    }

    /**
     * Uses the shared volume, priority, loop and rate fields, so setLoop must be called before
     * play; only the latest stream id is kept for stopPlay.
     */
    public void play(int id) {
        if (complete) {
            soundID = mSoundPoll.play(resIds.get(id), leftVolume, rightVolume, priority, loop, rate);
        }

    }

    public void setLoop(int l) {
        loop = l;
    }

    /**
     * Stops only the most recently started stream; 0 means no stream is tracked.
     */
    public void stopPlay() {
        if (soundID != 0) {
            mSoundPoll.stop(soundID);
            soundID =0;
        }
    }

    /**
     * After release the SoundPool cannot be used again, so this instance must be discarded.
     */
    public void release() {
        mSoundPoll.release();
        if (pool!=null&&pool.size()>0){
            pool.clear();
        }

    }
}
