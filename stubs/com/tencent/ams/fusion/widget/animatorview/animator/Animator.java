package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for an animator of the ad SDK's layer animation engine (a renderer). No frames are
 * drawn: an animator that a running view starts ends at once, its progress jumps to the end and
 * its listener hears the finish.
 */
public class Animator {

    /** Hears an animation end. */
    public interface AnimatorListener {
        void onAnimationFinish();
    }

    private final AnimatorLayer layer;
    private AnimatorListener listener;
    private long duration;
    private int repeatCount;
    private int repeatMode;
    private float progress;

    public Animator(AnimatorLayer layer) {
        this.layer = layer;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** No frames run, so there is no pause between repeats to keep. */
    public void setRepeatInterval(long repeatInterval) {
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setPathInterpolator(float x1, float y1, float x2, float y2) {
    }

    public void setAnimatorListener(AnimatorListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public float getReverseProgress() {
        return 1 - progress;
    }

    public boolean shouldRepeat() {
        return repeatCount != 0 && repeatMode != 0;
    }

    /** Applies the animator to its layer for the current progress; subclasses change the layer. */
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
    }

    /** Ends the animation at once: the layer takes its end state and the listener is told. */
    public void finish() {
        progress = 1;
        onPostAnimation(null, layer, false);
        if (listener != null) {
            listener.onAnimationFinish();
        }
    }

    /** Puts the animator back to its start so that it can play again. */
    public void reset() {
        progress = 0;
    }

    public void cancel() {
        listener = null;
    }
}
