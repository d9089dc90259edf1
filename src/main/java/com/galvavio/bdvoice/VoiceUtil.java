package com.galvavio.bdvoice;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Voice prompts through the phone's text-to-speech engine.
 */
public class VoiceUtil implements TextToSpeech.OnInitListener {

    private static VoiceUtil instance;
    private TextToSpeech tts;
    private boolean ready;

    public VoiceUtil(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    public static synchronized VoiceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceUtil(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
    }

    public void speak(String text) {
        if (ready && text != null) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
    }

    /** Stops the prompt being spoken and drops the queued ones. */
    public void stop() {
        tts.stop();
    }

    /** The engine has no paused prompt to go on with; new prompts are spoken as they come. */
    public void resume() {
    }

    public void destroy() {
        tts.shutdown();
        ready = false;
        instance = null;
    }
}
