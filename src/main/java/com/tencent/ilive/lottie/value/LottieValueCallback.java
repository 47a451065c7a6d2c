/*
 * Supplies the value of an animated property. computeValue packs its arguments into the single
 * reused valueHolder, which keeps only the start and end values, and passes it to getValue. By
 * default getValue ignores the holder and returns the fixed value; a subclass can override it.
 * setAnimation has an empty body.
 */
package com.tencent.ilive.lottie.value;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.tencent.ilive.lottie.animation.keyframe.BaseKeyframeAnimation;

public class LottieValueCallback<T> {
    /**
     * One holder is reused by every computeValue call, so values read from it are overwritten on
     * the next call.
     */
    public final KeyframeValues<T> valueHolder = new KeyframeValues<>();
    @Nullable
    public T value = null;

    public LottieValueCallback() {
    }

    public LottieValueCallback(@Nullable T value) {
        this.value = value;
    }

    /**
     * Returns the value for the given keyframe values; by default the fixed value of this callback.
     */
    @Nullable
    public T getValue(KeyframeValues<T> keyframeValues) {
        return value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T computeValue(float startFrame, float endFrame, T startValue, T endValue,
            float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return getValue(valueHolder.set(startFrame, endFrame, startValue, endValue,
                linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAnimation(@Nullable BaseKeyframeAnimation<?, ?> animation) {
    }
}
