package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the ad SDK's animator that runs a value from one number to another and tells its
 * listener of each value (a renderer); the stand-in tells it of the value its progress reached.
 */
public class ValueUpdateAnimator extends Animator {

    /** Hears each value an animator reaches. */
    public interface ValueUpdateListener {
        void onValueUpdate(float value);
    }

    private final float from;
    private final float to;
    private ValueUpdateListener listener;

    public ValueUpdateAnimator(AnimatorLayer layer, float from, float to) {
        super(layer);
        this.from = from;
        this.to = to;
    }

    public void setValueUpdateListener(ValueUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        if (listener != null) {
            float progress = reverse ? getReverseProgress() : getProgress();
            listener.onValueUpdate(from + (to - from) * progress);
        }
    }
}
