/*
 * Loads images through the image pipeline in two ways: it decodes them into bitmaps for display,
 * or it fetches or prefetches them into the disk or bitmap cache. The public overloads fill in
 * defaults and pass everything to loadDecodedImage or fetchToDiskCache. Both build an
 * ImageRequest, start the pipeline and return an ImageResult that the caller keeps. A decoded
 * result is unpacked by deliverResult, either at once when the data source already has a result or
 * later from ImageLoadSubscriber, and the notifier runnables post the callbacks to the main
 * thread. Prefetches are grouped by key in the shared holders map, so cancelRequest can close a
 * whole group.
 */
package com.tencent.news.job.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.fresco.common.executors.CallerThreadExecutor;
import com.tencent.fresco.common.executors.UiThreadImmediateExecutorService;
import com.tencent.fresco.common.logging.FLog;
import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.datasource.BaseDataSubscriber;
import com.tencent.fresco.datasource.DataSource;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.imagepipeline.common.ImageDecodeOptions;
import com.tencent.fresco.imagepipeline.common.Priority;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.fresco.imagepipeline.core.ImagePipeline;
import com.tencent.fresco.imagepipeline.core.ImagePipelineFactory;
import com.tencent.fresco.imagepipeline.image.CloseableAnimatedImage;
import com.tencent.fresco.imagepipeline.image.CloseableImage;
import com.tencent.fresco.imagepipeline.image.CloseableStaticBitmap;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.job.image.cache.ImageCacheManager;
import com.tencent.news.job.image.config.ImageConfiguration;
import com.tencent.news.job.image.config.ImageOptions;
import com.tencent.news.job.image.decode.ImageDecoder;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.managers.fresconet.ImageExecutor;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ImageLoader {
    /**
     * Lazily created singleton. It is volatile so that the double-checked locking in getInstance
     * publishes a fully built instance to other threads.
     */
    public static volatile ImageLoader sInstance = null;
    public ImageCacheManager cacheManager;
    public ExecutorService executor;
    /**
     * Maps a prefetch group key to the holder of that group's in-flight sources. addPrefetchSource
     * fills it and cancelRequest reads it. Entries are never removed here.
     */
    public ConcurrentHashMap<String, SourceHolder> holders;

    static {
        new WeakHashMap<>();
    }

    /**
     * Tracks the prefetch data sources started under one group key. All access to the pending list
     * is synchronized on the holder.
     */
    public class SourceHolder {
        public List<DataSource<Void>> pending;

        public SourceHolder(String key) {
            this.pending = new ArrayList();
        }

        /**
         * Adds the source before subscribing, so a finish or failure that arrives during subscribe
         * can still find it and remove it. The subscriber runs on the caller thread's executor, so
         * removal happens on whatever thread delivers the event.
         */
        public synchronized void addSource(DataSource<Void> dataSource, final String url) {
            this.pending.add(dataSource);
            dataSource.subscribe(new BaseDataSubscriber<Void>() {
                @Override // com.tencent.fresco.datasource.BaseDataSubscriber
                public String getRequestUrl() {
                    return url;
                }

                @Override // com.tencent.fresco.datasource.BaseDataSubscriber
                public void onNewResultImpl(DataSource<Void> dataSource2) {
                    // Removes the source only once it is finished. Intermediate results leave it
                    // pending and still cancellable.
                    if (dataSource2.isFinished()) {
                        synchronized (SourceHolder.this) {
                            SourceHolder.this.pending.remove(dataSource2);
                        }
                    }
                }

                @Override // com.tencent.fresco.datasource.BaseDataSubscriber
                public void onFailureImpl(DataSource<Void> dataSource2) {
                    synchronized (SourceHolder.this) {
                        SourceHolder.this.pending.remove(dataSource2);
                    }
                }
            }, CallerThreadExecutor.getInstance());
        }

        /**
         * Closes every source still pending. The list itself is left as it is; only the subscriber
         * callbacks remove entries from it.
         */
        public synchronized void cancelAll() {
            for (DataSource<Void> dataSource : this.pending) {
                dataSource.close();
            }
        }
    }

    public static String buildCacheKey(String str, ImageOptions imageOptions) {
        if (imageOptions == null) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.length() + 10);
        if (imageOptions.url != null) {
            sb.append("decode_").append(imageOptions.url);
        }
        // Height is written before width. Keys from other code that build "widthxheight" would not
        // match.
        if (imageOptions.height != 0 || imageOptions.width != 0) {
            sb.append(imageOptions.height).append("x").append(imageOptions.width);
        }
        sb.append(str);
        return sb.toString();
    }

    /**
     * Double-checked locking: the unlocked check avoids synchronizing on every call, and the
     * locked check stops two threads that both saw null from each building an instance. The
     * configuration is built from the global application.
     */
    public static ImageLoader getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader(new ImageConfiguration.ImageConfigurationBuilder(AppUtil.getGlobalApplication()).build());
                }
            }
        }
        return sInstance;
    }

    public ImageCacheManager getImageCache() {
        return this.cacheManager;
    }

    /**
     * Takes the executor and image cache from the configuration and starts with an empty holders
     * map. Unlike getInstance, this constructor lets callers build a separate loader.
     */
    public ImageLoader(ImageConfiguration imageConfiguration) {
        this.holders = new ConcurrentHashMap<>();
        this.executor = imageConfiguration.getExecutor();
        this.cacheManager = imageConfiguration.getImageCache();
    }

    public ImageResult fetchImage(String str, ImageRequest.ImageType imageType, ResizeOptions resizeOptions, final ImageLoadCallback imageLoadCallback, boolean z, Object obj, int i) {
        // Same as fetchImageWithFlag with z2 set to false.
        return fetchImageWithFlag(str, imageType, resizeOptions, imageLoadCallback, z, obj, false, i);
    }

    public ImageResult fetchImageWithFlag(String str, ImageRequest.ImageType imageType, ResizeOptions resizeOptions, final ImageLoadCallback imageLoadCallback, boolean z, Object obj, boolean z2, int i) {
        // Uses false for the second builder flag, enables SharpP and leaves the customize tag
        // empty.
        return fetchToDiskCache(str, false, imageType, resizeOptions, imageLoadCallback, z, obj, z2, i, true, true, "");
    }

    public ImageResult fetchImageToDisk(String str, boolean z, ImageRequest.ImageType imageType, ResizeOptions resizeOptions, final ImageLoadCallback imageLoadCallback, boolean z2, Object obj, boolean z3, int i) {
        // Like fetchImageWithFlag, but passes the caller's flag z to the request builder as its
        // second argument.
        return fetchToDiskCache(str, z, imageType, resizeOptions, imageLoadCallback, z2, obj, z3, i, true, true, "");
    }

    public ImageResult fetchImageWithTag(String str, ImageRequest.ImageType imageType, ResizeOptions resizeOptions, final ImageLoadCallback imageLoadCallback, boolean z, Object obj, boolean z2, int i, boolean z3, boolean z4, String str2) {
        return fetchToDiskCache(str, false, imageType, resizeOptions, imageLoadCallback, z, obj, z2, i, z3, z4, str2);
    }

    /**
     * Fetches encoded image data into the disk cache without decoding it. The returned ImageResult
     * carries the expected local file path and the data source, so its close method can cancel the
     * fetch. It returns null for an empty url or in text mode, so callers must check for null.
     */
    public ImageResult fetchToDiskCache(String str, boolean z, ImageRequest.ImageType imageType, ResizeOptions resizeOptions, final ImageLoadCallback imageLoadCallback, boolean z2, Object obj, boolean z3, int i, boolean z4, boolean z5, String str2) {
        if (StringUtil.isEmpty(str) || Fresco.getConfig().isTextMode()) {
            return null;
        }
        // The file path is worked out from the url and the customize tag before the fetch starts.
        // It is therefore known even while the download is still running.
        String imageFilePath = ImagePipelineFactory.getInstance().getImagePipeline().getImageFilePath(str, str2);
        // When z3 is true, callbacks are delivered on the UI-thread immediate executor and
        // PrefetchSubscriber also posts them to the main thread. Otherwise they run on the pool of
        // the shared image executor.
        Executor uiThreadImmediateExecutorService = z3 ? UiThreadImmediateExecutorService.getInstance() : ImageExecutor.getInstance().getExecutor();
        Priority priority = toPriority(i);
        ImageRequestBuilder mShowProcess = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str), z).setmShowProcess(z2);
        if (resizeOptions != null) {
            mShowProcess.setResizeOptions(resizeOptions);
        }
        // SharpP decoding stays on unless z5 is false. The builder's default is kept when z5 is
        // true.
        if (!z5) {
            mShowProcess.setEnableSharpP(false);
        }
        if (!StringUtil.isEmpty(str2)) {
            mShowProcess.setCustomizeTag(str2);
        }
        ImageRequest build = mShowProcess.build();
        DataSource dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchToDiskCache(build, null, priority);
        // The result has no bitmap. Callers read the local path from it instead.
        ImageResult imageResult = new ImageResult(null, str, obj, "", "", null, imageLoadCallback);
        imageResult.setDataSource(dataSource);
        imageResult.setLocalPath(imageFilePath);
        // Subscribes after the result is fully set up. A callback on the immediate executor may
        // run at once and reads both the path and the result.
        dataSource.subscribe(new PrefetchSubscriber(z3, imageLoadCallback, imageResult, imageFilePath, str, build), uiThreadImmediateExecutorService);
        return imageResult;
    }

    /**
     * Warms the bitmap cache at LOW priority. The request joins the group keyed by str2, so
     * cancelRequest(str2) can close it. Nothing happens when the url is null or empty or when text
     * mode is on.
     */
    public void prefetchImage(String str, Object obj, String str2, ImageType imageType, ImageOptions imageOptions, String str3) {
        if (str != null && !"".equals(str) && !Fresco.getConfig().isTextMode()) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            ImageRequestBuilder newBuilderWithSource = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str));
            // Resizes only when both dimensions are positive. loadDecodedImage resizes when either
            // one is nonzero, so options such as width 100 and height 0 resize there but not here.
            if (imageOptions != null && imageOptions.width > 0 && imageOptions.height > 0) {
                newBuilderWithSource.setResizeOptions(new ResizeOptions(imageOptions.width, imageOptions.height));
            }
            if (!StringUtil.isEmpty(str3)) {
                newBuilderWithSource.setCustomizeTag(str3);
            }
            addPrefetchSource(imagePipeline.prefetchToBitmapCache(newBuilderWithSource.build(), null, Priority.LOW), str2, str);
        }
    }

    public ImageResult loadImage(String str, Object obj, ImageType imageType, ImageLoadCallback imageLoadCallback, ILifeCycleCallbackEntry iLifeCycleCallbackEntry) {
        // Default load at MEDIUM priority with continue-last enabled. It is the only shortcut that
        // sets z6, which decodes only the first frame. Auto-rotate stays off.
        return loadImageFull(str, obj, null, imageType, JobPriority.DEFAULT, false, true, false, false, 0, imageLoadCallback, null, false, iLifeCycleCallbackEntry, "", true, false);
    }

    public ImageResult loadImageSimple(String str, Object obj, ImageType imageType, ImageLoadCallback imageLoadCallback, ILifeCycleCallbackEntry iLifeCycleCallbackEntry) {
        // Default load, all frames decoded, no options, no file path.
        return loadImageWithOptions(str, obj, null, imageType, JobPriority.DEFAULT, false, true, false, false, 0, imageLoadCallback, null, false, iLifeCycleCallbackEntry, "");
    }

    public ImageResult loadImageWithConfig(String str, Object obj, ImageType imageType, ImageLoadCallback imageLoadCallback, ImageOptions imageOptions, ILifeCycleCallbackEntry iLifeCycleCallbackEntry) {
        // Like loadImageSimple but passes the caller's options, which can resize the image, extend
        // the cache key and ask for the corner mask.
        return loadImageWithOptions(str, obj, null, imageType, JobPriority.DEFAULT, false, true, false, false, 0, imageLoadCallback, imageOptions, false, iLifeCycleCallbackEntry, "");
    }

    public ImageResult loadImageWithFlag(String str, Object obj, ImageType imageType, boolean z, ImageLoadCallback imageLoadCallback, ILifeCycleCallbackEntry iLifeCycleCallbackEntry) {
        // Like loadImageSimple, but the flag z is passed as needFilePath, so deliverResult also
        // fills the local disk-cache path.
        return loadImageWithOptions(str, obj, null, imageType, JobPriority.DEFAULT, false, true, false, z, 0, imageLoadCallback, null, false, iLifeCycleCallbackEntry, "");
    }

    public ImageResult loadImageWithCallback(String str, Object obj, String str2, ImageType imageType, boolean z, boolean z2, ImageLoadCallback imageLoadCallback, ImageOptions imageOptions, ILifeCycleCallbackEntry iLifeCycleCallbackEntry) {
        // Lets the caller set the category, show-progress z and needFilePath z2 along with
        // options.
        return loadImageWithOptions(str, obj, str2, imageType, JobPriority.DEFAULT, z, true, false, z2, 0, imageLoadCallback, imageOptions, false, iLifeCycleCallbackEntry, "");
    }

    public ImageResult loadImageWithOptions(String str, Object obj, String str2, ImageType imageType, int i, boolean z, boolean z2, boolean z3, boolean z4, int i2, ImageLoadCallback imageLoadCallback, ImageOptions imageOptions, boolean z5, ILifeCycleCallbackEntry iLifeCycleCallbackEntry, String str3) {
        // Fixes z6 and z7 to false: every frame is decoded and auto-rotate is off.
        return loadImageFull(str, obj, str2, imageType, i, z, z2, z3, z4, i2, imageLoadCallback, imageOptions, z5, iLifeCycleCallbackEntry, str3, false, false);
    }

    public ImageResult loadImageFull(String str, Object obj, String str2, ImageType imageType, int i, boolean z, boolean z2, boolean z3, boolean z4, int i2, ImageLoadCallback imageLoadCallback, ImageOptions imageOptions, boolean z5, ILifeCycleCallbackEntry iLifeCycleCallbackEntry, String str3, boolean z6, boolean z7) {
        // Passes null for the explicit resize, so only the width and height in the options can
        // resize the image.
        return loadDecodedImage(str, obj, str2, imageType, i, z, z2, z3, z4, i2, imageLoadCallback, imageOptions, null, z5, iLifeCycleCallbackEntry, str3, z6, z7);
    }

    /**
     * Static forwarder that lets an ImageLoadSubscriber run deliverResult on a given loader.
     */
    public static void dispatchResult(ImageLoader imageLoader, ImageOptions imageOptions, DataSource dataSource, String str, Object obj, String str2, String str3, ImageType imageType, ILifeCycleCallbackEntry iLifeCycleCallbackEntry, boolean z, ImageResult imageResult, String str4) {
        imageLoader.deliverResult(imageOptions, dataSource, str, obj, str2, str3, imageType, iLifeCycleCallbackEntry, z, imageResult, str4);
    }

    /**
     * Main decode path. If the pipeline can answer at once (hasResult), the result is filled in
     * synchronously and no callback is called: the caller must read the returned ImageResult.
     * Otherwise ImageLoadSubscriber fills the same ImageResult later and calls onResponse. It
     * returns null only for a null or empty url.
     */
    public ImageResult loadDecodedImage(String str, Object obj, String str2, ImageType imageType, int i, boolean z, boolean z2, boolean z3, boolean z4, int i2, ImageLoadCallback imageLoadCallback, ImageOptions imageOptions, ResizeOptions resizeOptions, boolean z5, ILifeCycleCallbackEntry iLifeCycleCallbackEntry, String str3, boolean z6, boolean z7) {
        String buildCacheKey;
        ImageRequest build;
        if (str == null || "".equals(str)) {
            return null;
        }
        buildCacheKey = buildCacheKey(str, imageOptions);
        Priority priority = toPriority(i);
        ImageRequestBuilder newBuilderWithSource = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str));
        // Options resize first. A non-null explicit resizeOptions is set after them and so
        // replaces them.
        if (imageOptions != null && (imageOptions.width != 0 || imageOptions.height != 0)) {
            newBuilderWithSource.setResizeOptions(new ResizeOptions(imageOptions.width, imageOptions.height));
        }
        if (resizeOptions != null) {
            newBuilderWithSource.setResizeOptions(resizeOptions);
        }
        if (!TextUtils.isEmpty(str3)) {
            newBuilderWithSource.setCustomizeTag(str3);
        }
        // With z6 only the first frame of an animated image is decoded. Otherwise the default
        // decode options are used.
        ImageDecodeOptions defaults = z6 ? ImageDecodeOptions.newBuilder().setNeedFirstFrameOnly(true).build() : ImageDecodeOptions.defaults();
        // Chained settings: z is show-progress, z7 is auto-rotate, z2 is continue-last. The
        // priority comes from toPriority, for example JobPriority.DEFAULT gives MEDIUM.
        build = newBuilderWithSource.setmShowProcess(z).setImageDecodeOptions(defaults).setAutoRotateEnabled(z7).setImageType(toRequestImageType(imageType)).setRequestPriority(priority).setmIsContinueLastEnabled(z2).build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(build, null);
        ImageResult imageResult = new ImageResult(null, str, obj, str2, buildCacheKey, imageType, imageLoadCallback);
        // A result that is already present, for example from the memory cache, is delivered here
        // on the calling thread. deliverResult then closes the data source.
        if (dataSource.hasResult()) {
            deliverResult(imageOptions, dataSource, str, obj, str2, buildCacheKey, imageType, iLifeCycleCallbackEntry, z4, imageResult, str3);
        } else {
            // The subscriber runs on the UI-thread immediate executor and posts callbacks to the
            // main thread through the notifiers.
            dataSource.subscribe(new ImageLoadSubscriber(imageOptions, str, obj, str2, buildCacheKey, imageType, iLifeCycleCallbackEntry, z4, imageResult, str3, imageLoadCallback, build, z), UiThreadImmediateExecutorService.getInstance());
        }
        return imageResult;
    }

    public final ImageRequest.ImageType toRequestImageType(ImageType imageType) {
        // Only SMALL_IMAGE maps to SMALL. Any other type, including null, maps to DEFAULT.
        return ImageType.SMALL_IMAGE == imageType ? ImageRequest.ImageType.SMALL : ImageRequest.ImageType.DEFAULT;
    }

    // Maps a job queue priority onto a Fresco request priority.
    public final Priority toPriority(int i) {
        // For example, any value below JobPriority.DEFAULT gives LOW, DEFAULT itself gives MEDIUM
        // and anything above gives HIGH.
        return i < JobPriority.DEFAULT ? Priority.LOW : i > JobPriority.DEFAULT ? Priority.HIGH : Priority.MEDIUM;
    }

    /**
     * Closes every pending prefetch in the group keyed by str. An empty key or an unknown group
     * does nothing. The holder stays in the map and can be reused by later prefetches.
     */
    public final synchronized void cancelRequest(String str) {
        if (!TextUtils.isEmpty(str)) {
            SourceHolder sourceHolder = this.holders.get(str);
            if (sourceHolder != null) {
                sourceHolder.cancelAll();
            }
        }
    }

    /**
     * Alias of cancelRequest. The argument is used as a prefetch group key.
     */
    public void cancelByUrl(String str) {
        cancelRequest(str);
    }

    /**
     * Closes an image reference when the owning lifecycle ends. Registered by deliverResult when a
     * bitmap or image is handed out without being copied, so the underlying memory stays valid
     * until onDestroy.
     */
    public class ReleaseCallback implements ILifeCycleCallback {
        public CloseableReference<CloseableImage> reference;

        public ReleaseCallback(CloseableReference<CloseableImage> closeableReference) {
            this.reference = closeableReference;
        }

        @Override // com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback
        public void onDestroy() {
            if (this.reference != null) {
                this.reference.close();
            }
        }
    }

    /**
     * Unpacks a finished decoded data source into imageResult and closes the data source on every
     * path. With a null imageResult the source is just closed. How the image reference is released
     * depends on the branch: it is closed at once after masking, handed to a ReleaseCallback when
     * a lifecycle entry is given, or otherwise kept only through the weak reference set by
     * setResult.
     */
    public final void deliverResult(ImageOptions imageOptions, DataSource<CloseableReference<CloseableImage>> dataSource, final String str, final Object obj, final String str2, String str3, ImageType imageType, ILifeCycleCallbackEntry iLifeCycleCallbackEntry, final boolean z, ImageResult imageResult, String str4) {
        CloseableReference<CloseableImage> result;
        CloseableImage closeableImage;
        if (imageResult == null) {
            if (dataSource != null) {
                dataSource.close();
                return;
            }
            return;
        }
        try {
            // needFilePath asks for the disk-cache file path for the url and customize tag,
            // besides the bitmap.
            if (z) {
                imageResult.setLocalPath(ImagePipelineFactory.getInstance().getImagePipeline().getImageFilePath(str, str4));
            }
            if ((result = dataSource.getResult()) != null) {
                closeableImage = result.get();
                if (closeableImage instanceof CloseableStaticBitmap) {
                    Bitmap bitmap = ((CloseableStaticBitmap) closeableImage).getUnderlyingBitmap();
                    if (bitmap != null) {
                        // With autoRelease the corner mask result is stored and the pipeline
                        // reference is closed right away. This relies on applyCornerMask returning
                        // a bitmap that does not depend on the closed one.
                        if (imageOptions != null && imageOptions.autoRelease) {
                            try {
                                // The reference is closed in finally, so a throwing mask call
                                // still releases it. The exception then goes on through the outer
                                // finally.
                                imageResult.bitmap = ImageDecoder.applyCornerMask(imageOptions, bitmap);
                            } finally {
                                result.close();
                            }
                        } else {
                            // Without autoRelease the pipeline's own bitmap is shared. It stays
                            // valid only while the reference is open, hence the lifecycle
                            // registration below.
                            imageResult.bitmap = bitmap;
                            if (iLifeCycleCallbackEntry != null) {
                                iLifeCycleCallbackEntry.registerLifeCycleCallback(new ReleaseCallback(result));
                            }
                        }
                    }
                } else {
                    // Non-static images keep no bitmap. An animated image is only marked as such,
                    // and the reference is exposed through setResult.
                    if (closeableImage instanceof CloseableAnimatedImage) {
                        imageResult.setAnimated(true);
                    }
                    if (iLifeCycleCallbackEntry != null) {
                        iLifeCycleCallbackEntry.registerLifeCycleCallback(new ReleaseCallback(result));
                    }
                }
                imageResult.setResult(result);
            }
        } finally {
            // Closed in every case, including exceptions.
            if (dataSource != null) {
                dataSource.close();
            }
        }
    }

    /**
     * Runs on the main thread. The data size and progress size are read when the runnable runs,
     * not when it is posted, so they show the latest values.
     */
    public class ProgressNotifier implements Runnable {
        public final DataSource source;
        public final ImageLoadSubscriber subscriber;

        public ProgressNotifier(ImageLoadSubscriber imageLoadSubscriber, DataSource dataSource) {
            this.subscriber = imageLoadSubscriber;
            this.source = dataSource;
        }

        @Override // java.lang.Runnable
        public void run() {
            if (this.subscriber.callback != null && this.subscriber.showProgress) {
                this.subscriber.callback.onReceiving(this.subscriber.result, this.source.getDataSize(), this.source.getProgressSize());
            }
        }
    }

    /**
     * Reports failure with a fresh ImageResult that has the url and tag but no bitmap or path, not
     * with the subscriber's own result. Exceptions from the callback are printed and swallowed.
     */
    public class ErrorNotifier implements Runnable {
        public final ImageLoadSubscriber subscriber;

        public ErrorNotifier(ImageLoadSubscriber imageLoadSubscriber) {
            this.subscriber = imageLoadSubscriber;
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                if (this.subscriber.callback != null) {
                    this.subscriber.callback.onError(this.subscriber.imageLoader.new ImageResult(null, this.subscriber.url, this.subscriber.tag, this.subscriber.category, this.subscriber.cacheKey, this.subscriber.type, null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivers the ImageResult that deliverResult has already filled. Exceptions thrown by the
     * callback are printed and do not reach the main looper.
     */
    public class SuccessNotifier implements Runnable {
        public final ImageLoadSubscriber subscriber;

        public SuccessNotifier(ImageLoadSubscriber imageLoadSubscriber) {
            this.subscriber = imageLoadSubscriber;
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                if (this.subscriber.callback != null) {
                    this.subscriber.callback.onResponse(this.subscriber.result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pipeline subscriber for a decode started by loadDecodedImage. It keeps every argument needed
     * to call deliverResult later and to notify the ImageLoadCallback through the main-thread
     * notifiers.
     */
    public class ImageLoadSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
        public final ImageLoadCallback callback;
        public final String cacheKey;
        public final String category;
        public final String customizeTag;
        public final ILifeCycleCallbackEntry entry;
        public final ImageLoader imageLoader;
        public final boolean needFilePath;
        public final ImageOptions options;
        public final ImageResult result;
        public final ImageRequest request;
        public final boolean showProgress;
        public final Object tag;
        public final ImageType type;
        public final String url;

        public ImageLoadSubscriber(ImageOptions imageOptions, String str, Object obj, String str2, String str3, ImageType imageType, ILifeCycleCallbackEntry iLifeCycleCallbackEntry, boolean z, ImageResult imageResult, String str4, ImageLoadCallback imageLoadCallback, ImageRequest imageRequest, boolean z2) {
            this.imageLoader = ImageLoader.this;
            this.options = imageOptions;
            this.url = str;
            this.tag = obj;
            this.category = str2;
            this.cacheKey = str3;
            this.type = imageType;
            this.entry = iLifeCycleCallbackEntry;
            this.needFilePath = z;
            this.result = imageResult;
            this.customizeTag = str4;
            this.callback = imageLoadCallback;
            this.request = imageRequest;
            this.showProgress = z2;
        }

        @Override // com.tencent.fresco.datasource.BaseDataSubscriber
        public String getRequestUrl() {
            return this.url;
        }

        @Override // com.tencent.fresco.datasource.BaseDataSubscriber
        public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Logs every failure. The failure-handling fetch and the error callback happen only
            // when there is a callback to notify.
            FLog.e("AsyncImageView", "loadImage : " + this.url, dataSource.getFailureCause());
            if (this.callback != null) {
                ImagePipelineFactory.getInstance().getImagePipeline().fetchHandleFailDecodedImage(this.request, null);
                AppUtil.postToMainThread(new ErrorNotifier(this));
            }
        }

        @Override // com.tencent.fresco.datasource.BaseDataSubscriber
        public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Intermediate results are ignored. Only the final one is delivered, so onResponse is
            // posted at most once per request from this path.
            if (dataSource.isFinished()) {
                ImageLoader.dispatchResult(this.imageLoader, this.options, dataSource, this.url, this.tag, this.category, this.cacheKey, this.type, this.entry, this.needFilePath, this.result, this.customizeTag);
                // Posted after deliverResult returns, so the result already holds its bitmap or
                // reference when onResponse runs.
                AppUtil.postToMainThread(new SuccessNotifier(this));
            }
        }

        @Override // com.tencent.fresco.datasource.BaseDataSubscriber, com.tencent.fresco.datasource.DataSubscriber
        public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Progress events are dropped unless there is a callback and show-progress was
            // requested.
            if (this.callback != null && this.showProgress) {
                AppUtil.postToMainThread(new ProgressNotifier(this, dataSource));
            }
        }
    }

    /**
     * Reads the progress sizes on the main thread. Unlike ProgressNotifier, it does not check a
     * show-progress flag.
     */
    public class PrefetchProgressNotifier implements Runnable {
        public final DataSource source;
        public final PrefetchSubscriber subscriber;

        public PrefetchProgressNotifier(PrefetchSubscriber prefetchSubscriber, DataSource dataSource) {
            this.subscriber = prefetchSubscriber;
            this.source = dataSource;
        }

        @Override // java.lang.Runnable
        public void run() {
            if (this.subscriber.callback != null) {
                this.subscriber.callback.onReceiving(this.subscriber.result, this.source.getDataSize(), this.source.getProgressSize());
            }
        }
    }

    public class PrefetchErrorNotifier implements Runnable {
        public final PrefetchSubscriber subscriber;

        public PrefetchErrorNotifier(PrefetchSubscriber prefetchSubscriber) {
            this.subscriber = prefetchSubscriber;
        }

        /**
         * Here the failure-handling fetch runs on the main thread inside the runnable. The non-UI
         * path of PrefetchSubscriber calls it directly.
         */
        @Override // java.lang.Runnable
        public void run() {
            if (this.subscriber.callback != null) {
                ImagePipelineFactory.getInstance().getImagePipeline().fetchHandleFailDecodedImage(this.subscriber.request, null);
                this.subscriber.callback.onError(this.subscriber.result);
            }
        }
    }

    public class PrefetchSuccessNotifier implements Runnable {
        public final PrefetchSubscriber subscriber;

        public PrefetchSuccessNotifier(PrefetchSubscriber prefetchSubscriber) {
            this.subscriber = prefetchSubscriber;
        }

        /**
         * Sets the local path just before onResponse, so the callback sees the path where the file
         * was cached.
         */
        @Override // java.lang.Runnable
        public void run() {
            if (this.subscriber.callback != null) {
                this.subscriber.result.setLocalPath(this.subscriber.imageFilePath);
                this.subscriber.callback.onResponse(this.subscriber.result);
            }
        }
    }

    /**
     * Synchronized so that looking up and creating a group holder is atomic for concurrent
     * prefetches with the same key. With an empty key a throwaway holder is used; it is never
     * stored, so such prefetches cannot be cancelled by key.
     */
    public final synchronized void addPrefetchSource(DataSource<Void> dataSource, String str, String str2) {
        SourceHolder sourceHolder = null;
        if (!TextUtils.isEmpty(str)) {
            sourceHolder = this.holders.get(str);
        }
        if (sourceHolder == null) {
            sourceHolder = new SourceHolder(str);
            if (!TextUtils.isEmpty(str)) {
                this.holders.put(str, sourceHolder);
            }
        }
        sourceHolder.addSource(dataSource, str2);
    }

    /**
     * Subscriber for fetchToDiskCache. When onUiThread is set, each event is posted to the main
     * thread through the Prefetch notifiers. Otherwise the callback is called directly on the
     * delivering executor thread.
     */
    public class PrefetchSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
        public final ImageLoadCallback callback;
        public final String imageFilePath;
        public final boolean onUiThread;
        public final ImageResult result;
        public final ImageRequest request;
        public final String url;

        public PrefetchSubscriber(boolean z, ImageLoadCallback imageLoadCallback, ImageResult imageResult, String str, String str2, ImageRequest imageRequest) {
            this.onUiThread = z;
            this.callback = imageLoadCallback;
            this.result = imageResult;
            this.imageFilePath = str;
            this.url = str2;
            this.request = imageRequest;
        }

        @Override // com.tencent.fresco.datasource.BaseDataSubscriber
        public String getRequestUrl() {
            return this.url;
        }

        @Override // com.tencent.fresco.datasource.BaseDataSubscriber
        public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Both paths call the failure-handling fetch and onError with the shared result, and
            // both skip the work when the callback is null. Only the thread differs.
            FLog.e("AsyncImageView", "preload : " + this.url, dataSource.getFailureCause());
            if (this.onUiThread) {
                AppUtil.postToMainThread(new PrefetchErrorNotifier(this));
            } else if (this.callback != null) {
                ImagePipelineFactory.getInstance().getImagePipeline().fetchHandleFailDecodedImage(this.request, null);
                this.callback.onError(this.result);
            }
        }

        @Override // com.tencent.fresco.datasource.BaseDataSubscriber
        public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Only the final result counts. Success is reported once the fetch to disk has
            // finished.
            if (dataSource.isFinished()) {
                if (this.onUiThread) {
                    AppUtil.postToMainThread(new PrefetchSuccessNotifier(this));
                } else if (this.callback != null) {
                    this.result.setLocalPath(this.imageFilePath);
                    this.callback.onResponse(this.result);
                }
            }
        }

        @Override // com.tencent.fresco.datasource.BaseDataSubscriber, com.tencent.fresco.datasource.DataSubscriber
        public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // The UI path posts without checking the callback here; PrefetchProgressNotifier
            // checks it when it runs.
            if (this.onUiThread) {
                AppUtil.postToMainThread(new PrefetchProgressNotifier(this, dataSource));
                return;
            }
            ImageLoadCallback imageLoadCallback = this.callback;
            if (imageLoadCallback != null) {
                imageLoadCallback.onReceiving(this.result, dataSource.getDataSize(), dataSource.getProgressSize());
            }
        }
    }

    /**
     * Returned to callers from every load and fetch. It holds the decoded bitmap or the local file
     * path, plus the handles that close releases. The image reference is held weakly, so close can
     * only release it while something else still holds it.
     */
    public class ImageResult {
        public boolean animated;
        public DataSource dataSource;
        public WeakReference<CloseableReference<CloseableImage>> result;
        public Bitmap bitmap = null;
        public String localPath = null;
        /**
         * Starts at 100. cancel sets it to 105; nothing else here changes it except setProgress.
         */
        public int progress = 100;
        public String url = null;
        public Object tag = null;

        public Bitmap getBitmap() {
            return this.bitmap;
        }

        public String getLocalPath() {
            return this.localPath;
        }

        /**
         * The image was fetched to the disk cache (its file path is set) rather than decoded here.
         */
        public boolean isLocal() {
            return localPath != null && localPath.length() > 0;
        }

        public void setLocalPath(String str) {
            this.localPath = str;
        }

        public boolean isAnimated() {
            return this.animated;
        }

        public void setAnimated(boolean z) {
            this.animated = z;
        }

        public int getProgress() {
            return this.progress;
        }

        public void setProgress(int i) {
            this.progress = i;
        }

        public String getUrl() {
            return this.url;
        }

        public Object getTag() {
            return this.tag;
        }

        /**
         * Only logs and marks progress as 105. It does not close the data source or the image;
         * close does that.
         */
        public void cancel() {
            SLog.d("ImageManager", "ImageContainer cancel");
            this.progress = 105;
        }

        /**
         * Only the bitmap, url and tag are stored. The category, cache key, type and callback
         * arguments are not kept on the result.
         */
        public ImageResult(Bitmap bitmap, String str, Object obj, String str2, String str3, ImageType imageType, ImageLoadCallback imageLoadCallback) {
            this.bitmap = bitmap;
            this.url = str;
            this.tag = obj;
            if (imageLoadCallback != null) {
                new WeakReference<>(imageLoadCallback);
            }
        }

        /**
         * Held weakly, so the result alone does not keep the image alive. Closing the reference
         * remains the job of the lifecycle callback or close.
         */
        public void setResult(CloseableReference<CloseableImage> closeableReference) {
            this.result = new WeakReference<>(closeableReference);
        }

        public void setDataSource(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        /**
         * Releases the image and data source (as close does) and clears what the result holds:
         * bitmap, url, local path and tag.
         */
        public void reset() {
            close();
            this.bitmap = null;
            this.url = null;
            this.localPath = null;
            this.tag = null;
        }

        /**
         * Releases the image reference if the weak reference still leads to it, then closes the
         * data source. For a fetch still in progress, closing the data source stops further
         * callbacks for it.
         */
        public void close() {
            if (this.result != null && this.result.get() != null) {
                CloseableReference.closeSafely(this.result.get());
            }
            if (this.dataSource != null) {
                this.dataSource.close();
            }
        }
    }
}
