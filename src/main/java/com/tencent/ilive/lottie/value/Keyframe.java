/*
 * Holds one keyframe segment of an animated value (start and end values, a frame range and an
 * optional interpolator) and turns that frame range into fractions of the composition's duration.
 * getStartProgress and getEndProgress compute on first call and cache the result in startProgress
 * and endProgress. containsProgress uses both to test whether an overall progress falls inside
 * this keyframe. The one-value constructor builds a static keyframe with no composition that spans
 * the whole 0 to 1 range.
 */
package com.tencent.ilive.lottie.value;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.tencent.ilive.lottie.LottieComposition;

/**
 * Data class to hold each key frame.
 */
public class Keyframe<T> {
    @Nullable
    public final LottieComposition composition;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    public final float startFrame;
    @Nullable
    public Float endFrame;
    /**
     * Float.MIN_VALUE marks a cache not yet filled; it is the smallest positive float, so a real
     * progress equal to it would be recomputed on each call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF startPoint = null;
    public PointF endPoint = null;

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
            @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        // With no composition, the progress getters return 0 and 1 whatever these frames hold.
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    @Override
    public String toString() {
        return "Keyframe{"
                + "startValue="
                + startValue
                + ", endValue="
                + endValue
                + ", startFrame="
                + startFrame
                + ", endFrame="
                + endFrame
                + ", interpolator="
                + interpolator
                + '}';
    }

    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // The range is half-open, so a progress equal to the end progress belongs to the next
        // keyframe; with start 0.25 and end 0.5, a progress of 0.5 is not contained.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                // A null end frame makes this keyframe run to the end of the composition.
                endProgress = 1f;
            } else {
                float durationFrames = composition.getDurationFrames();
                // Example: composition start frame 0, duration 100, startFrame 20, endFrame 50
                // gives start progress 0.2 and end progress 0.2 + 0.3 = 0.5.
                float endValueProgress = (endFrame - startFrame) / durationFrames;
                endProgress = getStartProgress() + endValueProgress;
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public boolean isStatic() {
        // Only keyframes without an interpolator count as static, so the one-value constructor
        // always yields a static keyframe.
        return interpolator == null;
    }
}
