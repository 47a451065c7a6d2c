package com.tencent.ilive.lottie.animation.keyframe;

import com.tencent.ilive.lottie.value.Keyframe;

import java.util.List;

/**
 * Animates one property over its keyframes: the current progress (0 to 1 over the composition)
 * picks the keyframe that holds it, and the subclass turns that keyframe and the progress within
 * it into the value (K is the keyframes' type, A the value's).
 */
public abstract class BaseKeyframeAnimation<K, A> {
    public final List<? extends Keyframe<K>> keyframes;
    public float progress = 0f;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    /** The keyframe that holds the current progress: the last one once past the end. */
    public Keyframe<K> getCurrentKeyframe() {
        if (keyframes == null || keyframes.isEmpty()) {
            return null;
        }
        for (Keyframe<K> keyframe : keyframes) {
            if (keyframe.containsProgress(progress)) {
                return keyframe;
            }
        }
        return progress < keyframes.get(0).getStartProgress() ? keyframes.get(0) : keyframes.get(keyframes.size() - 1);
    }

    /** How far through the current keyframe the progress is (0 to 1), eased by its interpolator. */
    public float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe == null || keyframe.isStatic()) {
            return 0f;
        }
        float span = keyframe.getEndProgress() - keyframe.getStartProgress();
        float linear = span <= 0 ? 0f : (progress - keyframe.getStartProgress()) / span;
        linear = Math.max(0f, Math.min(1f, linear));
        return keyframe.interpolator.getInterpolation(linear);
    }

    public A getValue() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        return keyframe == null ? null : getValue(keyframe, getInterpolatedCurrentKeyframeProgress());
    }

    /** The value at keyframeProgress (0 to 1) between the keyframe's start and end values. */
    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
