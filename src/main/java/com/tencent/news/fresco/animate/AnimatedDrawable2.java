package com.tencent.news.fresco.animate;

import com.tencent.news.fresco.animate.gif.AnimatedFrame;
import com.tencent.news.fresco.animate.sharpp.SharpPAnimationDecoder;

/**
 * Plays a SharpP animation for a caller that pulls its frames one by one and shows them itself.
 * The decoder behind it is its AnimationCallback.
 */
public class AnimatedDrawable2 {
    private final AnimationCallback callback;

    /** Opens the animation at the path (or data) given; throws when it can't be decoded. */
    public AnimatedDrawable2(String source) {
        this(new SharpPAnimationDecoder(source));
    }

    public AnimatedDrawable2(AnimationCallback callback) {
        this.callback = callback;
    }

    public AnimationCallback getCallback() {
        return callback;
    }

    public void setLoop(boolean loop) {
        callback.setLoop(loop);
    }

    /** The next frame of the animation; null when there is none. */
    public AnimatedFrame getNextFrame() {
        return callback.getNextFrame();
    }

    /** True once a non-looping animation has shown its last frame; decodes the next one ahead. */
    public boolean isLoopEnded() {
        return callback.isNextFrameReady();
    }

    /** Starts the animation over after it has ended. */
    public void restartLoop() {
        callback.markNotEnded();
    }

    public void onDestroy() {
        callback.onDestroy();
    }
}
