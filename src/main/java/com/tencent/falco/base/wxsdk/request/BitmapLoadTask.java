package com.tencent.falco.base.wxsdk.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.falco.utils.HandlerUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程下载一张网络图片, 结果在主线程回调
 */
public class BitmapLoadTask {

    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final BitmapLoadCallback callback;

    public BitmapLoadTask(String url, BitmapLoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void execute() {
        new Thread(this::load, "wx-bitmap-load").start();
    }

    private void load() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http code " + code);
            }
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("decode failed: " + url);
            }
            final Bitmap result = bitmap;
            HandlerUtils.runOnUiThread(() -> callback.onLoaded(result));
        } catch (final Exception e) {
            HandlerUtils.runOnUiThread(() -> callback.onException(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface BitmapLoadCallback {
        void onLoaded(Bitmap bitmap);

        void onException(Exception e);
    }
}
