/*
 * Loads images for Hippy components and reports each result through a HippyImageLoader.Callback. A
 * request first tries a placeholder, then, in debug builds, a direct download from a local-host
 * URL, and otherwise goes to the shared ImageLoader with an optional sampling size taken from the
 * component props. Results flow into loadImage: cached local files are read on a background
 * thread, and in-memory bitmaps are passed through copyBitmap on a background thread by
 * deliverBitmap. Success or failure from those background steps is posted back to the UI thread.
 * Every method first asks PatchRedirectCenter for a redirector and, when one is returned, hands it
 * the call and skips its own body.
 */
package com.tencent.news.hippy.framework.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.os.AsyncTask;
import android.os.Build;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.fresco.imageformat.ImageFormatChecker;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.news.model.pojo.ImageType;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class HippyImageLoaderImpl extends HippyImageLoader {
    public HippyImageLoaderImpl() {
        // The class holds no fields, so the constructor only offers the new instance to the
        // redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Posted to the UI thread by deliverBitmap when copyBitmap yields null; onFetchError ignores a
     * null callback.
     */
    private void reportFailureDeferred(HippyImageLoader.Callback callback, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, callback, url);
            return;
        }
        onFetchError(callback, url);
    }

    /**
     * Runs on a background thread, posted by postBitmap, which has already returned on a null
     * callback, so callback is non-null here. A null or recycled bitmap takes the failure path,
     * and failure is reported only when notifyFailure is true.
     */
    private void deliverBitmap(Bitmap bitmap, boolean notifyFailure, HippyImageLoader.Callback callback, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, bitmap, Boolean.valueOf(notifyFailure), callback, url);
            return;
        }
        HippyDrawable hippyDrawable = new HippyDrawable();
        if (bitmap != null && !bitmap.isRecycled()) {
            // The drawable receives the bitmap returned by copyBitmap, not the one held by the
            // ImageResult.
            Bitmap copyBitmap = copyBitmap(bitmap);
            if (copyBitmap == null) {
                if (notifyFailure) {
                    // This method is off the UI thread, so both outcomes are posted to the UI
                    // thread before the callback sees them.
                    com.tencent.news.utils.AppUtil.runOnUiThread(() -> reportFailureDeferred(callback, url));
                }
                return;
            }
            hippyDrawable.setData(copyBitmap);
            com.tencent.news.utils.AppUtil.runOnUiThread(() -> notifySuccess(callback, hippyDrawable));
            return;
        }
        if (notifyFailure) {
            com.tencent.news.utils.AppUtil.runOnUiThread(() -> reportFailure(callback, url));
        }
    }

    /**
     * Unlike onFetchError this does not check for null, so callers must pass a non-null callback.
     */
    public static void notifySuccess(HippyImageLoader.Callback callback, HippyDrawable hippyDrawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, callback, hippyDrawable);
            return;
        }
        callback.onRequestSuccess(hippyDrawable);
    }

    /**
     * Entry point for the loader's onResponse. It routes through loadFromTask, so a missing or
     * unusable response is reported as a failure.
     */
    public static void loadFromTaskStatic(HippyImageLoaderImpl hippyImageLoaderImpl,
            com.tencent.news.job.image.ImageLoader.ImageResult response, HippyImageLoader.Callback callback, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, hippyImageLoaderImpl, response, callback, url);
            return;
        }
        hippyImageLoaderImpl.loadFromTask(response, callback, url);
    }

    /**
     * Entry point for the loader's onError; it reports the failure on whatever thread the loader
     * calls back on.
     */
    public static void notifyFailureStatic(HippyImageLoaderImpl hippyImageLoaderImpl, HippyImageLoader.Callback callback,
            String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, hippyImageLoaderImpl, callback, url);
            return;
        }
        hippyImageLoaderImpl.onFetchError(callback, url);
    }

    /**
     * Runs on the UI thread, posted by loadLocalImage.
     */
    public static void notifyLocalSuccess(HippyImageLoader.Callback callback, HippyDrawable hippyDrawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, callback, hippyDrawable);
            return;
        }
        callback.onRequestSuccess(hippyDrawable);
    }

    /**
     * Runs on a background thread, posted by loadImage for a cached file that exists. Success is
     * always reported, even when an animated file yields no first frame and the drawable gets no
     * data.
     */
    public static void loadLocalImage(String path, HippyImageLoader.Callback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, path, callback);
            return;
        }
        HippyDrawable hippyDrawable = new HippyDrawable();
        // For an animated Sharp-P file only the first decoded frame's bitmap is handed to the
        // drawable.
        if (ImageFormatChecker.getImageFormat(path) == ImageFormat.SHARPP_ANIMATE) {
            com.tencent.news.fresco.animate.gif.AnimatedFrame nextFrame =
                    new com.tencent.news.fresco.animate.sharpp.SharpPAnimationDecoder(path).getNextFrame();
            if (nextFrame != null) {
                hippyDrawable.setData(nextFrame.bitmap);
            }
        } else {
            // Any other format is passed as the File itself, and the drawable reads it.
            hippyDrawable.setData(new File(path));
        }
        com.tencent.news.utils.AppUtil.runOnUiThread(() -> notifyLocalSuccess(callback, hippyDrawable));
    }

    /**
     * Posted to the UI thread by deliverBitmap when the bitmap is null or already recycled.
     */
    private void reportFailure(HippyImageLoader.Callback callback, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, callback, url);
            return;
        }
        onFetchError(callback, url);
    }

    /**
     * The base class types the callback as Object. Anything that is not a
     * HippyImageLoader.Callback fails here with a ClassCastException.
     */
    @Override
    public void fetchImage(String src, Object callback, Object componentProps) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, src, callback, componentProps);
            return;
        }
        fetchImageInternal(src, (HippyImageLoader.Callback) callback, componentProps);
    }

    /**
     * Used for the asynchronous result, so notifyFailure is true and every unusable response ends
     * in exactly one failure report.
     */
    public final void loadFromTask(com.tencent.news.job.image.ImageLoader.ImageResult response,
            HippyImageLoader.Callback callback, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, response, callback, url);
            return;
        }
        loadImage(response, callback, url, true);
    }

    /**
     * Has two callers. fetchImageInternal passes the immediate return of loadImageFull with
     * notifyFailure false, so a result that is not ready yet stays silent. loadFromTask passes the
     * later callback response with notifyFailure true. A null response does nothing in either
     * case.
     */
    public final void loadImage(com.tencent.news.job.image.ImageLoader.ImageResult response,
            HippyImageLoader.Callback callback, String url, boolean notifyFailure) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, response, callback, url, Boolean.valueOf(notifyFailure));
            return;
        }
        if (response == null) {
            return;
        }
        if (response.isLocal()) {
            // A local result is not read from the response. The url is mapped to its cache file,
            // and only an existing file is loaded.
            String cachedImagePath = com.tencent.news.fresco.ImageCachePaths.getCachedImagePath(url);
            if (com.tencent.news.utils.file.FileUtil2.pathExists(cachedImagePath)) {
                com.tencent.news.task.entry.TaskBridge.getDispatcher().postToBackground(() -> loadLocalImage(cachedImagePath, callback));
            } else if (notifyFailure) {
                // A missing cache file is reported at once on the calling thread, not posted.
                onFetchError(callback, url);
            }
            return;
        }
        // A non-local result must carry a live bitmap, or it is treated as a failure.
        Bitmap bitmap = response.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            postBitmap(callback, bitmap, url, notifyFailure);
            return;
        }
        if (notifyFailure) {
            onFetchError(callback, url);
        }
    }

    /**
     * A null callback is silently ignored. Otherwise the failure carries a generic exception
     * message plus the requested url.
     */
    public final void onFetchError(HippyImageLoader.Callback callback, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, callback, url);
            return;
        }
        if (callback == null) {
            return;
        }
        callback.onRequestFail(new Exception("fetchImage onError"), url);
    }

    /**
     * A null callback drops the request entirely, including any failure report. The copy then
     * happens off the calling thread.
     */
    public final void postBitmap(HippyImageLoader.Callback callback, Bitmap bitmap, String url, boolean notifyFailure) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, callback, bitmap, url, Boolean.valueOf(notifyFailure));
            return;
        }
        if (callback == null) {
            return;
        }
        com.tencent.news.task.entry.TaskBridge.getDispatcher().postToBackground(() -> deliverBitmap(bitmap, notifyFailure, callback, url));
    }

    /**
     * Returns null when both attempts fail; deliverBitmap treats that null as a failure.
     */
    public final Bitmap copyBitmap(Bitmap originalBitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 7);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 7, this, originalBitmap);
        }
        Bitmap newBitmap = null;
        try {
            // The first attempt uses Bitmap.createBitmap(source). Any Throwable, including
            // OutOfMemoryError, falls through to the drawing fallback.
            newBitmap = Bitmap.createBitmap(originalBitmap);
        } catch (Throwable unused) {
            // Fall back to drawing the original onto a fresh bitmap of the same size.
            try {
                // The fallback needs API 26 for the ColorSpace overload. Below that, or if drawing
                // throws, the result stays null. For example, a 300×200 source becomes a mutable
                // 300×200 ARGB_8888 sRGB bitmap drawn at the origin.
                if (Build.VERSION.SDK_INT >= 26) {
                    Bitmap fallbackBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888, true, ColorSpace.get(ColorSpace.Named.SRGB));
                    new Canvas(fallbackBitmap).drawBitmap(originalBitmap, 0f, 0f, null);
                    newBitmap = fallbackBitmap;
                }
            } catch (Throwable unused2) {
            }
        }
        return newBitmap;
    }

    /**
     * Checks the sources in order and stops at the first one that takes the request: placeholder,
     * then debug local URL, then the shared image loader.
     */
    public void fetchImageInternal(String url, HippyImageLoader.Callback callback, Object componentProps) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, url, callback, componentProps);
            return;
        }
        System.currentTimeMillis();
        // A true return means the placeholder loader has already handled the callback.
        if (com.tencent.news.hippy.framework.utils.HippyPlaceholderLoader.loadPlaceholder(url, callback)) {
            return;
        }
        if (loadFromLocalUrl(url, callback)) {
            return;
        }
        // Null when the props carry no complete sampling size, so the loader uses its own
        // defaults.
        com.tencent.news.job.image.config.ImageOptions buildImageConfig = buildImageConfig(componentProps);
        // loadImageFull may return a result at once, for example from memory. That result is
        // delivered quietly with notifyFailure false, while the callback below reports the
        // asynchronous outcome.
        loadImage(com.tencent.news.job.image.ImageLoader.getInstance()
                .loadImageFull(url, "", null, ImageType.LIST_IMAGE, com.tencent.news.job.jobqueue.JobPriority.NORMAL, false, true,
                false, false, 0, new com.tencent.news.job.image.ImageLoadCallback() {
            {
                // The anonymous callback captures the outer instance, the Hippy callback and the
                // url, and offers them to its own redirector.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32051, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HippyImageLoaderImpl.this, callback, url);
                }
            }

            @Override
            public void onError(com.tencent.news.job.image.ImageLoader.ImageResult response) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32051, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, response);
                    return;
                }
                // A loader error goes straight to onFetchError through the static bridge.
                HippyImageLoaderImpl.notifyFailureStatic(HippyImageLoaderImpl.this, callback, url);
            }

            @Override
            public void onResponse(com.tencent.news.job.image.ImageLoader.ImageResult response) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32051, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, response);
                    return;
                }
                // The asynchronous response re-enters loadImage through loadFromTask with failure
                // reporting switched on.
                HippyImageLoaderImpl.loadFromTaskStatic(HippyImageLoaderImpl.this, response, callback, url);
            }

            @Override
            public void onReceiving(com.tencent.news.job.image.ImageLoader.ImageResult response, int i, int i2) {
                // Download progress is not forwarded to Hippy; only the redirector sees it.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32051, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, new Object[]{this, response, Integer.valueOf(i), Integer.valueOf(i2)});
                }
            }
        }, buildImageConfig, false, null, "", false, true), callback, url, false);
    }

    /**
     * Both sampling dimensions must be positive. For example, width 300 and height 200 give
     * options of 300×200, while 300 and 0 give null, and the image loads at full size.
     */
    public final com.tencent.news.job.image.config.ImageOptions buildImageConfig(Object componentProps) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 9);
        if (redirector != null) {
            return (com.tencent.news.job.image.config.ImageOptions) redirector.redirect((short) 9, this, componentProps);
        }
        int samplingWidth = com.tencent.news.hippy.framework.view.SamplingPropsHelperKt.getSamplingWidth(componentProps);
        int samplingHeight = com.tencent.news.hippy.framework.view.SamplingPropsHelperKt.getSamplingHeight(componentProps);
        if (samplingWidth > 0 && samplingHeight > 0) {
            com.tencent.news.job.image.config.ImageOptions imageOptions = new com.tencent.news.job.image.config.ImageOptions();
            imageOptions.width = samplingWidth;
            imageOptions.height = samplingHeight;
            return imageOptions;
        }
        return null;
    }

    /**
     * In debug builds, images served from the local machine are downloaded directly.
     */
    public final boolean loadFromLocalUrl(String url, HippyImageLoader.Callback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32053, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, url, callback);
        }
        if (!com.tencent.news.utils.AppUtil.isDebug()) {
            return false;
        }
        if (!url.contains("127.0.0.1") && !url.contains("localhost")) {
            return false;
        }
        // The AsyncTask decodes on a worker thread in doInBackground, and onPostExecute delivers
        // the result on the main thread.
        new AsyncTask() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32052, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HippyImageLoaderImpl.this, url, callback);
                }
            }

            @Override
            public Object doInBackground(Object[] voidArr) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32052, (short) 5);
                if (redirector != null) {
                    return redirector.redirect((short) 5, this, voidArr);
                }
                return decodeUrl((Void[]) voidArr);
            }

            @Override
            public void onPostExecute(Object result) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32052, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, result);
                    return;
                }
                deliverResult((HippyDrawable) result);
            }

            // Opens the URL stream and decodes it with BitmapFactory. Any exception while opening
            // or decoding returns null, and the stream is closed quietly in every case.
            public HippyDrawable decodeUrl(Void... voidArr) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32052, (short) 2);
                if (redirector1 != null) {
                    return (HippyDrawable) redirector1.redirect((short) 2, this, voidArr);
                }
                InputStream inputStream = null;
                HippyDrawable hippyDrawable;
                try {
                    inputStream = new URL(url).openStream();
                    hippyDrawable = new HippyDrawable();
                    hippyDrawable.setData(BitmapFactory.decodeStream(inputStream));
                } catch (Exception unused) {
                    return null;
                } finally {
                    com.tencent.news.utils.file.FileUtil2.closeQuietly(inputStream);
                }
                return hippyDrawable;
            }

            // A null drawable, from a failed open or decode, becomes a failure with an empty
            // exception. A non-null drawable is reported as success directly on the main thread.
            public void deliverResult(HippyDrawable hippyDrawable) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32052, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, hippyDrawable);
                    return;
                }
                if (hippyDrawable != null) {
                    callback.onRequestSuccess(hippyDrawable);
                } else {
                    callback.onRequestFail(new Exception(), url);
                }
            }
        }.execute(new Void[0]);
        // True tells fetchImageInternal that the request is taken, although the result arrives
        // later from the AsyncTask.
        return true;
    }
}
