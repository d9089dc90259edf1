package com.selvovan.gcs.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the product logo animations of the fly tab frame by frame. The resource is an
 * animation-list; its frames are read from the XML and set on the ImageView one after the other
 * (each for its android:duration), so the frames are never all held in memory at once. A resource
 * that is a plain image is simply shown. onStart runs before the first frame, onComplete after the
 * last (either may be null).
 */
public class AircraftAnimation {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView,
                                                 final Runnable onStart, final Runnable onComplete) {
        Context context = imageView.getContext();
        final List<int[]> frames = new ArrayList<>();
        if ("xml".equals(typeOf(context, resourceId))) {
            try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        int drawable = parser.getAttributeResourceValue(ANDROID_NS, "drawable", 0);
                        int duration = parser.getAttributeIntValue(ANDROID_NS, "duration", 0);
                        if (drawable != 0) {
                            frames.add(new int[]{drawable, duration});
                        }
                    }
                    event = parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (onStart != null) {
            onStart.run();
        }
        if (frames.isEmpty()) {
            imageView.setImageResource(resourceId);
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private int index;

            @Override
            public void run() {
                int[] frame = frames.get(index);
                imageView.setImageResource(frame[0]);
                index++;
                if (index < frames.size()) {
                    handler.postDelayed(this, frame[1]);
                } else if (onComplete != null) {
                    handler.postDelayed(onComplete, frame[1]);
                }
            }
        });
    }

    private static String typeOf(Context context, int resourceId) {
        android.util.TypedValue value = new android.util.TypedValue();
        context.getResources().getValue(resourceId, value, true);
        return value.string != null && value.string.toString().endsWith(".xml") ? "xml" : "image";
    }
}
