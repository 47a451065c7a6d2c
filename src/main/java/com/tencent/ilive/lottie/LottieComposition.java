package com.tencent.ilive.lottie;

import com.tencent.falco.base.libapi.lottie.LottieCompositionInterface;

/**
 * The timing of a parsed animation: its first and last frame and its frame rate. Keyframes turn
 * their frames into progress (0 to 1) over this span.
 */
public class LottieComposition implements LottieCompositionInterface {
    public float startFrame;
    public float endFrame;
    public float frameRate;

    /** A composition with no frames yet (no span, no rate). */
    public LottieComposition() {
    }

    public LottieComposition(float startFrame, float endFrame, float frameRate) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    /** Frames from the first to the last, e.g. 10 to 110 gives 100. */
    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    /** The length in milliseconds, e.g. 100 frames at 25 fps gives 4000. */
    public float getDuration() {
        return frameRate <= 0 ? 0 : getDurationFrames() / frameRate * 1000f;
    }
}
