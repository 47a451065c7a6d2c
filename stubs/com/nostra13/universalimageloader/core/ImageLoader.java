// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): the image loader; loads images on its own threads from the memory cache, the disc cache or their address, decodes them with BitmapFactory at the size needed, and shows them in their views on the main thread.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoader {

    private static volatile ImageLoader sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The address each view is waiting for; a view that is no longer waiting for it is not set. */
    private final Map<ImageView, String> viewUris = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private volatile ImageLoaderConfiguration config;

    private volatile ExecutorService executor;

    private volatile com.nostra13.universalimageloader.core.listener.d globalListener;

    public static ImageLoader getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader();
                }
            }
        }
        return sInstance;
    }

    /** Sets the loader up; later calls are ignored. */
    public synchronized void init(ImageLoaderConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("configuration is null");
        }
        if (config != null) {
            return;
        }
        config = configuration;
        executor = createExecutor(configuration);
    }

    /** Sets the listener told of every load. */
    public void ʻʻ(com.nostra13.universalimageloader.core.listener.d listener) {
        globalListener = listener;
    }

    public com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache getDiskCache() {
        return requireConfig().discCache;
    }

    public com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache getMemoryCache() {
        return requireConfig().memoryCache;
    }

    /** Loads the image with the default options; the listener gets no view. */
    public void loadImage(String uri, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        loadImage(uri, null, listener);
    }

    /** Loads the image; the listener gets no view. */
    public void loadImage(String uri, DisplayImageOptions options, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        start(uri, new com.nostra13.universalimageloader.core.imageaware.ImageAware(null), options, listener);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        displayImage(uri, imageView, options, null);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        if (imageView == null) {
            throw new IllegalArgumentException("imageView is null");
        }
        start(uri, new com.nostra13.universalimageloader.core.imageaware.ImageAware(imageView), options, listener);
    }

    /** Loads the image on the calling thread; null if it failed. */
    public Bitmap loadImageSync(String uri, DisplayImageOptions options) {
        ImageLoaderConfiguration cfg = requireConfig();
        DisplayImageOptions opts = options != null ? options : cfg.defaultOptions;
        if (uri == null || uri.length() == 0) {
            return null;
        }
        String key = memoryKey(uri, cfg.maxWidth, cfg.maxHeight);
        Bitmap cached = opts.cacheInMemory ? cfg.memoryCache.get(key) : null;
        if (cached != null) {
            return cached;
        }
        try {
            Loaded loaded = load(cfg, uri, opts, cfg.maxWidth, cfg.maxHeight);
            if (opts.cacheInMemory) {
                cfg.memoryCache.put(key, loaded.bitmap);
            }
            return loaded.bitmap;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The view stops waiting for its image. */
    public void cancelDisplayTask(ImageView imageView) {
        if (imageView != null) {
            viewUris.remove(imageView);
        }
    }

    /** The view stops waiting for uri, if that is what it waits for. */
    public void ʾ(String uri, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        synchronized (viewUris) {
            String waiting = viewUris.get(imageView);
            if (waiting != null && waiting.equals(uri)) {
                viewUris.remove(imageView);
            }
        }
    }

    private ImageLoaderConfiguration requireConfig() {
        ImageLoaderConfiguration cfg = config;
        if (cfg == null) {
            throw new IllegalStateException("the image loader is not set up");
        }
        return cfg;
    }

    private void start(final String uri, final com.nostra13.universalimageloader.core.imageaware.ImageAware aware, DisplayImageOptions options,
                       final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        final ImageLoaderConfiguration cfg = requireConfig();
        final DisplayImageOptions opts = options != null ? options : cfg.defaultOptions;
        final ImageView view = aware.getWrappedView();
        if (uri == null || uri.length() == 0) {
            if (view != null) {
                viewUris.remove(view);
            }
            if (listener != null) {
                listener.onLoadingStarted(uri, view);
            }
            if (opts.emptyUriDrawable != null) {
                aware.setImageDrawable(opts.emptyUriDrawable);
            } else if (opts.resetViewBeforeLoading) {
                aware.setImageDrawable(null);
            }
            if (listener != null) {
                listener.onLoadingComplete(uri, view, null);
            }
            return;
        }
        final int width = aware.getWidth(cfg.maxWidth);
        final int height = aware.getHeight(cfg.maxHeight);
        final String key = memoryKey(uri, width, height);
        if (view != null) {
            viewUris.put(view, key);
        }
        if (listener != null) {
            listener.onLoadingStarted(uri, view);
        }
        notifyGlobalStarted(uri);
        Bitmap cached = opts.cacheInMemory ? cfg.memoryCache.get(key) : null;
        if (cached != null) {
            if (view != null) {
                viewUris.remove(view);
            }
            show(cached, aware, opts, LoadedFrom.MEMORY_CACHE);
            if (listener != null) {
                listener.onLoadingComplete(uri, view, cached);
            }
            notifyGlobalComplete(uri);
            return;
        }
        if (opts.hasLoadingImage()) {
            aware.setImageDrawable(opts.loadingImage(cfg.context.getResources()));
        } else if (opts.resetViewBeforeLoading) {
            aware.setImageDrawable(null);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (opts.delayBeforeLoading > 0) {
                    try {
                        Thread.sleep(opts.delayBeforeLoading);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                if (view != null && !key.equals(viewUris.get(view))) {
                    postCancelled(uri, view, listener);
                    return;
                }
                try {
                    final Loaded loaded = load(cfg, uri, opts, width, height);
                    if (opts.cacheInMemory) {
                        cfg.memoryCache.put(key, loaded.bitmap);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                synchronized (viewUris) {
                                    if (!key.equals(viewUris.get(view))) {
                                        if (listener != null) {
                                            listener.onLoadingCancelled(uri, view);
                                        }
                                        return;
                                    }
                                    viewUris.remove(view);
                                }
                            }
                            show(loaded.bitmap, aware, opts, loaded.from);
                            if (listener != null) {
                                listener.onLoadingComplete(uri, view, loaded.bitmap);
                            }
                            notifyGlobalComplete(uri);
                        }
                    });
                } catch (final Throwable e) {
                    final FailReason reason = new FailReason(failTypeOf(e), e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                synchronized (viewUris) {
                                    if (!key.equals(viewUris.get(view))) {
                                        if (listener != null) {
                                            listener.onLoadingCancelled(uri, view);
                                        }
                                        return;
                                    }
                                    viewUris.remove(view);
                                }
                            }
                            if (opts.failDrawable != null) {
                                aware.setImageDrawable(opts.failDrawable);
                            }
                            if (listener != null) {
                                listener.onLoadingFailed(uri, view, reason);
                            }
                            com.nostra13.universalimageloader.core.listener.d global = globalListener;
                            if (global != null) {
                                global.ʽ(uri, reason);
                            }
                        }
                    });
                }
            }
        });
    }

    private void postCancelled(final String uri, final View view, final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadingCancelled(uri, view);
            }
        });
    }

    private void show(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware aware, DisplayImageOptions opts, LoadedFrom from) {
        if (opts.displayer != null) {
            opts.displayer.display(bitmap, aware, from);
        } else {
            aware.setImageBitmap(bitmap);
        }
    }

    private void notifyGlobalStarted(String uri) {
        com.nostra13.universalimageloader.core.listener.d global = globalListener;
        if (global != null) {
            global.ʻ(uri);
        }
    }

    private void notifyGlobalComplete(String uri) {
        com.nostra13.universalimageloader.core.listener.d global = globalListener;
        if (global != null) {
            global.ʼ(uri);
        }
    }

    private static final class Loaded {

        final Bitmap bitmap;

        final LoadedFrom from;

        Loaded(Bitmap bitmap, LoadedFrom from) {
            this.bitmap = bitmap;
            this.from = from;
        }
    }

    /** Reads the image from the disc cache or its address, decodes and post-processes it. */
    private static Loaded load(ImageLoaderConfiguration cfg, String uri, DisplayImageOptions opts, int width, int height) throws IOException {
        File cached = cfg.discCache.get(uri);
        LoadedFrom from;
        byte[] data;
        if (cached != null) {
            data = readAll(new FileInputStream(cached));
            from = LoadedFrom.DISC_CACHE;
        } else {
            data = readAll(cfg.downloader.getStream(uri, null));
            from = LoadedFrom.NETWORK;
            if (opts.cacheOnDisk && isNetwork(uri)) {
                cfg.discCache.save(uri, new java.io.ByteArrayInputStream(data));
            }
        }
        Bitmap bitmap = decode(data, width, height, opts);
        if (bitmap == null) {
            throw new DecodeException(uri);
        }
        if (opts.postProcessor != null) {
            Bitmap processed = opts.postProcessor.process(bitmap);
            if (processed != null) {
                bitmap = processed;
            }
        }
        return new Loaded(bitmap, from);
    }

    private static Bitmap decode(byte[] data, int width, int height, DisplayImageOptions opts) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inPreferredConfig = opts.bitmapConfig;
        decode.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height, opts.scaleType);
        return BitmapFactory.decodeByteArray(data, 0, data.length, decode);
    }

    private static int sampleSize(int srcWidth, int srcHeight, int width, int height, ImageScaleType type) {
        if (type == ImageScaleType.NONE || srcWidth <= 0 || srcHeight <= 0 || width <= 0 || height <= 0) {
            return 1;
        }
        if (type == ImageScaleType.IN_SAMPLE_INT) {
            return Math.max(1, Math.min(srcWidth / width, srcHeight / height));
        }
        int sample = 1;
        while (srcWidth / (sample * 2) >= width && srcHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    private static boolean isNetwork(String uri) {
        String lower = uri.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[32 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static FailReason.FailType failTypeOf(Throwable e) {
        if (e instanceof DecodeException) {
            return FailReason.FailType.DECODING_ERROR;
        }
        if (e instanceof IOException) {
            return FailReason.FailType.IO_ERROR;
        }
        if (e instanceof OutOfMemoryError) {
            return FailReason.FailType.OUT_OF_MEMORY;
        }
        return FailReason.FailType.UNKNOWN;
    }

    private static final class DecodeException extends IOException {

        DecodeException(String uri) {
            super("cannot decode " + uri);
        }
    }

    private static String memoryKey(String uri, int width, int height) {
        return uri + "_" + width + "x" + height;
    }

    private static ExecutorService createExecutor(final ImageLoaderConfiguration cfg) {
        BlockingQueue<Runnable> queue = cfg.queueType == QueueProcessingType.LIFO
                ? new LinkedBlockingDeque<Runnable>() {
                    @Override
                    public boolean offer(Runnable runnable) {
                        return super.offerFirst(runnable);
                    }
                }
                : new LinkedBlockingQueue<Runnable>();
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "uil-pool-" + count.incrementAndGet());
                thread.setDaemon(true);
                thread.setPriority(cfg.threadPriority);
                return thread;
            }
        };
        return new ThreadPoolExecutor(cfg.threadPoolSize, cfg.threadPoolSize, 0L, TimeUnit.MILLISECONDS, queue, factory);
    }
}
