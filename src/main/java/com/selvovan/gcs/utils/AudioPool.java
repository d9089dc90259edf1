/*
 * Holds one process-wide synchronized list of integer ids, added at the tail and read from either
 * end.
 */
package com.selvovan.gcs.utils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AudioPool {

    private static volatile AudioPool mInstance = null;
    /**
     * Double-checked locking; volatile on mInstance makes other threads see a fully constructed
     * instance.
     */
    public static AudioPool getIntance() {
        if (mInstance == null) {
            synchronized (AudioPool.class) {
                if (mInstance == null) {
                    mInstance = new AudioPool();
                }
            }
        }
        return mInstance;
    }

    private AudioPool() {
    }

    List<Integer> pool = Collections.synchronizedList(new LinkedList<Integer>());
    public synchronized void addAudio(int id){
        pool.add(id);
    }

    /**
     * Returns 0 for an empty list, which callers cannot tell apart from a stored id 0.
     */
    public synchronized int getHead(){
        if (pool.size() >0){
            return pool.get(0);
        }else {
            return 0;
        }

    }
    public synchronized int getTail(){
        if (pool.size() >0){
            return pool.get(pool.size() -1);
        }else {
            return 0;
        }

    }

    /**
     * Returns the live list, so changes through it affect the pool; iterating it needs
     * synchronized on the list, as Collections.synchronizedList requires.
     */
    public synchronized List<Integer> getList(){
        return pool;
    }

}
