package com.selvovan.gcs.Texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The sonar picture: every echo line the sonar sends (an aa 55 frame whose samples follow the
 * 11-byte head, one sample per 10 cm, so 800 samples cover 80 m and 500 cover 50 m) becomes one
 * column, coloured by echo strength, the newest on the right. Each line is searched for the bottom
 * and for fish; lines can be recorded to a history file ("date clock.txt", renamed to
 * "date clock minutes lines.txt" when the recording stops) and such files played back.
 */
public class SonarTextureRender {

    private static final int HEAD = 11;
    private static final float SAMPLES_PER_METRE = 10f;
    private static final int ROWS = 300;
    private static final int DEFAULT_COLUMNS = 600;
    /** Mean strength over BOTTOM_WINDOW samples that counts as the bottom. */
    private static final int BOTTOM_LEVEL = 120;
    private static final int BOTTOM_WINDOW = 20;
    /** The surface echo right under the transducer is never bottom or fish. */
    private static final int SURFACE_MIN = 5;
    private static final int SURFACE_LEVEL = 100;
    private static final int MAX_FISH = 10;
    private static final float FULL_RANGE = 80f;

    private int columns = DEFAULT_COLUMNS;
    private int[] pixels = new int[DEFAULT_COLUMNS * ROWS];
    private float[] depths = new float[DEFAULT_COLUMNS];
    private int next;
    private int filled;
    private int sinceShot;

    private float deep;
    private float scaleY = 1f;
    private boolean manual;
    private float lockUp;
    private float lockDown = FULL_RANGE;
    private boolean preparing;
    private boolean history;
    private int background = Color.BLACK;

    private BufferedWriter recorder;
    private File recordFile;
    private long recordStart;
    private int recordLines;

    private Runnable onFrame;
    private Bitmap frame;

    void setOnFrameListener(Runnable onFrame) {
        this.onFrame = onFrame;
    }

    /**
     * Takes one echo frame (samples from byte 11, len of them), draws its column and fills
     * lineData with the strengths after the gain of the sensitivity (for the raw signal view).
     * droplet receives, for each fish, its size in samples and its depth in cm. isFullDate[0] turns
     * true each time a screen width of new columns has been drawn.
     *
     * @return 1 when fish were found, 11 when no bottom is in range, else 0
     */
    public synchronized int lineUpdata(byte[] lineData, byte[] data, int[] droplet, int sensivity,
                                       boolean[] isFullDate, int colorStyle, int len) {
        if (data == null || len <= 0) {
            return 0;
        }
        len = Math.min(len, data.length - HEAD);
        if (len <= 0) {
            return 0;
        }
        int fish = analyse(data, len, sensivity, colorStyle, lineData, droplet);
        if (recorder != null) {
            record(data, len);
        }
        sinceShot++;
        if (isFullDate != null && isFullDate.length > 0) {
            isFullDate[0] = sinceShot >= columns;
            if (isFullDate[0]) {
                sinceShot = 0;
            }
        }
        frameDone();
        if (deep == 0) {
            return 11;
        }
        return fish > 0 ? 1 : 0;
    }

    /**
     * Plays back one recorded line: same work as lineUpdata; fishInfo receives the fish depths in
     * metres.
     */
    public synchronized void readHistory(byte[] lineData, String str, int sensivity, float[] fishInfo,
                                         int colorStyle) {
        if (str == null || str.length() <= 22) {
            return;
        }
        String[] hex = str.substring(22).trim().split(" ");
        byte[] data = new byte[hex.length];
        try {
            for (int i = 0; i < hex.length; i++) {
                data[i] = (byte) Integer.parseInt(hex[i], 16);
            }
        } catch (NumberFormatException e) {
            return;
        }
        int len = data.length - HEAD;
        if (len <= 0) {
            return;
        }
        int[] droplet = new int[2 * MAX_FISH];
        int fish = analyse(data, len, sensivity, colorStyle, lineData, droplet);
        if (fishInfo != null) {
            Arrays.fill(fishInfo, 0);
            for (int i = 0; i < fish && i < fishInfo.length; i++) {
                fishInfo[i] = droplet[2 * i + 1] / 100f;
            }
        }
        frameDone();
    }

