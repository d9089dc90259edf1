package brilelio.fishfinder;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Splits raw touch events into down, pointer down/up, move, up and cancel callbacks, as the sonar
 * chart needs them for one- and two-finger gestures.
 */
public class MyGestureDetector {

	/**
	 * Callbacks of MyGestureDetector. Each returns true when it consumed the event; this base
	 * consumes nothing.
	 */
	public static class MySimpleOnGestureListener {
		public boolean onDown(MotionEvent e) { return false; }
		public boolean onPointerDown(MotionEvent e) { return false; }
		public boolean onMove(MotionEvent e) { return false; }
		public boolean onPointerUp(MotionEvent e) { return false; }
		public boolean onUp(MotionEvent e) { return false; }
		public boolean onCancel(MotionEvent e) { return false; }
	}

	private final MySimpleOnGestureListener mListener;

	public MyGestureDetector(Context context, MySimpleOnGestureListener listener) {
		mListener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return mListener.onDown(event);
		case MotionEvent.ACTION_POINTER_DOWN:
			return mListener.onPointerDown(event);
		case MotionEvent.ACTION_MOVE:
			return mListener.onMove(event);
		case MotionEvent.ACTION_POINTER_UP:
			return mListener.onPointerUp(event);
		case MotionEvent.ACTION_UP:
			return mListener.onUp(event);
		case MotionEvent.ACTION_CANCEL:
			return mListener.onCancel(event);
		default:
			return false;
		}
	}
}
