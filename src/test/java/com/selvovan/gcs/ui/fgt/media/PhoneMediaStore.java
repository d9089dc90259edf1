package com.selvovan.gcs.ui.fgt.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media store for the tests: image and video rows (_id, _data, date_modified) that
 * the app queries and adds to, and the files behind them for openInputStream.
 */
public class PhoneMediaStore extends ContentProvider {

    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_MODIFIED};

    private final List<Object[]> images = new ArrayList<>();
    private final List<Object[]> videos = new ArrayList<>();

    public static PhoneMediaStore install() {
        return Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a w x h JPEG of one colour under DCIM and adds it to the store. */
    public File addImage(String name, int w, int h, int color, long modifiedSeconds) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        images.add(new Object[]{(long) images.size() + 1, file.getAbsolutePath(), modifiedSeconds});
        return file;
    }

    /** Writes a small file named .mp4 under DCIM and adds it to the store's videos. */
    public File addVideo(String name, long modifiedSeconds) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
        videos.add(new Object[]{(long) videos.size() + 1001, file.getAbsolutePath(), modifiedSeconds});
        return file;
    }

    /** Forgets the app's album helper, so the next test opens its own database. */
    public static void resetAlbum() throws ReflectiveOperationException {
        java.lang.reflect.Field field = com.selvovan.gcs.tools.DbHelper.class.getDeclaredField("dbHelper");
        field.setAccessible(true);
        field.set(null, null);
    }

    private List<Object[]> table(Uri uri) {
        return uri.getPathSegments().contains("video") ? videos : images;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        String id = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        for (Object[] row : table(uri)) {
            if (id != null && !id.equals(String.valueOf(row[0]))) {
                continue;
            }
            if (selection != null && selection.trim().startsWith(MediaStore.MediaColumns.DATA)
                    && !row[1].equals(selectionArgs[0])) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                for (int c = 0; c < COLUMNS.length; c++) {
                    if (COLUMNS[c].equals(columns[i])) {
                        values[i] = row[c];
                    }
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<Object[]> table = table(uri);
        long id = table.size() + (table == videos ? 1001 : 1);
        table.add(new Object[]{id, values.getAsString(MediaStore.MediaColumns.DATA), System.currentTimeMillis() / 1000});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (Object[] row : table(uri)) {
            if (uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
                return ParcelFileDescriptor.open(new File((String) row[1]), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
