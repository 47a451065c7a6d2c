package com.tencent.ams.mosaic.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.ams.mosaic.MosaicConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The image loader the engine uses when the host sets none: fetches http(s) images, decodes
 * base64:// data and reads local files, on the engine's immediate pool; the listener gets the
 * bitmap, or null when the source can't be read (assets:// and resource:// need the host's loader).
 */
public class DefaultImageLoader implements MosaicConfig.ImageLoader {

    private static final String TAG = "DefaultImageLoader";
    private static final int TIMEOUT_MS = 10_000;

    @Override
    public void loadImage(final String url, final ImageLoadListener loadListener) {
        if (loadListener == null) {
            return;
        }
        loadListener.onLoadStart();
        MosaicThreadManager.getInstance().getImmediateThreadPool()
                .execute(() -> loadListener.onLoadFinish(decode(url)));
    }

    private Bitmap decode(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            if (url.startsWith(SRC_HEAD_HTTP) || url.startsWith(SRC_HEAD_HTTPS)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            if (url.startsWith(SRC_HEAD_BASE64)) {
                String data = url.substring(SRC_HEAD_BASE64.length());
                int comma = data.indexOf(',');
                if (data.startsWith("data:") && comma >= 0) {
                    data = data.substring(comma + 1);
                }
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            if (url.startsWith(SRC_HEAD_ASSETS) || url.startsWith(SRC_HEAD_RESOURCE)) {
                return null;
            }
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        } catch (Throwable e) {
            Log.w(TAG, "loadImage failed: " + url, e);
            return null;
        }
    }
}
