package com.tencent.ams.mosaic.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.ams.mosaic.MosaicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The video loader the engine uses when the host sets none: a local path is handed back as it is;
 * an http(s) video is downloaded once into the cache folder (named by the url's hash) and its path
 * handed back. The listener gets null when the video can't be had.
 */
public class DefaultVideoLoader implements MosaicConfig.VideoLoader {

    private static final String TAG = "DefaultVideoLoader";
    private static final int TIMEOUT_MS = 15_000;

    @Override
    public void loadVideo(final String url, final VideoLoadListener loadListener) {
        if (loadListener == null) {
            return;
        }
        loadListener.onLoadStart();
        MosaicThreadManager.getInstance().getImmediateThreadPool()
                .execute(() -> loadListener.onLoadFinish(fetch(url)));
    }

    private String fetch(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String path = url.startsWith("file://") ? url.substring(7) : url;
            return new File(path).exists() ? path : null;
        }
        File dir = new File(System.getProperty("java.io.tmpdir", "."), "mosaic_video");
        File target = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".mp4");
        if (target.exists() && target.length() > 0) {
            return target.getAbsolutePath();
        }
        File temp = new File(dir, target.getName() + "." + Thread.currentThread().getId() + ".tmp");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            return temp.renameTo(target) ? target.getAbsolutePath() : null;
        } catch (Throwable e) {
            Log.w(TAG, "loadVideo failed: " + url, e);
            temp.delete();
            return null;
        }
    }
}
