/*
 * Plain stand-in for the PDF viewer of com.lidong.pdf (android_pdf, not served). A renderer: it
 * fetches the document from its address into the cache folder (reusing a copy already there),
 * counts its pages, reports the count and the first page to the listeners, and draws a blank
 * page with its number on which the draw listener may draw. It renders no PDF content.
 */
package com.lidong.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDrawListener onDrawListener;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(36);
    }

    /**
     * Loads the document at fileUrl (http address or local path), kept in the cache folder as
     * fileName.
     */
    public void fileFromLocalStorage(final OnPageChangeListener onPageChangeListener,
                                     final OnLoadCompleteListener onLoadCompleteListener,
                                     OnDrawListener onDrawListener, final String fileUrl, final String fileName) {
        this.onDrawListener = onDrawListener;
        final File file = new File(getContext().getCacheDir(), fileName);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!file.isFile()) {
                        fetch(fileUrl, file);
                    }
                    final int pages = countPages(file);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            pageCount = pages;
                            currentPage = pages > 0 ? 1 : 0;
                            if (onLoadCompleteListener != null) {
                                onLoadCompleteListener.loadComplete(pages);
                            }
                            if (onPageChangeListener != null) {
                                onPageChangeListener.onPageChanged(currentPage, pages);
                            }
                            invalidate();
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                }
            }
        }, "PDFView-load").start();
    }

    private static void fetch(String fileUrl, File to) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + fileUrl);
            }
            in = connection.getInputStream();
        } else {
            in = Files.newInputStream(new File(fileUrl).toPath());
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The number of page objects (/Type /Page, not /Pages) in the file. */
    private static int countPages(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF: " + file);
        }
        Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        paint.setColor(Color.GRAY);
        canvas.drawText(currentPage + " / " + pageCount, 24, 48, paint);
        if (onDrawListener != null) {
            onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), currentPage);
        }
    }
}
