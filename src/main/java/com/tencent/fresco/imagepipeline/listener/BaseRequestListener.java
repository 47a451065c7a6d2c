package com.tencent.fresco.imagepipeline.listener;

import com.tencent.fresco.imagepipeline.request.ImageRequest;

import java.util.Map;

/**
 * Listener adapter: override only the events of interest; steps carry no extra values unless
 * requiresExtraMap is overridden.
 */
public class BaseRequestListener implements RequestListener {

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch, int byteCount) {
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
    }

    @Override
    public void onRequestCancellation(String requestId) {
    }

    @Override
    public boolean requiresExtraMap(String requestId) {
        return false;
    }

    @Override
    public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap) {
    }
}
