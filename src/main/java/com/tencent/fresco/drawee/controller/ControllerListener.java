package com.tencent.fresco.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Hears what a drawee controller does with its request.
 */
public interface ControllerListener<INFO> {

    void onSubmit(String id, Object callerContext);

    void onIntermediateImageSet(String id, INFO imageInfo);

    void onIntermediateImageFailed(String id, Throwable throwable);

    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);

    void onRelease(String id);

    /**
     * Download progress (0 to 1) of total bytes; screenDirection is the orientation the request
     * was made in (0 when not known).
     */
    void onProgressUpdate(String id, float progress, int total, int screenDirection);
}
