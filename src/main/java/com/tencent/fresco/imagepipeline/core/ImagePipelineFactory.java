package com.tencent.fresco.imagepipeline.core;

import android.content.Context;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.drawee.backends.pipeline.FrescoLateInit;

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
}
