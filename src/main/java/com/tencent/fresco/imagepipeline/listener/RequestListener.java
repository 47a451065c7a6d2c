package com.tencent.fresco.imagepipeline.listener;

import com.tencent.fresco.imagepipeline.request.ImageRequest;

/**
 * Hears each request the pipeline runs, from start to its end.
 */
public interface RequestListener {

    void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch);

    void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch, int byteCount);

    void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch);

    void onRequestCancellation(String requestId);
}
