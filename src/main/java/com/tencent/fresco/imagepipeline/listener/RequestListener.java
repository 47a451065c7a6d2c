package com.tencent.fresco.imagepipeline.listener;

import com.tencent.fresco.imagepipeline.request.ImageRequest;

import java.util.Map;

/**
 * Hears each request the pipeline runs, from start to its end, and each step (producer) of it
 * that finishes: "BitmapMemoryCacheGetProducer", "DiskCacheProducer" (with "cached_value_found")
 * and "DecodeProducer" (with "decode_time" in ms).
 */
public interface RequestListener {

    void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch);

    void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch, int byteCount);

    void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch);

    void onRequestCancellation(String requestId);

    /**
     * Whether the steps of this request are to carry their extra values; else extraMap is null.
     */
    boolean requiresExtraMap(String requestId);

    void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap);
}