    private int analyse(byte[] data, int len, int sensivity, int colorStyle, byte[] lineData, int[] droplet) {
        float gain = 0.4f + sensivity / 100f * 1.2f;
        int noise = Math.max(0, (100 - sensivity) * 255 / 400);
        int surface = SURFACE_MIN;
        while (surface < len && (data[HEAD + surface] & 0xff) >= SURFACE_LEVEL) {
            surface++;
        }
        int bottom = -1;
        for (int i = surface; i < len && bottom < 0; i++) {
            if ((data[HEAD + i] & 0xff) < BOTTOM_LEVEL) {
                continue;
            }
            int n = Math.min(BOTTOM_WINDOW, len - i);
            if (n < 3) {
                break;
            }
            int sum = 0;
            for (int k = 0; k < n; k++) {
                sum += data[HEAD + i + k] & 0xff;
            }
            if (sum / n >= BOTTOM_LEVEL) {
                bottom = i;
            }
        }
        deep = bottom < 0 ? 0 : bottom / SAMPLES_PER_METRE;

        int fishLevel = 255 - sensivity * 6 / 5;
        int fish = 0;
        if (droplet != null) {
            Arrays.fill(droplet, 0);
        }
        int end = bottom < 0 ? len : bottom - 2;
        int start = -1;
        for (int i = surface; i <= end; i++) {
            boolean strong = i < end && (data[HEAD + i] & 0xff) >= fishLevel;
            if (strong && start < 0) {
                start = i;
            } else if (!strong && start >= 0) {
                if (droplet != null && 2 * fish + 1 < droplet.length && fish < MAX_FISH) {
                    droplet[2 * fish] = i - start;
                    droplet[2 * fish + 1] = Math.round((start + i - 1) / 2f / SAMPLES_PER_METRE * 100);
                    fish++;
                }
                start = -1;
            }
        }

        int[] strength = new int[len];
        for (int i = 0; i < len; i++) {
            int v = data[HEAD + i] & 0xff;
            v = v < noise ? 0 : Math.min(255, (int) (v * gain));
            strength[i] = v;
        }
        if (lineData != null) {
            Arrays.fill(lineData, (byte) 0);
            for (int i = 0; i < len && i < lineData.length; i++) {
                lineData[i] = (byte) strength[i];
            }
        }
        drawColumn(strength, colorStyle);
        return fish;
    }

    private void drawColumn(int[] strength, int colorStyle) {
        background = colour(0, colorStyle);
        float top = manual ? lockUp : 0;
        float bottom = manual ? lockDown : FULL_RANGE / scaleY;
        if (bottom <= top) {
            bottom = top + 1;
        }
        int base = next * ROWS;
        for (int r = 0; r < ROWS; r++) {
            float d = top + (bottom - top) * r / ROWS;
            int index = (int) (d * SAMPLES_PER_METRE);
            pixels[base + r] = index < strength.length ? colour(strength[index], colorStyle) : background;
        }
        depths[next] = deep;
        next = (next + 1) % columns;
        filled = Math.min(columns, filled + 1);
    }

    /** Standard: dark blue water to red; style 2 and 3 on a white ground (blue/red, green/brown). */
    static int colour(int v, int style) {
        float f = v / 255f;
        if (style == 2) {
            return blend(Color.WHITE, f < 0.5f ? Color.rgb(30, 90, 230) : Color.rgb(220, 30, 30), f);
        } else if (style == 3) {
            return blend(Color.WHITE, f < 0.5f ? Color.rgb(40, 170, 60) : Color.rgb(120, 70, 20), f);
        }
        if (f < 0.33f) {
            return blend(Color.rgb(0, 10, 60), Color.rgb(0, 170, 220), f * 3);
        } else if (f < 0.66f) {
            return blend(Color.rgb(0, 170, 220), Color.rgb(250, 230, 40), (f - 0.33f) * 3);
        }
        return blend(Color.rgb(250, 230, 40), Color.rgb(230, 20, 20), (f - 0.66f) * 3);
    }

