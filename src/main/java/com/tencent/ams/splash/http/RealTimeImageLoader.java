/*
 * Loads a splash ad image for an order, first from the local cache and otherwise by an HTTP GET,
 * and turns it into a Bitmap. loadImageByUrl blocks the caller on a BlockingItem while
 * loadImageAsync does the work on a pool thread: it tries loadCachedImage, falls back to
 * fetchImage, hands the bitmap to the callback, then writes the downloaded bytes through
 * cacheImage. The cache and network paths both end in decodeBitmap, which buffers the whole stream
 * before decoding. Progress and failures go to EventCenter as numbered events, and every report
 * sent from this class carries this loader's customType.
 */
package com.tencent.ams.splash.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.common.utils.BlockingItem;
import com.tencent.ams.adcore.sharpp.SharpPHelper;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.ImageBean;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.http.RealTimeResourceLoader.ResUrl;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class RealTimeImageLoader {
    private static final String TAG = "RealTimeImageLoader";

    /**
     * Chunk size used when copying a stream in decodeBitmap; it sets only the read step, not a
     * limit on the total image size.
     */
    private static final int BUFFER_SIZE = 4 * 1024;
    // 上报时携带的资源类型
    public int customType;

    /**
     * One slot per loader. loadImageByUrl runs only while it is set, and hands each worker's
     * bitmap back to the waiting caller through a slot of its own per call.
     */
    public BlockingItem<Bitmap> bitmapQueue;

    /**
     * Creating bitmapQueue here matters because loadImageByUrl does nothing and returns null while
     * it is null; customType stays 0.
     */
    public RealTimeImageLoader() {
        bitmapQueue = new BlockingItem<>();
    }

    /**
     * Calls this() first so that bitmapQueue is created before customType is set.
     */
    public RealTimeImageLoader(int customType) {
        this();
        this.customType = customType;
    }

    /**
     * Sends event 1163 with the error kind under the key "custom". For example, a timeout after
     * 800 ms is sent as custom=2, duration=800.
     */
    public static void reportError(TadOrder order, int type, long duration, int customType) {
        SLog.i(TAG, "reportError, type: " + type + ", duration: " + duration + ", resType: " + customType);
        reportSplashEvent(order, 1163,
                new String[]{
                        "custom",
                        "duration",
                        "customType"
                },
                new String[] {
                        String.valueOf(type),
                        String.valueOf(duration),
                        String.valueOf(customType)
                });
    }

    /**
     * Keys and values are paired by index. The debug log reads order.oid, so order must be
     * non-null whenever debug logging is on.
     */
    public static void reportSplashEvent(TadOrder order, int eventCode, String[] keys, String[] values) {
        if (SLog.isDebug()) {
            SLog.d(TAG, "reportSplashEvent order:" + order.oid
                    + ", errorCode:" + eventCode
                    + ", keys: " + Arrays.toString(keys)
                    + ", values: " + Arrays.toString(values));
        }
        EventCenter.getInstance().fireRealTimeSplashReport(order, eventCode, keys, values);
    }

    /**
     * 加载图片地址
     */
    public interface LoadCallback {
        /**
         * 加载图片地址结束
         *
         * @param bitmap 有效的bitmap或者null
         */
        void onLoadFinish(Bitmap bitmap);
    }

    /**
     * A null order returns null without starting a worker; otherwise the order's resourceUrl0 is
     * loaded and the caller blocks for up to requestTimeout ms.
     */
    public Bitmap loadImage(TadOrder order, long requestTimeout) {
        if (order == null) {
            return null;
        }
        String resourceUrl = order.resourceUrl0;
        return loadImageByUrl(order, resourceUrl, requestTimeout);
    }

    /**
     * The same timeout limits this wait and, inside fetchImage, the connect and read timeouts
     * separately. A slow connect plus a slow read can therefore outlast the wait, in which case
     * the caller gets null while the worker may still finish and cache the image for a later load.
     */
    public Bitmap loadImageByUrl(TadOrder order, String resourcePath, long timeout) {
        Bitmap bitmap = null;
        boolean isTimeout;
        if (bitmapQueue != null) {
            try {
                long start = System.currentTimeMillis();
                final BlockingItem<Bitmap> callQueue = new BlockingItem<>();
                loadImageAsync(order, new ResUrl(resourcePath), timeout, new LoadCallback() {
                    @Override
                    public void onLoadFinish(Bitmap response) {
                        SLog.i(TAG, "onLoadFinish, response: " + response);
                        // Every path in the worker calls back exactly once, with a bitmap or null.
                        // If the caller has already timed out, this result is left in this call's
                        // own queue and no later call sees it.
                        callQueue.put(response);
                    }
                });
                bitmap = callQueue.tryTake(timeout);
                // Any null counts as a timeout, including a null the worker delivered early. For
                // example, a 404 returned in 150 ms is reported by the worker as type 1, and then
                // here as type 2 with a cost near 150.
                isTimeout = (bitmap == null);
                long cost = System.currentTimeMillis() - start;
                SLog.d(TAG, "loadImage finish, cost: " + cost + "ms, timeout: " + isTimeout);
                if (isTimeout) {
                    // 2: 超时
                    reportLoadError(order, 2, cost);
                }
            } catch (InterruptedException e) {
                // After an interrupt, bitmap is still null and is returned without any timeout
                // report.
                SLog.w(TAG, "loadImage failed, timeout: " + timeout, e);
            }
        }
        return bitmap;
    }

    /**
     * 加载图片
     */
    public void loadImageAsync(final TadOrder order, @NonNull final ResUrl resUrl, final long timeout, final LoadCallback callback) {
        SLog.i(TAG, "loadImageAsyc, url: " + resUrl);
        // The callback runs on this pool thread, not on the thread that called loadImageAsync.
        WorkThreadManager.getInstance().getImmediateThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SLog.i(TAG, "real loadImageAsyc, url: " + String.valueOf(resUrl));
                long time1 = System.currentTimeMillis();
                // time1 times the cache lookup, and time3 later marks the start of the network and
                // disk steps.
                ImageResult result = loadCachedImage(order, resUrl);
                long time3 = System.currentTimeMillis();
                // A cache result that has no bitmap, for example after a failed decode, falls
                // through to the network fetch.
                if (result != null && result.bitmap != null) {
                    SLog.i(TAG, "loadImage - loadCachedImage cost:" + (System.currentTimeMillis() - time1) + "ms");
                    if (callback != null) {
                        callback.onLoadFinish(result.bitmap);
                    }
                    // Event 1168 marks a cache hit and is sent only after the caller has been
                    // given the bitmap.
                    reportSplashEvent(order, 1168,
                            new String[]{ "customType" },
                            new String[]{ String.valueOf(customType) });
                } else {
                    // The callback fires before cacheImage, so the waiting caller is not held up
                    // by the disk write.
                    result = fetchImage(order, resUrl.url, timeout);
                    if (callback != null) {
                        callback.onLoadFinish(result == null ? null : result.bitmap);
                    }
                    SLog.i(TAG, "loadImage - requestImage cost:" + (System.currentTimeMillis() - time3) + "ms");
                    time3 = System.currentTimeMillis();
                    // Only imageBytes is checked, so bytes that failed to decode into a bitmap are
                    // still written. The empty result from an early exit in fetchImage has no
                    // bytes and writes nothing.
                    boolean cacheSuccess = cacheImage(order, resUrl.url, result);
                    SLog.i(TAG, "loadImage - cacheImage cacheSuccess: " + cacheSuccess + ", cost:" + (System.currentTimeMillis() - time3) + "ms");
                }
            }
        });
    }

    /**
     * Error kinds passed in this class are 1 for a failed request, 2 for a timeout and 4 for an
     * invalid URL.
     */
    public void reportLoadError(TadOrder order, int errorType, long duration) {
        reportError(order, errorType, duration, customType);
    }

    /**
     * Event 1162 is sent only after the URL has parsed, just before the connection is opened.
     */
    public final void reportStart(TadOrder order) {
        reportSplashEvent(order, 1162,
                new String[]{ "customType" },
                new String[]{ String.valueOf(customType) });
    }

    /**
     * Returns true only when the temporary file was written and renamed onto the cache path.
     * Returns false when the config is off, the arguments lack bytes, a directory can't be made,
     * or the rename fails.
     */
    public final boolean cacheImage(TadOrder order, String url, ImageResult result) {
        if (!SplashConfig.getInstance().isEnableRealTimeMaterialCache()) {
            SLog.w(TAG, "cacheImage cancel: config close");
            return false;
        }
        if (order == null || result == null || result.imageBytes == null) {
            SLog.w(TAG, "cacheImage failed: invalid params");
            return false;
        }
        SLog.i(TAG, "cacheImage start");
        byte[] imageBytes = result.imageBytes;
        int imgType = result.imgType;
        String path = TadImageManager.getInstance().getImagePath(url, imgType);
        String tmp = TadImageManager.getInstance().getTmpPath(url, imgType);
        boolean cached = false;
        OutputStream outputStream = null;
        try {
            File cacheFile = new File(path);
            File tmpFile = new File(tmp);
            // Parent directories are created on demand. If creating the first one fails, the
            // second is not attempted and nothing is written.
            boolean canWrite = cacheFile.getParentFile().exists() || cacheFile.getParentFile().mkdirs();
            boolean canWriteTmp = canWrite && (tmpFile.getParentFile().exists() || (tmpFile.getParentFile().mkdirs()));
            if (canWrite && canWriteTmp) {
                // The temporary file takes the bytes first, so the cache path appears only through
                // the rename and never holds a file that is still being written.
                tmpFile.deleteOnExit();
                outputStream = new FileOutputStream(tmpFile);
                outputStream.write(imageBytes);
                // The bytes go out in a single unbuffered write before the rename; the stream
                // itself is closed in the finally block.
                cached = tmpFile.renameTo(cacheFile);
                SLog.i(TAG, "cacheImage result: " + cached + ", file: " + path + ", url: " + url);
            } else {
                SLog.w(TAG, "cacheImage failed");
            }
        } catch (Throwable t) {
            SLog.w(TAG, "cacheImage fail", t);
            // 1: SharpP 格式
            if (imgType == 1) {
                EventCenter.getInstance().fireSharpPConvertJpegError(order);
            }
            SLog.w(TAG, "cacheImage failed");
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return cached;
    }

    /**
     * There are two branches. Decryptable URLs are decoded through TadManager from
     * resUrl.localPath, giving a result with no imageBytes and no decode events. Otherwise the
     * file is located from the URL, checked, and passed to decodeBitmap.
     */
    public final ImageResult loadCachedImage(TadOrder order, @NonNull ResUrl resUrl) {
        if (!SplashConfig.getInstance().isEnableRealTimeMaterialCache()) {
            SLog.w(TAG, "loadCachedImage cancel: config close");
            return null;
        }
        if (order == null) {
            return null;
        }
        if (resUrl.canDecrypt()) {
            // 解密
            String localPath = resUrl.localPath;
            ImageBean imageBean = TadManager.getInstance().createImageBean(localPath, resUrl.encryptType);
            SLog.i(TAG, "cache safety image bean: " + imageBean);
            ImageResult result = new ImageResult();
            result.bitmap = TadManager.getInstance().decodeBitmap(imageBean);
            result.imgType = imageBean.imgType;
            return result;
        } else {
            // 缓存命中读取
            String adUrl = resUrl.url;
            ImageBean imageBean = TadManager.getInstance().buildImageBean(adUrl);
            SLog.i(TAG, "cache image bean: " + imageBean);
            int imgType = imageBean.imgType;
            String localPath = imageBean.filePath;
            InputStream inputStream = null;
            try {
                boolean status;
                int checkResult;
                // Files converted from SharpP to JPEG are checked by local path alone; other files
                // are checked by URL, path and type together.
                if (imageBean.isSharpPToJpeg) {
                    checkResult = TadImageManager.getInstance().getImageStatusByUrl(localPath);
                } else {
                    checkResult = TadImageManager.getInstance().getImageStatusWithPath(adUrl, localPath, imgType);
                }
                // 1: 缓存文件校验通过
                status = (checkResult == 1);
                if (status) {
                    inputStream = new BufferedInputStream(new FileInputStream(localPath));
                    // The return happens inside try, so the finally block closes the stream only
                    // after decodeBitmap has read it.
                    return decodeBitmap(order, inputStream, imgType);
                } else {
                    SLog.w(TAG, "loadCachedImage fail checkResult: " + checkResult + ", image bean: " + imageBean);
                }
            } catch (Throwable t) {
                SLog.w(TAG, "loadCachedImage fail", t);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Early exits return an empty ImageResult with no bitmap and no bytes. The decode path can
     * return null if reading the body failed. Orders that are not real-time, and timeouts of zero
     * or less, send no request and no report.
     */
    public final ImageResult fetchImage(TadOrder order, String realTimeUrl, long requestTimeout) {
        ImageResult result = new ImageResult();
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        if (order == null || !order.isRealTimeMaterialOrder) {
            return result;
        }
        SLog.d(TAG, "fetchImage, requestTimeout: " + requestTimeout);
        // This guard also matters because HttpURLConnection treats a timeout of 0 as infinite and
        // throws for a negative one.
        if (requestTimeout <= 0) {
            return result;
        }
        URL url = null;
        try {
            url = new URL(realTimeUrl);
        } catch (Exception e) {
            SLog.e(TAG, "image download error.", e);
            // 4: 地址无效
            reportLoadError(order, 4, 0L);
            return result;
        }
        reportStart(order);
        try {
            long requestStart = System.currentTimeMillis();
            conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("GET");
            // The cast keeps only the low 32 bits, so a timeout above Integer.MAX_VALUE ms can
            // become negative; setConnectTimeout would then throw, and that is caught below.
            int timeout = (int) requestTimeout;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.connect();
            int responseCode = conn.getResponseCode();
            SLog.d(TAG, "fetchImage, download start, responseCode: " + responseCode + ", url: " + realTimeUrl);
            // getResponseCode gives -1 for a response that is not valid HTTP. Redirects are
            // followed, so this is the final status, and a failure falls through to return the
            // empty result.
            if (responseCode < 0 || responseCode >= 400) {
                // 1: 请求失败
                reportLoadError(order, 1, System.currentTimeMillis() - requestStart);
            } else {
                // Decodes the Content-Type header into the type code that decodeBitmap branches
                // on, where 1 selects SharpP decoding.
                int imageTypeCode = TadUtil.getImageTypeCode(conn.getHeaderField("Content-Type"));
                inputStream = conn.getInputStream();
                SLog.d(TAG, "fetchImage, download finish, cost: " + (System.currentTimeMillis() - requestStart));
                // Event 1166 is timed once the headers and stream are available. The body itself
                // is read later, in decodeBitmap.
                reportSplashEvent(order, 1166,
                        new String[]{
                                "duration",
                                "customType"
                        },
                        new String[]{
                                String.valueOf(System.currentTimeMillis() - requestStart),
                                String.valueOf(customType)
                        });
                // The finally block disconnects and closes the stream only after decodeBitmap has
                // consumed the whole body.
                return decodeBitmap(order, inputStream, imageTypeCode);
            }
        } catch (Throwable t) {
            // Exceptions here, including connect and read timeouts, are only logged. A caller
            // waiting in loadImageByUrl sees null and reports type 2.
            SLog.e(TAG, "image download error.url:" + realTimeUrl + ", requestTimeout:" + requestTimeout, t);
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Throwable ignore) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * The result is non-null whenever the stream is read to the end, even if decoding produced no
     * bitmap; it is null only if reading threw. So event 1164 means the bytes were read, and 1165
     * means reading failed.
     */
    public final ImageResult decodeBitmap(TadOrder order, InputStream inputStream, int imgType) {
        long decodeStart = System.currentTimeMillis();
        Bitmap bitmap = null;
        byte[] imageBytes = null;
        ImageResult result = null;
        ByteArrayOutputStream tmpOut = null;
        try {
            tmpOut = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int c = 0;
            while ((c = inputStream.read(buffer, 0, buffer.length)) != -1) {
                tmpOut.write(buffer, 0, c);
            }
            imageBytes = tmpOut.toByteArray();
            if (imageBytes != null) {
                // 1: SharpP 格式
                if (imgType == 1) {
                    try {
                        // SharpP data is decoded at the screen size held in AdCoreUtils.sWidth and
                        // sHeight; a failure leaves bitmap null but still yields a result with the
                        // bytes.
                        bitmap = SharpPHelper.decodeSharpPtoBitmap(imageBytes, AdCoreUtils.sWidth, AdCoreUtils.sHeight);
                    } catch (Throwable e) {
                        SLog.e(TAG, "decode share to bitmap error.", e);
                        EventCenter.getInstance().fireSharpPDecodeError(1);
                    }
                } else {
                    bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                }
                result = new ImageResult();
                result.imageBytes = imageBytes;
                result.bitmap = bitmap;
                result.imgType = imgType;
            }
        } catch (Throwable t) {
            SLog.w(TAG, "decodeBitmap failed", t);
        } finally {
            if (tmpOut != null) {
                try {
                    tmpOut.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // On the network path this cost includes downloading the body, because the stream is read
        // here.
        long cost = System.currentTimeMillis() - decodeStart;
        SLog.i(TAG, "decodeBitmap finish. timeCost: " + cost);

        if (result != null) {
            reportSplashEvent(order, 1164,
                    new String[]{
                            "duration",
                            "customType"
                    },
                    new String[]{
                            String.valueOf(cost),
                            String.valueOf(customType)
                    });
        } else {
            reportSplashEvent(order, 1165,
                    new String[]{
                            "duration",
                            "customType"
                    },
                    new String[]{
                            String.valueOf(cost),
                            String.valueOf(customType)
                    });
        }
        return result;
    }

    /**
     * bitmap can be null while imageBytes is set, and imageBytes is null for decrypted cache hits;
     * an imgType of 1 marks SharpP data.
     */
    public static class ImageResult {
        public Bitmap bitmap;
        public byte[] imageBytes;
        public int imgType;
    }
}
