package com.selvovan.gcs.view.photoalbum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from local files in ImageViews: each file is decoded on a worker thread at about
 * the size of its view, kept in a memory cache, and set on the view unless the view was given
 * another file meanwhile. Waiting files are decoded first-in-first-out or, with LIFO, newest first
 * (the rows just scrolled into view).
 */
public class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader mInstance;

    private final LruCache<String, Bitmap> mLruCache;
    private final ExecutorService mThreadPool;
    private final LinkedList<Runnable> mTasks = new LinkedList<>();
    private final Type mType;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threadCount, Type type) {
        mType = type;
        mThreadPool = Executors.newFixedThreadPool(threadCount);
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /** The one loader; the thread count and order of the first call hold. */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (mInstance == null) {
            mInstance = new ImageLoader(threadCount, type);
        }
        return mInstance;
    }

    public void loadImage(final String path, final ImageView imageView) {
        imageView.setTag(path);
        Bitmap cached = mLruCache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final int[] size = targetSize(imageView);
        synchronized (mTasks) {
            mTasks.add(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(path, size[0], size[1]);
                    if (bitmap == null) {
                        return;
                    }
                    mLruCache.put(path, bitmap);
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (path.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable task;
                synchronized (mTasks) {
                    task = mType == Type.FIFO ? mTasks.pollFirst() : mTasks.pollLast();
                }
                if (task != null) {
                    task.run();
                }
            }
        });
    }

    /** The view's size, or the screen's while the view has none yet. */
    private static int[] targetSize(ImageView imageView) {
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : metrics.widthPixels;
        int height = imageView.getHeight() > 0 ? imageView.getHeight() : metrics.heightPixels;
        return new int[]{width, height};
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
