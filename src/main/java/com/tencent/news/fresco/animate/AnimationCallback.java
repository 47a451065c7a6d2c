package com.tencent.news.fresco.animate;

import com.tencent.news.fresco.animate.gif.AnimatedFrame;

/**
 * A frame source that an animated drawable pulls its frames from.
 */
public interface AnimationCallback {

    void onDestroy();

    void setLoop(boolean loop);

    /** Decodes the next frame ahead; answers whether a non-looping animation has ended. */
    boolean isNextFrameReady();

    void markNotEnded();

    AnimatedFrame getNextFrame();
}
