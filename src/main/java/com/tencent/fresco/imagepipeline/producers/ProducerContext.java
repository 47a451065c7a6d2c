package com.tencent.fresco.imagepipeline.producers;

import com.tencent.fresco.imagepipeline.common.Priority;
import com.tencent.fresco.imagepipeline.request.ImageRequest;

/**
 * What a running request carries along its steps: the request, its id, whether it is a prefetch,
 * and its priority.
 */
public class ProducerContext {

    private final String mId;
    private final ImageRequest mImageRequest;
    private final boolean mIsPrefetch;
    private final Priority mPriority;

    public ProducerContext(String id, ImageRequest imageRequest, boolean isPrefetch, Priority priority) {
        mId = id;
        mImageRequest = imageRequest;
        mIsPrefetch = isPrefetch;
        mPriority = priority;
    }

    public String getId() {
        return mId;
    }

    public ImageRequest getImageRequest() {
        return mImageRequest;
    }

    public boolean isPrefetch() {
        return mIsPrefetch;
    }

    public Priority getPriority() {
        return mPriority;
    }
}
