package com.sollevex.mom;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The device's media store (MediaStore) as the picture selector reads it: the pictures and videos a test put there. */
public class DeviceMedia extends ContentProvider {
    private static final List<String> images = new ArrayList<>(), videos = new ArrayList<>();

    /**
     * Makes these files the only media on the device: name, content, name, content ... written to the
     * app's cache folder, *.mp4 as videos and the rest as pictures.
     */
    static void holds(String... namesAndContents) throws IOException {
        images.clear();
        videos.clear();
        for (int i = 0; i < namesAndContents.length; i += 2) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), namesAndContents[i]);
            Files.write(file.toPath(), namesAndContents[i + 1].getBytes("UTF-8"));
            (file.getName().endsWith(".mp4") ? videos : images).add(file.getPath());
        }
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "width", "height"});
        for (String path : uri.getPath().contains("video") ? videos : images) {
            cursor.addRow(new Object[]{path, 640, 480});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
