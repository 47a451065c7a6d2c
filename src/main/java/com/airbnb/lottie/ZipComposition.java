package com.airbnb.lottie;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.airbnb.lottie.ext.CompositionsResultCallback;
import com.airbnb.lottie.ext.DiskCacheLoadTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * One animation of a url-loaded lottie file, as the lottie fork keeps it: a downloaded zip may
 * hold several animations, each a json entry (named by its file name without ".json"), sharing
 * the zip's images.
 */
public class ZipComposition {

    public final LottieComposition composition;

    public ZipComposition(LottieComposition composition) {
        this.composition = composition;
    }

    /**
     * Builds compositions from a lottie zip and loads them off the main thread.
     */
    public static class Factory {

        /**
         * Parses every json entry of the zip into a composition (images of the zip are set on
         * the assets of the same file name). Throws when the zip holds no animation or one
         * fails to parse.
         */
        public static Map<String, ZipComposition> fromZipStream(Resources resources, ZipInputStream zipIn, String cacheKey) throws IOException {
            Map<String, byte[]> jsons = new LinkedHashMap<>();
            Map<String, Bitmap> images = new HashMap<>();
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zipIn.getNextEntry()) != null) {
                String name = entry.getName();
                if (entry.isDirectory() || name.contains("__MACOSX")) {
                    continue;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n;
                while ((n = zipIn.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                String fileName = name.substring(name.lastIndexOf('/') + 1);
                if (fileName.endsWith(".json")) {
                    jsons.put(fileName.substring(0, fileName.length() - ".json".length()), out.toByteArray());
                } else if (fileName.endsWith(".png") || fileName.endsWith(".webp") || fileName.endsWith(".jpg")
                        || fileName.endsWith(".jpeg")) {
                    byte[] bytes = out.toByteArray();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        images.put(fileName, bitmap);
                    }
                }
            }
            if (jsons.isEmpty()) {
                throw new IOException("no animation json in zip, key=" + cacheKey);
            }
            Map<String, ZipComposition> result = new LinkedHashMap<>();
            for (Map.Entry<String, byte[]> json : jsons.entrySet()) {
                LottieResult<LottieComposition> parsed = LottieCompositionFactory.fromJsonInputStreamSync(
                        new ByteArrayInputStream(json.getValue()), cacheKey == null ? null : cacheKey + "_" + json.getKey());
                if (parsed.getException() != null || parsed.getValue() == null) {
                    throw new IOException("parse failed: " + json.getKey(), parsed.getException());
                }
                LottieComposition composition = parsed.getValue();
                for (LottieImageAsset asset : composition.getImages().values()) {
                    Bitmap bitmap = images.get(asset.getFileName());
                    if (bitmap != null) {
                        asset.setBitmap(bitmap);
                    }
                }
                result.put(json.getKey(), new ZipComposition(composition));
            }
            return result;
        }

        /**
         * Loads the url's compositions from the disk cache in the background; the callback gets
         * the result on the main thread. The returned handle cancels the load.
         */
        @SuppressWarnings("deprecation")
        public static Cancellable loadFromDiskCache(Context context, String url, CompositionsResultCallback callback, String cacheKey) {
            DiskCacheLoadTask task = new DiskCacheLoadTask(context.getResources());
            task.addCallback(callback);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, cacheKey);
            return task;
        }
    }
}
