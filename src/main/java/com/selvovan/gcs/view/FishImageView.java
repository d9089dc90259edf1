/*
 * Draws a sonar depth display: a vertical rule on the right edge with five depth labels, fish
 * bitmaps placed by depth, temperature and depth readouts, a history playback clock and a red
 * recording timer. setLockDeepNum sets the depth range and labels. addFish queues fish at x = 0,
 * meaning the right edge. Each doUpDateFish call moves every fish one step left and drops those
 * that have scrolled off. onDraw maps each fish's depth to a height on the rule. onLayout must run
 * before onDraw because it creates the paints and sizes that onDraw uses. The static
 * SonarStateHelper flags choose metric or imperial units, colours and which fish layers appear.
 * fishModels is guarded by Lock when it is added to or removed from, and drawFish and updataFishes
 * iterate a clone so they can run while the list changes. During recording, a ClockThread ticks
 * once a second to refresh the timer.
 */
package com.selvovan.gcs.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.selvovan.gcs.R;
import com.selvovan.gcs.model.FishModel;
import com.selvovan.gcs.model.History;
import com.selvovan.gcs.utils.SonarStateHelper;
import com.selvovan.gcs.utils.show.L;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

public class FishImageView extends View {

	private Bitmap bigFish;
	private Bitmap smallFish;
	private Bitmap normalfish;
	private Bitmap superSmallFish;
	private float num1, num2, num3, num4;
	private float RuleHeight = 0; // 标尺高度
	private float wholeWidth = 0; // 标尺宽度
	private float eachHeight = 0; // 单元刻度高度
	private float lLineLen = 0; // 单位刻度线长
	private float sLineLen = 0; // 5刻度线长
	private boolean onRecodingMode = false;

	private Paint mPaint;
	private Paint numPaint = new Paint();
	private Paint mFishPaint = new Paint();
	private float fishExtentedRate = 1.2f;

	private String n0 = "0.0", n1 = "0.0", n2 = "0.0", n3 = "0.0", n4 = "0.0";
	private float textWidth;

	private float windowRatio = 0;
	private float titleTextSize = 0;
	private float contentSize = 0;
	private Paint titlePaint;
	private Paint contentPaint;
	private String historyDate = "";
	private Float historyDuration;// 历史文件总时长
	private String endTime = "";
	private String currentTime = "";
	private Object Lock = new Object();

	private boolean historyMode = false;

	String unitName = "";

	private int tem = 0; // 温度
	private float depth = 0; // 水深
	float zeroNum;
	DecimalFormat decimalFormat = new DecimalFormat("#0.0");

	ClockThread clockThread;

	private long recodeStartTime = 0;
	private long recodeDuringTime = 0;

	public FishImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		Bitmap b1 = BitmapFactory.decodeResource(getResources(),
				R.mipmap.fish_small);
		// Each fish bitmap is enlarged by fishExtentedRate (1.2), so a 40×20 resource becomes
		// 48×24.
		smallFish = big(b1, b1.getWidth() * fishExtentedRate, b1.getHeight()
				* fishExtentedRate);

		b1 = BitmapFactory.decodeResource(getResources(),
				R.mipmap.fish_normal);
		normalfish = big(b1, b1.getWidth() * fishExtentedRate, b1.getHeight()
				* fishExtentedRate);

		// sized from the normal fish bitmap
		superSmallFish = big(BitmapFactory.decodeResource(getResources(),
				R.mipmap.samllwin_fish), b1.getWidth() * 0.5f, b1.getHeight() * 0.5f);

		b1 = BitmapFactory.decodeResource(getResources(),
				R.mipmap.fish_big);
		bigFish = big(b1, b1.getWidth() * fishExtentedRate, b1.getHeight()
				* fishExtentedRate);

		mFishPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mFishPaint.setFilterBitmap(true);
		mFishPaint.setDither(true);
	}
	
	public boolean isHistoryMode() {
		return historyMode;
	}

	public void setHistoryMode(boolean historyMode) {
		this.historyMode = historyMode;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The rule spans the full view height in four equal intervals; a 400 px tall view gives
		// eachHeight 100, sLineLen about 27.8 and lLineLen about 41.7.
		RuleHeight = getHeight();
		wholeWidth = getWidth();
		eachHeight = RuleHeight / 4;
		lLineLen = eachHeight / 2.4f;
		sLineLen = eachHeight / 3.6f;
		// One fish x step moves the fish by scaleX pixels; a 960 px wide view with screenWidth
		// 1920 gives 960/1920×3 = 1.5.
		scaleX = getWidth() / screenWidth * 3.0f;
		
		// Widths and offsets are scaled against a 1900 px reference width, so a 950 px view gives
		// a ratio of 0.5 and a 3 px stroke.
		windowRatio = wholeWidth / 1900f;
		// Paints are created only on the first layout; later layouts only resize their text below.
		if (mPaint == null) {
			mPaint = new Paint();
			mPaint.setStrokeWidth(6 * windowRatio);
			mPaint.setAntiAlias(true);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setColor(Color.WHITE);
			
			numPaint.setStrokeWidth(8);
			numPaint.setAntiAlias(true);
			numPaint.setColor(Color.WHITE);
			
			titlePaint = new Paint();
			titlePaint.setColor(Color.WHITE);
			titlePaint.setAntiAlias(true);

			contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG
					| Paint.FAKE_BOLD_TEXT_FLAG);
			contentPaint.setColor(Color.WHITE);
			contentPaint.setAntiAlias(true);
		}
		
		numPaint.setTextSize(32 * windowRatio);
		titleTextSize = eachHeight / 6.5f;
		titlePaint.setTextSize(titleTextSize);
		contentSize = eachHeight / 3.8f;
		contentPaint.setTextSize(contentSize);
		
	} 

	public void updateRuleUnit(float num0) {
		// Builds the five rule labels with one decimal place plus unitName, so a depth of 7 gives
		// "7.0". In imperial mode each value is first multiplied by SonarStateHelper.GongToBrith.
		if(SonarStateHelper.isGong) {
			n0 = String.valueOf(decimalFormat.format(num0) + unitName);
			n1 = String.valueOf(decimalFormat.format(num1) + unitName);
			n2 = String.valueOf(decimalFormat.format(num2) + unitName);
			n3 = String.valueOf(decimalFormat.format(num3) + unitName);
			n4 = String.valueOf(decimalFormat.format(num4) + unitName);
		} else {
			n0 = String.valueOf(decimalFormat.format(num0 * SonarStateHelper.GongToBrith) + unitName);
			n1 = String.valueOf(decimalFormat.format(num1 * SonarStateHelper.GongToBrith) + unitName);
			n2 = String.valueOf(decimalFormat.format(num2 * SonarStateHelper.GongToBrith) + unitName);
			n3 = String.valueOf(decimalFormat.format(num3 * SonarStateHelper.GongToBrith) + unitName);
			n4 = String.valueOf(decimalFormat.format(num4 * SonarStateHelper.GongToBrith) + unitName);
		}
	}

	public void updataTheRule() {
		updateRuleUnit(zeroNum);
	}

	public float getTem() {
		return tem;
	}

	public void setTem(int tem) {
		this.tem = tem;
	}

	public float getDepth() {
		return depth;
	}

	public void setDepth(float depth) {
		this.depth = depth;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!preparing) {
			drawFish(canvas);
		}
		// Style 1 is white-on-dark; the white branch recolours only when the paints are not
		// already white, while the other branch sets black on every frame.
		if (SonarStateHelper.color_Style == 1) {
			if(mPaint.getColor() != Color.WHITE) {
				mPaint.setColor(Color.WHITE);
				numPaint.setColor(Color.WHITE);
				contentPaint.setColor(Color.WHITE);
				titlePaint.setColor(Color.WHITE);
				if(historyPaint != null) {
					historyPaint.setColor(Color.WHITE);
				}
			}
		} else {
			mPaint.setColor(Color.BLACK);
			numPaint.setColor(Color.BLACK);
			contentPaint.setColor(Color.BLACK);
			titlePaint.setColor(Color.BLACK);
			if(historyPaint != null) {
				historyPaint.setColor(Color.BLACK);
			}
		}
		// Draws the rule's spine at the right edge, then five short ticks at the top, each quarter
		// and the bottom. The top tick sits at y = 1 so it stays inside the view.
		canvas.drawLine(wholeWidth, 0, wholeWidth, RuleHeight, mPaint);// 竖线
		canvas.drawLine(wholeWidth - sLineLen, 1, wholeWidth - 1, 1, mPaint);
		canvas.drawLine(wholeWidth - sLineLen, eachHeight, wholeWidth - 1,
				eachHeight, mPaint);
		canvas.drawLine(wholeWidth - sLineLen, eachHeight * 2, wholeWidth - 1,
				eachHeight * 2, mPaint);
		canvas.drawLine(wholeWidth - sLineLen, eachHeight * 3, wholeWidth - 1,
				eachHeight * 3, mPaint);
		canvas.drawLine(wholeWidth - sLineLen, RuleHeight, wholeWidth - 1,
				RuleHeight, mPaint);
		textWidth = numPaint.measureText(n0);
		// Labels are right-aligned 10 px left of the edge; the top label's baseline is 35×ratio
		// down, and each other label sits 20×ratio above its tick.
		canvas.drawText(String.valueOf(n0), wholeWidth - textWidth - 10,
				windowRatio * 35, numPaint);
		textWidth = numPaint.measureText(n1);
		canvas.drawText(String.valueOf(n1), wholeWidth - textWidth - 10,
				eachHeight - windowRatio * 20, numPaint);
		textWidth = numPaint.measureText(n2);
		canvas.drawText(String.valueOf(n2), wholeWidth - textWidth - 10,
				eachHeight * 2 - windowRatio * 20, numPaint);
		textWidth = numPaint.measureText(n3);
		canvas.drawText(String.valueOf(n3), wholeWidth - textWidth - 10,
				eachHeight * 3 - windowRatio * 20, numPaint);
		textWidth = numPaint.measureText(n4);
		canvas.drawText(String.valueOf(n4), wholeWidth - textWidth - 10,
				RuleHeight - windowRatio * 20, numPaint);
			
		float space = eachHeight / 5;
		float dPaddTop = titleTextSize /3;
		float fPaddTop = titleTextSize / 2;
		float fPaddTop2 = contentSize / 2;
		float addHeight = 0;
		// Readouts are pushed down by 0.42 of a rule interval only when the view is hosted by that
		// activity class.
		if("com.selvovan.gcs.ui.aty.ship.ShipMainActivity".equals(this.getContext().getClass().getName())){
			addHeight = eachHeight * 0.42f;
		}
		float titleY = space + fPaddTop;
		float textHeight1 = titleY + addHeight;
		float contentY = space + titleY + fPaddTop2 + addHeight;
		float unitY = space + titleY + dPaddTop + addHeight;
		canvas.drawText(getResources().getText(R.string.text_temperature).toString(), wholeWidth * 0.65f, textHeight1, titlePaint);
		canvas.drawText(getResources().getText(R.string.ray_sonar_depth).toString(), wholeWidth * 0.8f, textHeight1, titlePaint);
		
		
		// A temperature of exactly 0 is shown as N/A; otherwise, for example, 25 appears as 25.0
		// in metric or 77.0 in imperial.
		if (tem != 0) {
			if(SonarStateHelper.isGong) {
				canvas.drawText(String.valueOf(decimalFormat.format(tem)), wholeWidth * 0.65f, contentY, contentPaint);
			} else {
				canvas.drawText(String.valueOf(decimalFormat.format(getFahrenheit(tem))), wholeWidth * 0.65f, contentY, contentPaint);
			}
		} else {
			canvas.drawText("N/A", wholeWidth * 0.65f, contentY, contentPaint);
		}
		
		// Depth also shows N/A while preparing, matching drawFish, which is skipped then.
		if (depth != 0 && !preparing) {
			if(SonarStateHelper.isGong) {
				canvas.drawText(String.valueOf(decimalFormat.format(depth)), wholeWidth * 0.8f, contentY, contentPaint);
			} else {
				canvas.drawText(String.valueOf(decimalFormat.format(getFeetByMetre(depth))), wholeWidth * 0.8f, contentY, contentPaint);
			}
		} else {
			canvas.drawText("N/A", wholeWidth * 0.8f, contentY, contentPaint);
		}
		
		// Unit labels are offset by the width of "00.0" in the content font rather than by the
		// width of the value actually drawn.
		float temLen = contentPaint.measureText("00.0");
		float uLen = contentPaint.measureText("00.0");
		if(SonarStateHelper.isGong) {
			canvas.drawText("\u00b0C", wholeWidth * 0.656f + uLen, unitY, titlePaint);
		} else {
			canvas.drawText("\u00b0F", wholeWidth * 0.656f + uLen, unitY, titlePaint);
		}
		
		if(SonarStateHelper.isGong) {
			canvas.drawText("m", wholeWidth * 0.806f + temLen, unitY, titlePaint);
		} else {
			canvas.drawText("ft", wholeWidth * 0.806f + temLen, unitY, titlePaint);
		}
		
		if (isHistoryMode()) {
			if(historyPaint == null) {
				historyPaint= new Paint(); 
				historyPaint.setTextSize(eachHeight/4);
				historyPaint.setColor(Color.WHITE);
				historyPaint.setAntiAlias(true);
			}
			// The history clock reads currentTime followed directly by endTime, for example
			// "00:10/12:00"; while preparing it shows "00:00/" instead of the current time.
			if (!TextUtils.isEmpty(historyDate)) {
				float testX = wholeWidth/7.8f;
				if (preparing) {
					canvas.drawText("00:00/", testX,
							eachHeight * 3.5f, historyPaint);
				} else {
					canvas.drawText(currentTime,  testX,
							eachHeight * 3.5f, historyPaint);
				}
				float len = historyPaint.measureText(currentTime);
				canvas.drawText(endTime, testX + len,
						eachHeight * 3.5f, historyPaint);
				canvas.drawText(historyDate, wholeWidth*0.6f,
						eachHeight * 3.5f, historyPaint);
			}
		}
		
		if(onRecodingMode) {
			// Nothing is drawn until the clock's first tick sets the start time, about one second
			// after recording begins.
			if(recodeStartTime == 0) {
				return;
			}
			long during = recodeDuringTime - recodeStartTime;
			SimpleDateFormat formmater = new SimpleDateFormat("mm:ss");
			formmater.setTimeZone(TimeZone.getTimeZone("UTC"));
			// The duration is formatted as a UTC time, so milliseconds read as elapsed minutes and
			// seconds; 75000 ms gives "01:15".
			String text = formmater.format(during);
			if(recodePaint == null) {
				recodePaint= new Paint(); 
				recodePaint.setTextSize(eachHeight/4);
				recodePaint.setAntiAlias(true);
				recodePaint.setColor(Color.RED);
			}
			canvas.drawText(text,  wholeWidth/7.5f,
					eachHeight * 3.5f - 25, recodePaint);
			// The red dot is drawn just left of the timer text as a recording indicator.
			canvas.drawCircle(wholeWidth/7.6f - 20, eachHeight * 3.5f - (eachHeight / 4)/2 - 15, 8, recodePaint);
		}
	}

	/**
	 * Returns false when history is null or its time text does not parse. On a false return,
	 * historyDate has already been updated but endTime has not.
	 */
	public boolean setHistory(History history) {
		boolean result = false;
		if(history == null) {
			return false;
		}
		String time = "";
		this.historyDate = history.Date;
		this.historyDate += "  " + history.clock;
		time = history.time;
		try {
			// The time text must start with the minute count before "mins"; "12mins" gives
			// 12×60000 = 720000 ms, shown as "12:00".
			historyDuration = Float.valueOf(time.split("mins")[0])*1000*60;
			SimpleDateFormat formmater = new SimpleDateFormat("mm:ss");
			formmater.setTimeZone(TimeZone.getTimeZone("UTC"));
			endTime = formmater.format(historyDuration);
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Each line stands for 1/8 s, so 80 lines gives 10000 ms, shown as "00:10/", capped at the
	 * history duration. This needs historyDuration set by an earlier setHistory that got past the
	 * null check.
	 */
	public void updateTheLineCount(int lineCount) {
		float result = (lineCount/8f)*1000;
		if(result > historyDuration) {
			result = historyDuration;
		}
		SimpleDateFormat formmater = new SimpleDateFormat("mm:ss");
		formmater.setTimeZone(TimeZone.getTimeZone("UTC"));
		currentTime = formmater.format(result) + "/";
		postInvalidate();
	}
	
	public void drawFish(Canvas canvas) {
		// Works on a copy so that additions and removals made on other threads do not disturb this
		// loop.
		ArrayList<FishModel> temps = (ArrayList<FishModel>) fishModels.clone();
		for (int i = 0; i < temps.size(); i++) {
			FishModel fish = null;
			try {
				fish = temps.get(i);
			} catch (Exception e) {
			}
			if (fish != null) {
				float deepTemp = fish.getDeep();
				// A fish's stored x counts steps from the right edge; for example, x = 10 with
				// scaleX 1.5 draws it 15 px left of the right edge.
				float x = getWidth() - (fish.getX() * scaleX);
				deepTemp -= zeroNum;
				// Fish at or above the rule's top depth are skipped, as are all fish when the
				// range is empty (num4 ≤ zeroNum, as after clearTheDeepNum).
				if(deepTemp <= 0) {
					continue;
				}
				float count = num4 - zeroNum;
				if(count <= 0) {
					continue;
				}
				// Depth is scaled linearly onto the rule; with range 2–22, a fish at 12 m lands at
				// half the height, then is raised 25 px.
				float y = (deepTemp) * RuleHeight / count;
				y -= 25;
				fish.setY(y);
				int type = fish.getType();
				if(SonarStateHelper.DrawFish) {
					if (type == 1) {
						canvas.drawBitmap(smallFish, x, y, mFishPaint);
					} else if (type == 2) {
						// Medium fish use the half-size bitmap on views 1000 px wide or narrower.
						if(getWidth() > 1000) {
							canvas.drawBitmap(normalfish, x, y, mFishPaint);
						} else {
							canvas.drawBitmap(superSmallFish, x, y, mFishPaint);
						}
					} else if (type == 3) {
						canvas.drawBitmap(bigFish, x, y, mFishPaint);
					}
				}
				if(SonarStateHelper.DrawFishDeep) {
					String text = decimalFormat.format(fish.getDeep()) + "m";
					if(!SonarStateHelper.isGong) {
						text = decimalFormat.format(fish.getDeep() * SonarStateHelper.GongToBrith) + "ft";
					}
					canvas.drawText(text, x, y-15, numPaint);
				}
			}
		}
	}

	private Paint recodePaint;
	ArrayList<FishModel> fishModels = new ArrayList<FishModel>();
	
	boolean preparing = false;
	/**
	 * New fish start at x = 0, the right edge, and are added under Lock because drawing and
	 * updating clone the list from other calls.
	 */
	public void addFish(int type, float rightEdge, float deep) {
		FishModel model = new FishModel(type, 0, deep);
		synchronized (Lock) {
			fishModels.add(model);
		}
	}
	
	float scaleX;
	/**
	 * Shifts each fish's stored x down by scaleX, iterating the live list rather than a clone.
	 */
	public void updataFishes2() {
		Iterator<FishModel> it = fishModels.iterator();
		if (fishModels.size() > 0) {
			while (it.hasNext()) {
				FishModel model = it.next();
				float x = model.getX();
				x -= scaleX;
				model.setX(x);
				if (x <= 0) {
					if (fishModels.contains(model)) {
					}
				}
			}
		}
	}
	
	float screenWidth = 0;

	public void setScreenWidth(int width) {
		this.screenWidth = width;
	}

	public void updataFishes() {

		ArrayList<FishModel> temps = (ArrayList<FishModel>) fishModels.clone();
		if (temps.size() > 0) {
			for (int i = 0; i < temps.size(); i++) {
				FishModel model = temps.get(i);
				float x = model.getX();
				x += 1;
				model.setX(x);
				// A fish is removed once it is a full big-fish width past the left edge; with
				// width 1000, scaleX 2 and a 60 px bitmap, that happens at x ≥ 530.
				if (getWidth() - (x * scaleX) + bigFish.getWidth() <= 0 && fishModels.contains(model)) {
					synchronized (Lock) {
						fishModels.remove(model);
					}
				}
			}
		}
	}

	/**
	 * Resizes with a scale matrix and filtering, so the result has the requested width and height;
	 * for example, 40×20 to 48×24 uses factors of 1.2.
	 */
	public Bitmap big(Bitmap bitmap, float width, float height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleW = width/w;
		float scaleH = height/h;
		matrix.postScale(scaleW, scaleH);
		Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return newbmp;
	}
	
	public void doUpDateFish() {
		// Fish are advanced and redrawn only when any exist, so an empty list causes no extra
		// redraws.
		if (fishModels.size() > 0) {
			updataFishes();
			postInvalidate();
		}
	}
	/**
	 * 设置最大的深度，参数为 最大和最小值 需要根据这个设定关联标
	 * 
	 * @param zero
	 * @param four
	 */
	public void setLockDeepNum(float zero, float four) {
		// Splits the range into four equal steps; setLockDeepNum(2, 22) gives labels 2, 7, 12, 17
		// and 22.
		this.zeroNum = zero;
		float count = (four - zero) / 4f;
		num1 = zero + count;
		num2 = zero + count * 2;
		num3 = zero + count * 3;
		num4 = four;
		updateRuleUnit(zero);
		postInvalidate();
	}

	public void clearTheDeepNum() {
		// A zero range makes drawFish skip every fish and resets all labels to "0.0" plus the
		// unit.
		zeroNum = 0;
		num1 = 0;
		num2 = 0;
		num3 = 0;
		num4 = 0;
		updateRuleUnit(zeroNum);
		postInvalidate();
	}

	public void startAnimation(float deep) {
		// Animates 0 to 0 over 300 ms purely to call postInvalidate on each animation frame; the
		// deep argument does not affect it.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0);
		valueAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
						postInvalidate();
					}
				});
		valueAnimator.setDuration(300);
		valueAnimator.start();
	}

	public void clearTheFish() {
		fishModels.clear();
		postInvalidate();
	}

	private float getFahrenheit(int tem) {
		// Standard Celsius to Fahrenheit, for example 25 → 77.
		return ((float) (tem - 0) * 1.8f) + 32;
	}

	private float getFeetByMetre(float metre) {
		// One foot is 0.3048 m, so 3 m gives about 9.84 ft.
		return metre / 0.3048f;
	}

	public void setPrepareing(boolean result) {
		this.preparing = result;
	}

	public interface HistoryWrongListener {
		public void historyisWrong();
	}

	HistoryWrongListener historyWrongListener;

	public void setHistoryWrongListener(HistoryWrongListener listener) {
		this.historyWrongListener = listener;
	}

	public void setRecodeingMode(boolean result) {
		L.w("recode", "setRecodeingMode true");
		onRecodingMode = result;
		// Turning recording off interrupts the clock, whose finish callback then clears the thread
		// and the timer state. Turning it on starts a thread only if none exists, so repeated
		// calls share one clock.
		if(!onRecodingMode) {
			if(clockThread != null) {
				clockThread.interrupt();
			}
		} else {
			if(clockThread == null) {
				clockThread = new ClockThread();
				
				clockThread.setListener(listener);
				clockThread.start();
			}
		}
	}
	
	ClockListener listener = new ClockListener() {
		
		@Override
		public void updata() {
			// Runs on the clock thread; the first tick fixes the start time, and every tick
			// advances the end time and requests a redraw.
			if(recodeStartTime == 0) {
				recodeStartTime = System.currentTimeMillis();
			}
			recodeDuringTime = System.currentTimeMillis();
			postInvalidate();
		}
		
		@Override
		public void finish() {
			// Clearing clockThread lets a later setRecodeingMode(true) start a new clock, and
			// zeroing the times hides the timer until the next first tick.
			clockThread.setListener(null);
			clockThread = null;
			recodePaint = null;
			recodeDuringTime = 0;
			recodeStartTime = 0;
		}
	};
	
	private Paint historyPaint;
	
	/**
	 * Loops once a second until interrupted. An interrupt, whether during sleep or before the loop
	 * starts, ends the loop and calls finish.
	 */
	private static class ClockThread extends Thread {
		public ClockListener listener;
		public void setListener(ClockListener listener) {
			this.listener = listener;
		}
		
		@Override
		public void run() {
			super.run();
			try {
				if(isInterrupted()) {
					throw new InterruptedException();
				} else {
					while (true) {
						sleep(1000);
						if(listener != null) {
							listener.updata();
						}
					}
				}
			} catch (InterruptedException e) {
				if(listener != null) {
					listener.finish();
				}
			}
		}
	}
	
	protected interface ClockListener {
		void updata();
		void finish();
	}
}
