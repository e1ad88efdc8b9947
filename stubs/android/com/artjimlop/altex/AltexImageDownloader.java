// Stand-in for the Altex image downloader library (com.artjimlop.altex), which no registry serves.
// writeToDisk(context, url, folderName) downloads the image for real on a background thread with
// HttpURLConnection into <external public Pictures directory>/<folderName>/, named after the URL's
// last path segment (or the current time in ms + ".jpg" when that has no name), then asks the media
// scanner to index it. It reports nothing back: no callback, no toast; failures are only logged.
package com.artjimlop.altex;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AltexImageDownloader {

    private static final String TAG = "AltexImageDownloader";

    public static void writeToDisk(final Context context, final String imageUrl, final String folderName) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File folder = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), folderName);
                    if (!folder.isDirectory() && !folder.mkdirs()) {
                        Log.e(TAG, "cannot create " + folder);
                        return;
                    }
                    File file = new File(folder, fileName(imageUrl));
                    download(imageUrl, file);
                    MediaScannerConnection.scanFile(appContext, new String[]{file.getPath()}, null, null);
                } catch (Exception e) {
                    Log.e(TAG, "download failed: " + imageUrl, e);
                }
            }
        }, TAG).start();
    }

    private static String fileName(String imageUrl) {
        String name = Uri.parse(imageUrl).getLastPathSegment();
        if (name == null || name.trim().isEmpty()) {
            return System.currentTimeMillis() + ".jpg";
        }
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static void download(String imageUrl, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
