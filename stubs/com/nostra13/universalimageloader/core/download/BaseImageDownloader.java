// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): opens the stream of an image's address: http(s), file, content, assets or drawable.
package com.nostra13.universalimageloader.core.download;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseImageDownloader {

    private static final int CONNECT_TIMEOUT = 5000;

    private static final int READ_TIMEOUT = 20000;

    private static final int MAX_REDIRECTS = 5;

    protected final Context context;

    public BaseImageDownloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Opens the stream of imageUri. */
    public InputStream getStream(String imageUri, Object extra) throws IOException {
        if (imageUri == null) {
            throw new IOException("no address");
        }
        String lower = imageUri.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return openNetwork(imageUri);
        }
        if (lower.startsWith("file://")) {
            return new BufferedInputStream(new FileInputStream(imageUri.substring("file://".length())), 32 * 1024);
        }
        if (lower.startsWith("content://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(imageUri));
            if (in == null) {
                throw new IOException("cannot open " + imageUri);
            }
            return in;
        }
        if (lower.startsWith("assets://")) {
            return context.getAssets().open(imageUri.substring("assets://".length()));
        }
        if (lower.startsWith("drawable://")) {
            int id = Integer.parseInt(imageUri.substring("drawable://".length()));
            return context.getResources().openRawResource(id);
        }
        throw new IOException("unsupported address " + imageUri);
    }

    private InputStream openNetwork(String imageUri) throws IOException {
        String address = imageUri;
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            int code = connection.getResponseCode();
            if (code / 100 == 3 && connection.getHeaderField("Location") != null) {
                address = connection.getHeaderField("Location");
                connection.disconnect();
                continue;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + imageUri);
            }
            return new BufferedInputStream(connection.getInputStream(), 32 * 1024);
        }
        throw new IOException("too many redirects for " + imageUri);
    }
}
