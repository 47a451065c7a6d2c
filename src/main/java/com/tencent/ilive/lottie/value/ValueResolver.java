package com.tencent.ilive.lottie.value;

/**
 * Resolves a value on demand from the current keyframe values.
 */
public interface ValueResolver<T> {
    /**
     * Called with the values of the keyframe currently being evaluated.
     */
    T resolve(KeyframeValues<T> keyframeInfo);
}
