package brilelio.fishfinder;

/**
 * Numeric choices for a SeekView: the values mNumMin, mNumMin+mNumStep, ... up to mNumMax.
 * Position n of the SeekView stands for mNumMin + n*mNumStep; only values inside the visible
 * window mVisableMin..mVisableMax can be chosen.
 */
public class SeekNumItem {
	public float mNumMin;
	public float mNumMax;
	public float mNumStep;
	public float mVisableMin;
	public float mVisableMax;
	/** Digits shown after the decimal point. */
	public int mKeepDot;
	/** Unit appended to the number, or null. */
	public String mUnit;
	/** Text shown instead of the value 0, or null. */
	public String mZeroText;

	public SeekNumItem(float min, float max, float step, String unit, String zeroText) {
		mNumMin = min;
		mNumMax = max;
		mNumStep = step;
		mVisableMin = min;
		mVisableMax = max;
		mKeepDot = 0;
		mUnit = unit;
		mZeroText = zeroText;
	}

	/** Position of the nearest value to v. */
	int positionOf(float v) {
		return Math.round((v - mNumMin) / mNumStep);
	}

	float valueAt(int position) {
		return mNumMin + position * mNumStep;
	}

	String textAt(int position) {
		float v = valueAt(position);
		if (mZeroText != null && Math.abs(v) < mNumStep / 2) {
			return mZeroText;
		}
		String text = (mKeepDot > 0) ? String.format("%." + mKeepDot + "f", v) : String.valueOf(Math.round(v));
		return (mUnit != null) ? text + mUnit : text;
	}
}
