// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): the loader's setup: decode size limit, threads and their order, caches, downloader and default options.
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderConfiguration {

    public static class Builder {

        private final Context context;

        private int maxWidth;

        private int maxHeight;

        private int threadPoolSize = 3;

        private int threadPriority = Thread.NORM_PRIORITY - 2;

        private QueueProcessingType queueType = QueueProcessingType.FIFO;

        private com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache discCache;

        private com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache memoryCache;

        private com.nostra13.universalimageloader.core.download.BaseImageDownloader downloader;

        private DisplayImageOptions defaultOptions;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Largest size an image is decoded at when its view's size is not known. */
        public Builder memoryCacheExtraOptions(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public Builder threadPriority(int threadPriority) {
            this.threadPriority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, threadPriority));
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            if (type != null) {
                queueType = type;
            }
            return this;
        }

        /** The disc cache; null gives one in the app's cache folder. */
        public Builder diskCache(com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache discCache) {
            this.discCache = discCache;
            return this;
        }

        public Builder memoryCache(com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache memoryCache) {
            this.memoryCache = memoryCache;
            return this;
        }

        public Builder imageDownloader(com.nostra13.universalimageloader.core.download.BaseImageDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions defaultOptions) {
            this.defaultOptions = defaultOptions;
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(this);
        }
    }

    final Context context;

    final int maxWidth;

    final int maxHeight;

    final int threadPoolSize;

    final int threadPriority;

    final QueueProcessingType queueType;

    final com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache discCache;

    final com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache memoryCache;

    final com.nostra13.universalimageloader.core.download.BaseImageDownloader downloader;

    final DisplayImageOptions defaultOptions;

    private ImageLoaderConfiguration(Builder builder) {
        context = builder.context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        maxWidth = builder.maxWidth > 0 ? builder.maxWidth : screenWidth;
        maxHeight = builder.maxHeight > 0 ? builder.maxHeight : screenHeight;
        threadPoolSize = Math.max(1, builder.threadPoolSize);
        threadPriority = builder.threadPriority;
        queueType = builder.queueType;
        discCache = builder.discCache != null ? builder.discCache
                : new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(StorageUtils.getCacheDirectory(context), "uil-images"));
        memoryCache = builder.memoryCache != null ? builder.memoryCache
                : new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
        downloader = builder.downloader != null ? builder.downloader
                : new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context);
        defaultOptions = builder.defaultOptions != null ? builder.defaultOptions : DisplayImageOptions.createSimple();
    }
}
