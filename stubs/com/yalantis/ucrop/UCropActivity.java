/* Stand-in for uCrop's UCropActivity (the served AAR lacks the fork's edit types): shows the source
   image; "Done" writes the result to the output URI and returns it, like uCrop does. Edit type 0
   crops to the stand-in's crop frame, which keeps the source aspect ratio and lies 10% inside each
   edge; edit type 1 rotates by the quarter turns chosen with its "Rotate 90°" button. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private Uri inputUri;
    private Uri outputUri;
    private int editType;
    private int quarterTurns;
    private Bitmap source;
    private ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        editType = intent.getIntExtra(UCrop.EXTRA_EDIT_TYPE, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(UCrop.EXTRA_TOOLBAR_TITLE));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        preview = new ImageView(this);
        preview.setAdjustViewBounds(true);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (editType == 1) {
            Button rotate = new Button(this);
            rotate.setText("Rotate 90\u00b0");
            rotate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quarterTurns = (quarterTurns + 1) % 4;
                    preview.setImageBitmap(edit(source));
                }
            });
            root.addView(rotate);
        }
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        root.addView(done);
        setContentView(root);

        try {
            source = decode(inputUri);
            preview.setImageBitmap(source);
        } catch (IOException e) {
            setResultError(e);
            finish();
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(new File(uri.getPath()))
                : getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    private Bitmap edit(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (editType == 0) {
            int left = w / 10;
            int top = h / 10;
            int cw = w - 2 * left;
            int ch = h - 2 * top;
            Bitmap cropped = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
            cropped.setPixels(pixels, top * w + left, w, 0, 0, cw, ch);
            return cropped;
        }
        if (editType == 1 && quarterTurns != 0) {
            int[] turned = pixels;
            int tw = w;
            int th = h;
            for (int t = 0; t < quarterTurns; t++) {
                int[] next = new int[turned.length];
                // clockwise: (x, y) -> (th - 1 - y, x)
                for (int y = 0; y < th; y++) {
                    for (int x = 0; x < tw; x++) {
                        next[x * th + (th - 1 - y)] = turned[y * tw + x];
                    }
                }
                turned = next;
                int swap = tw;
                tw = th;
                th = swap;
            }
            Bitmap rotated = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888);
            rotated.setPixels(turned, 0, tw, 0, 0, tw, th);
            return rotated;
        }
        return bitmap;
    }

    private void finishWithResult() {
        Bitmap result = edit(source);
        Intent intent = getIntent();
        String formatName = intent.getStringExtra(UCrop.EXTRA_COMPRESS_FORMAT);
        Bitmap.CompressFormat format = formatName == null
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        int quality = intent.getIntExtra(UCrop.EXTRA_COMPRESS_QUALITY, 90);
        OutputStream out = null;
        try {
            out = open(outputUri);
            if (!result.compress(format, quality, out)) {
                throw new IOException("Cannot write " + outputUri);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (IOException e) {
            setResultError(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        finish();
    }

    private OutputStream open(Uri uri) throws FileNotFoundException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(new File(uri.getPath()));
        }
        return getContentResolver().openOutputStream(uri);
    }

    private void setResultError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
    }
}
