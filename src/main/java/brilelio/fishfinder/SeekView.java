package brilelio.fishfinder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Picker of one value out of a list of texts or a SeekNumItem range: "<" value ">". The arrows
 * step through the choices and report the new position; setting data or a selection from code
 * reports nothing.
 */
public class SeekView extends LinearLayout implements View.OnClickListener {

	public interface OnSelectedItemChangedListener {
		void onSelectedItemChanged(int index);
	}

	private final TextView mPrev;
	private final TextView mValue;
	private final TextView mNext;
	private OnSelectedItemChangedListener mListener;
	private Object mData;
	private int mFirst;
	private int mLast = -1;
	private int mSelected;

	public SeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		mPrev = arrow(context, "<");
		mValue = new TextView(context);
		mValue.setGravity(Gravity.CENTER);
		mValue.setMinEms(5);
		mValue.setTextColor(Color.BLACK);
		mNext = arrow(context, ">");
		addView(mPrev);
		addView(mValue);
		addView(mNext);
	}

	private TextView arrow(Context context, String text) {
		TextView v = new TextView(context);
		v.setText(text);
		v.setTextSize(20);
		v.setPadding(24, 4, 24, 4);
		v.setTextColor(Color.BLUE);
		v.setOnClickListener(this);
		return v;
	}

	public void setOnItemChangeListener(OnSelectedItemChangedListener listener) {
		mListener = listener;
	}

	public void setSeekData(Object data, int selected) {
		mData = data;
		if (data instanceof SeekNumItem) {
			SeekNumItem num = (SeekNumItem) data;
			mFirst = Math.max(0, num.positionOf(num.mVisableMin));
			mLast = Math.min(num.positionOf(num.mNumMax), num.positionOf(num.mVisableMax));
		} else if (data instanceof List) {
			mFirst = 0;
			mLast = ((List<?>) data).size() - 1;
		} else {
			mFirst = 0;
			mLast = -1;
		}
		setSelection(selected);
	}

	public void setSelection(int selected) {
		if (mLast >= mFirst) {
			selected = Math.max(mFirst, Math.min(mLast, selected));
		}
		mSelected = selected;
		mValue.setText(textAt(selected));
	}

	private String textAt(int position) {
		if (mData instanceof SeekNumItem) {
			return ((SeekNumItem) mData).textAt(position);
		}
		if (mData instanceof List && position >= 0 && position < ((List<?>) mData).size()) {
			return String.valueOf(((List<?>) mData).get(position));
		}
		return "";
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		int color = enabled ? Color.BLUE : Color.LTGRAY;
		mPrev.setTextColor(color);
		mNext.setTextColor(color);
		mValue.setTextColor(enabled ? Color.BLACK : Color.GRAY);
	}

	@Override
	public void onClick(View v) {
		if (!isEnabled() || mLast < mFirst) return;
		int next = mSelected + (v == mPrev ? -1 : 1);
		if (next < mFirst || next > mLast) return;
		setSelection(next);
		if (mListener != null) {
			mListener.onSelectedItemChanged(next);
		}
	}
}