    private static int blend(int from, int to, float f) {
        f = Math.max(0, Math.min(1, f));
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    private void frameDone() {
        Runnable r = onFrame;
        if (r != null && !preparing) {
            r.run();
        }
    }

    /** Draws the columns, oldest on the left, into the given area. */
    synchronized void draw(Canvas canvas, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        canvas.drawColor(background);
        if (filled == 0) {
            return;
        }
        if (frame == null || frame.getWidth() != columns) {
            frame = Bitmap.createBitmap(columns, ROWS, Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(background);
        int first = (next - filled + columns) % columns;
        int[] column = new int[ROWS];
        for (int c = 0; c < filled; c++) {
            int src = (first + c) % columns;
            System.arraycopy(pixels, src * ROWS, column, 0, ROWS);
            frame.setPixels(column, 0, 1, columns - filled + c, 0, 1, ROWS);
        }
        canvas.drawBitmap(frame, new Rect(0, 0, columns, ROWS), new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    public synchronized float getDeep() {
        return deep;
    }

    /** The deepest bottom among the columns on screen. */
    public synchronized float getHeightMax() {
        float max = 0;
        for (int i = 0; i < filled; i++) {
            max = Math.max(max, depths[(next - 1 - i + columns) % columns]);
        }
        return max;
    }

    /** Auto range: the picture shows 0 .. 80 m / scale. */
    public synchronized void setAutoScaleY(float scale) {
        if (scale > 0) {
            scaleY = scale;
            manual = false;
        }
    }

    /** Manual range; up and down come multiplied by SonarStateHelper.deepToDataLen. */
    public synchronized void setLockDeep(float up, float down) {
        float unit = com.selvovan.gcs.utils.SonarStateHelper.deepToDataLen;
        lockUp = up / unit;
        lockDown = down / unit;
        manual = true;
    }

    public synchronized void clearMemory() {
        Arrays.fill(pixels, background);
        Arrays.fill(depths, 0);
        next = 0;
        filled = 0;
        sinceShot = 0;
        deep = 0;
        frameDone();
    }

    public synchronized void initTheHistory() {
        history = true;
        clearMemory();
    }

    public synchronized void closeHistory() {
        history = false;
        clearMemory();
    }

    public synchronized void setPrepareing(boolean prepareing) {
        this.preparing = prepareing;
        if (!prepareing) {
            frameDone();
        }
    }

    /** One column a line, 3 px wide on a screen of this width (the fish view moves fish 3 px a line). */
    public synchronized void setScreenWidth(int width) {
        int c = Math.max(100, Math.min(2000, width / 3));
        if (c == columns) {
            return;
        }
        columns = c;
        pixels = new int[columns * ROWS];
        depths = new float[columns];
        next = 0;
        filled = 0;
        sinceShot = 0;
    }

    /**
     * Starts writing every live line to path.
     *
     * @return 1 when the file is open, 0 when it cannot be written or history is playing
     */
    public synchronized int onRecording(String path) {
        if (recorder != null || history) {
            return 0;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return 0;
        }
        try {
            recorder = new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            return 0;
        }
        recordFile = file;
        recordStart = System.currentTimeMillis();
        recordLines = 0;
        return 1;
    }

    private void record(byte[] data, int len) {
        StringBuilder sb = new StringBuilder(22 + (HEAD + len) * 3);
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())).append(" | ");
        for (int i = 0; i < HEAD + len; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format(Locale.US, "%02X", data[i] & 0xff));
        }
        try {
            recorder.write(sb.toString());
            recorder.newLine();
            recordLines++;
        } catch (IOException e) {
            closeRecorder();
        }
    }

    /**
     * Ends the recording. A recording with lines gets its duration in minutes and its line count
     * in the name; an empty one is deleted.
     *
     * @return 1 when a history was saved, else 0
     */
    public synchronized int onStopRecording() {
        if (recordFile == null) {
            return 0;
        }
        closeRecorder();
        File file = recordFile;
        recordFile = null;
        if (recordLines == 0) {
            file.delete();
            return 0;
        }
        float minutes = (System.currentTimeMillis() - recordStart) / 60000f;
        String base = file.getName().substring(0, file.getName().length() - ".txt".length());
        File named = new File(file.getParentFile(),
                base + " " + String.format(Locale.US, "%.2f", minutes) + " " + recordLines + ".txt");
        return file.renameTo(named) ? 1 : 0;
    }

    private void closeRecorder() {
        if (recorder != null) {
            try {
                recorder.close();
            } catch (IOException ignored) {
            }
            recorder = null;
        }
    }

    public synchronized void onDestroy() {
        if (recorder != null) {
            onStopRecording();
        }
        onFrame = null;
        frame = null;
    }
}
