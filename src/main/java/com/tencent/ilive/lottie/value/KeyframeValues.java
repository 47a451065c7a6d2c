package com.tencent.ilive.lottie.value;

import androidx.annotation.RestrictTo;

/**
 * Holds the start and end values of the keyframe currently being evaluated.
 */
public class KeyframeValues<T> {
    public T startValue;
    public T endValue;

    /**
     * Only the start and end values are stored; the frame and progress arguments are accepted but
     * not kept. The same holder is returned so callers can reuse it.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public KeyframeValues<T> set(float startFrame, float endFrame, T startValue, T endValue,
            float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        this.startValue = startValue;
        this.endValue = endValue;
        return this;
    }
}
