/*
 * Serves plugin image requests keyed by a string id read from a Bundle, keeping one ImageHolder
 * per id in a map. setUrl records the holder and asks the Fresco pipeline for a decoded image,
 * then delivers the result through doCallback either at once, when the result is already
 * available, or from a subscriber run on the UI-thread executor. When autoPlayGif is set, animated
 * results are played by an AnimatePlayer loaded from a file, and each frame reaches the callback
 * only while the id is still bound to that same callback. Failure and release both go through
 * removeId, which stops playback, closes the data source and drops the map entry.
 */
package com.tencent.news.replugin.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.fresco.common.executors.UiThreadImmediateExecutorService;
import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.datasource.BaseDataSubscriber;
import com.tencent.fresco.datasource.DataSource;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.imagepipeline.common.ImageDecodeOptions;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.fresco.imagepipeline.image.CloseableAnimatedBitmap;
import com.tencent.fresco.imagepipeline.image.CloseableAnimatedImage;
import com.tencent.fresco.imagepipeline.image.CloseableImage;
import com.tencent.fresco.imagepipeline.image.CloseableStaticBitmap;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.image.IImageLoaderService;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.fresco.animate.AnimatePlayer;
import com.tencent.news.utils.file.FileUtil2;

import java.util.HashMap;

public class PluginImageLoaderService implements IImageLoaderService {
    /**
     * Lives from setUrl until handleFail or release removes the id; a plain HashMap with no
     * locking.
     */
    private HashMap<String, ImageHolder> imageHolderMap;

    /**
     * Per-id state shared by setUrl, doGif and removeId: the pending data source, the plugin
     * callback and any running animation.
     */
    public class ImageHolder {
        public String url;
        public DataSource<CloseableReference<CloseableImage>> dataSource;
        public IImageLoaderCallback callback;
        public AnimatePlayer animatePlayer;
        public AnimatePlayer.AnimateCallback gifPlayListener;
        public String id;

        public ImageHolder() {
        }
    }

    public PluginImageLoaderService() {
        imageHolderMap = new HashMap<String, ImageHolder>();
    }

    @NonNull
    private String getId(Bundle bundle) {
        // Both a missing and an empty id throw, so every public entry point rejects such bundles
        // before the map is touched.
        String id = bundle.getString("id");
        if (TextUtils.isEmpty(id)) {
            throw new NullPointerException("PluginImageLoaderService cannot handle empty id !!");
        }

        return id;
    }

    private void doCallback(DataSource<CloseableReference<CloseableImage>> dataSource, IImageLoaderCallback callback, String url, boolean isGif, String id) {
        // The holder may already be gone if the id was released before the result arrived; then
        // only the callback is notified.
        ImageHolder imageHolder = imageHolderMap.get(id);
        if (imageHolder != null && dataSource != null) {
            imageHolder.dataSource = dataSource;
        }

        CloseableReference<CloseableImage> reference = null;
        if (dataSource != null) {
            reference = dataSource.getResult();
        }
        try {
            Bitmap bitmap;
            // A null reference leaves the bitmap null, which handleCallback reports as a failure.
            BitmapResult bitmapResult = new BitmapResult(callback, url, isGif, id, reference).decodeBitmap();

            // Handled means doGif took over and already reported success or failure, so no still
            // bitmap is delivered.
            if (bitmapResult.isHandled()) {
                return;
            }
            bitmap = bitmapResult.getBitmap();
            handleCallback(callback, url, id, bitmap);
        } catch (Throwable e) {
            handleFail(callback, id);
        } finally {
            // The reference is closed here on every path, including the early return for GIFs.
            doFinally(reference);
        }
    }

    /**
     * Chooses what to deliver for a decoded image according to its concrete type and the isGif
     * flag.
     */
    public class BitmapResult {
        public IImageLoaderCallback callback;
        public String url;
        public boolean isGif;
        public String id;
        public CloseableReference<CloseableImage> reference;
        public Bitmap bitmap;
        public boolean handled;

        public BitmapResult(IImageLoaderCallback callback, String url, boolean isGif, String id, CloseableReference<CloseableImage> reference) {
            this.callback = callback;
            this.url = url;
            this.isGif = isGif;
            this.id = id;
            this.reference = reference;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public boolean isHandled() {
            return handled;
        }

        /**
         * Static bitmaps give their underlying bitmap; animated results give a frame when isGif is
         * false and start playback when it is true; any other image type leaves bitmap null.
         */
        public BitmapResult decodeBitmap() {
            handled = false;
            bitmap = null;
            if (reference != null) {
                CloseableImage image = reference.get();

                if (image instanceof CloseableStaticBitmap) {
                    bitmap = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
                } else if (image instanceof CloseableAnimatedBitmap) {
                    // 需要通过callback回去处理，调用也需要返回
                    if (isGif) {
                        doGif(url, callback, id);
                        handled = true;
                    } else {
                        bitmap = ((CloseableAnimatedBitmap) image).getUnderlyingBitmap();
                    }
                } else if (image instanceof CloseableAnimatedImage) {
                    if (isGif) {
                        doGif(url, callback, id);
                        handled = true;
                    } else {
                        // The pipeline decodes the first frame of an animated image as its preview.
                        bitmap = ((CloseableAnimatedImage) image).getFirstFrame();
                    }
                }
            }

            return this;
        }
    }

