package com.tencent.fresco.imagepipeline.core;

import android.content.Context;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.drawee.backends.pipeline.FrescoLateInit;
import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.cache.disk.FileCache;
import com.tencent.fresco.imagepipeline.cache.InstrumentedMemoryCache;
import com.tencent.fresco.imagepipeline.image.CloseableImage;
import com.tencent.fresco.imagepipeline.memory.PooledByteBuffer;

/**
 * Holds the one {@link ImagePipeline} of the process, built by {@link #initialize}.
 */
public class ImagePipelineFactory {

    private static volatile ImagePipelineFactory sInstance;

    private final ImagePipeline mImagePipeline;

    private ImagePipelineFactory(Context context, Fresco.IConfig config) {
        mImagePipeline = new ImagePipeline(context.getApplicationContext() != null ? context.getApplicationContext() : context, config);
    }

    public static synchronized void initialize(Context context, Fresco.IConfig config) {
        if (sInstance == null) {
            sInstance = new ImagePipelineFactory(context, config);
        }
    }

    /**
     * Runs the deferred pipeline set-up first if it has not run yet; throws when
     * {@link Fresco#initialize} has never run.
     */
    public static ImagePipelineFactory getInstance() {
        if (sInstance == null) {
            FrescoLateInit.ensurePipelineLoad();
        }
        if (sInstance == null) {
            throw new IllegalStateException("ImagePipelineFactory was not initialized!");
        }
        return sInstance;
    }

    public static synchronized void shutDown() {
        if (sInstance != null) {
            sInstance.mImagePipeline.shutDown();
            sInstance = null;
        }
    }

    public ImagePipeline getImagePipeline() {
        return mImagePipeline;
    }

    /**
     * The decoded-image memory cache of the pipeline.
     */
    public InstrumentedMemoryCache<CacheKey, CloseableImage> getBitmapMemoryCache() {
        return mImagePipeline.getBitmapMemoryCache();
    }

    /**
     * The encoded-image memory cache: null, as this pipeline keeps encoded images on disk only.
     */
    public InstrumentedMemoryCache<CacheKey, PooledByteBuffer> getEncodedMemoryCache() {
        return null;
    }

    /**
     * The disk cache of the images.
     */
    public FileCache getMainDiskStorageCache() {
        return mImagePipeline.getDiskCache();
    }

    /**
     * The disk cache of small images: the pipeline keeps them in its one disk cache too.
     */
    public FileCache getSmallImageDiskStorageCache() {
        return mImagePipeline.getDiskCache();
    }
}
