package brilelio.fishfinder;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Sounds the sonar's alarms (fish, shallow water, low battery). The sonar library raises them
 * through alarm(int) once a screen has armed the service with setContext; onDestroy silences it.
 */
public class AlarmService {

	public static final int ALARM_FISH = 1;
	public static final int ALARM_DEPTH = 2;
	public static final int ALARM_VOLTAGE = 3;

	private static Context sContext;
	private static ToneGenerator sTone;

	public static synchronized void setContext(Context context) {
		sContext = context;
	}

	public static synchronized void onDestroy() {
		if (sTone != null) {
			sTone.stopTone();
			sTone.release();
			sTone = null;
		}
		sContext = null;
	}

	/** Plays the tone of the alarm; returns false while no screen has armed the service. */
	public static synchronized boolean alarm(int type) {
		if (sContext == null) return false;
		if (sTone == null) {
			sTone = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
		}
		int tone;
		if (type == ALARM_FISH) tone = ToneGenerator.TONE_PROP_BEEP2;
		else if (type == ALARM_DEPTH) tone = ToneGenerator.TONE_CDMA_HIGH_L;
		else tone = ToneGenerator.TONE_SUP_ERROR;
		return sTone.startTone(tone, 600);
	}
}