    private void doGif(String url, IImageLoaderCallback callback, String id) {
        // A player already stored for the id is reused rather than recreated.
        AnimatePlayer animatePlayer = getAnimatePlayer(id, url);
        animatePlayer.setAutoPlay(true);
        boolean loaded = animatePlayer.load(ImageCachePaths.getCachedImagePath(url));
        if (!loaded && url.startsWith("file://")) {
            loaded = animatePlayer.load(FileUtil2.stripFileScheme(url));
        }

        // Player and listener are stored on the holder so removeId can later stop them.
        if (loaded) {
            AnimatePlayer.AnimateCallback gifPlayListener = getGifPlayListener(id, url, animatePlayer, callback);
            imageHolderMap.get(id).animatePlayer = animatePlayer;
            imageHolderMap.get(id).gifPlayListener = gifPlayListener;
            startGif(animatePlayer, gifPlayListener);
        } else {
            handleFail(callback, id);
        }
    }

    private void doFinally(CloseableReference reference) {
        if (reference != null && reference.isValid()) {
            reference.close();
        }
    }

    private void handleCallback(IImageLoaderCallback callback, String url, String id, Bitmap bitmap) {
        // A null bitmap counts as a failure and ends the id.
        if (bitmap != null) {
            if (callback != null) {
                callback.onSuccess(url, bitmap);
            }
        } else {
            handleFail(callback, id);
        }
    }

    private void handleFail(IImageLoaderCallback callback, String id) {
        if (callback != null) {
            callback.onFail();
        }
        // After a failure the id is forgotten, so the plugin must call setUrl again to retry.
        removeId(id);
    }

    private void stopGif(AnimatePlayer animeEndCallback) {
        if (null != animeEndCallback) {
            // The callback is detached before stopping, so no further frames reach the old
            // listener.
            animeEndCallback.setCallback(null);
            animeEndCallback.stop();
        }
    }

    private void startGif(AnimatePlayer animatePlayer, AnimatePlayer.AnimateCallback gifPlayListener) {
        animatePlayer.setCallback(gifPlayListener);
        animatePlayer.start();
    }

    private AnimatePlayer getAnimatePlayer(String id, String url) {
        ImageHolder imageHolder = imageHolderMap.get(id);
        if (imageHolder != null && imageHolder.animatePlayer != null) {
            return imageHolder.animatePlayer;
        }

        return AnimatePlayer.create();
    }

    private AnimatePlayer.AnimateCallback getGifPlayListener(final String id, final String url, final AnimatePlayer animatePlayer, final IImageLoaderCallback callback) {
        ImageHolder imageHolder = imageHolderMap.get(id);
        // A stored listener stays bound to the current callback, because setUrl drops it whenever
        // the callback changes.
        if (imageHolder != null && imageHolder.gifPlayListener != null) {
            return imageHolder.gifPlayListener;
        }

        return new AnimatePlayer.AnimateCallback() {
            @Override
            public void onNextBitmapReady(Bitmap being, int loopIndex, int status) {
                // A status of 1 stops the player; the frame that arrived with it is still
                // delivered below.
                if (status == 1) {
                    animatePlayer.stop();
                }
                // Frames are dropped once the id is released or rebound to a different callback.
                if (callback == null || !imageHolderMap.containsKey(id) || callback != imageHolderMap.get(id).callback) {
                    return;
                }
                callback.onSuccess(url, being);
            }

            @Override
            public void onPlayFinish() {

            }

            @Override
            public void onLoop(int loopIndex) {

            }
        };
    }

    /**
     * Restarts playback for a known id; a missing player is created and loaded from the cache path
     * only, without the file-scheme fallback doGif uses.
     */
    private void startGif(@NonNull ImageHolder imageHolder) {
        if (imageHolder.animatePlayer == null) {
            imageHolder.animatePlayer = AnimatePlayer.create();
            imageHolder.animatePlayer.setAutoPlay(true);
            String cachedImagePath = ImageCachePaths.getCachedImagePath(imageHolder.url);
            imageHolder.animatePlayer.load(cachedImagePath);
        }

        if (imageHolder.gifPlayListener == null) {
            // The listener captures the holder's current callback.
            imageHolder.gifPlayListener = getGifPlayListener(imageHolder.id, imageHolder.url, imageHolder.animatePlayer, imageHolder.callback);
        }

        imageHolder.animatePlayer.setCallback(imageHolder.gifPlayListener);
        imageHolder.animatePlayer.start();
    }

    private void removeId(String id) {
        ImageHolder imageHolder = imageHolderMap.get(id);
        if (imageHolder != null) {
            // The player is stopped first, because the holder keeps its only reference.
            stopGif(imageHolder.animatePlayer);
            imageHolder.gifPlayListener = null;
            imageHolder.animatePlayer = null;
            imageHolder.callback = null;
            // A still-open data source is closed here, whether finished or not.
            if (imageHolder.dataSource != null
                    && !imageHolder.dataSource.isClosed()) {
                imageHolder.dataSource.close();
                // The field is cleared only when the source was still open; the whole holder is
                // discarded next anyway.
                imageHolder.dataSource = null;
            }
            imageHolderMap.remove(id);
        }
    }

    private int safeHashCode(Object bean) {
        return bean == null ? -1 : bean.hashCode();
    }

    @Override
    public void startGif(Bundle bundle, IImageLoaderCallback callback) {
        // Throws for a missing or empty id.
        String id = getId(bundle);

        ImageHolder imageHolder = imageHolderMap.get(id);

        if (imageHolder == null) {
            // An unknown id is loaded from scratch with autoplay forced on; this writes into the
            // caller's bundle.
            bundle.putBoolean("autoPlayGif", true);
            setUrl(bundle, callback);
        } else {
            startGif(imageHolder);
        }
    }

    @Override
    public void setUrl(Bundle bundle, final IImageLoaderCallback callback) {
        String id = getId(bundle);
        // A null url is treated as empty, and an empty url returns with no callback and no holder
        // created.
        String url = bundle.getString("url") == null ? "" : bundle.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A bundle without the key reads as false, so animated images then yield a still frame.
        final boolean autoPlayGif = bundle.getBoolean("autoPlayGif");

        // An existing holder for the id is reused; its callback, id and url are replaced, and a
        // listener bound to a different callback is dropped.
        ImageHolder imageHolder = imageHolderMap.get(id);
        if (imageHolder == null) {
            imageHolder = new ImageHolder();
        }
        if (imageHolder.callback != callback) {
            imageHolder.gifPlayListener = null;
        }
        imageHolder.callback = callback;
        imageHolder.id = id;
        imageHolder.url = url;
        imageHolderMap.put(id, imageHolder);

        // Missing size keys read as 0; a resize is requested only when both are nonzero, so 300×0
        // loads at full size.
        int width = bundle.getInt("reqWidth");
        int height = bundle.getInt("reqHeight");

        ResizeOptions resizeOptions = null;
        if (width != 0 && height != 0) {
            resizeOptions = new ResizeOptions(width, height);
        }

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        }

        // 下面代码触发解析生成DataSource
        ImageRequest imageRequest = builder.setImageDecodeOptions(
                ImageDecodeOptions.newBuilder().build()).build();
        // Stored on the holder right away so release can close it even before any result arrives.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
        imageHolder.dataSource = dataSource;

        if (dataSource.hasResult()) {
            // Synchronous path: the result is delivered on the calling thread before setUrl
            // returns.
            doCallback(dataSource, callback, url, autoPlayGif, id);

            // A finished source is closed here because no subscriber will ever be attached to it.
            if (dataSource.isFinished() && !dataSource.isClosed()) {
                CloseableReference<CloseableImage> result = dataSource.getResult();
                if (result != null) {
                    result.close();
                }
                dataSource.close();
            }

            return;
        }

        // Only final results are delivered; intermediate results are ignored, and callbacks run on
        // the UI thread.
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource.isFinished()) {
                    doCallback(dataSource, callback, url, autoPlayGif, id);
                }
            }

            @Override
            public String getRequestUrl() {
                return url;
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                handleFail(callback, id);
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public void release(Bundle bundle) {
        // Throws for a missing or empty id.
        String id = getId(bundle);

        // Stops any animation and closes the pending request for this id.
        removeId(id);
    }

    @Override
    public boolean stringOnly() {
        // The service handles Bundle and callback calls rather than string-only invocation.
        return false;
    }

    @Override
    public String invoke(String result, HashMap<String, String> params, IRuntimeService.IRuntimeResponse callback) {
        // String invocation is not supported and always yields null.
        return null;
    }

    public static void init() {
        // Registers one shared instance under the service name, so every plugin request goes to
        // the same id map.
        ServiceManager.ServiceProvider serviceScape = new ServiceManager.ServiceProvider();
        serviceScape.addFitCode("0.1");
        serviceScape.setService(new PluginImageLoaderService());
        serviceScape.register("imageloader_service");
    }
}
