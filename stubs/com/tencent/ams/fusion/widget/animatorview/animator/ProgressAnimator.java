package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for an animator of the ad SDK's layer animation engine that runs a value from one
 * number to another and posts it to its layer as the layer's progress.
 */
public class ProgressAnimator extends Animator {
    private float from;
    private float to;

    public ProgressAnimator(AnimatorLayer layer, float from, float to) {
        super(layer);
        this.from = from;
        this.to = to;
    }

    public float getToValue() {
        return to;
    }

    public float getStartProgress() {
        return from;
    }

    public float getEndProgress() {
        return to;
    }

    public float getToProgress() {
        return to;
    }

    /** The value for the current progress. */
    public float getCurrentProgress() {
        return from + (to - from) * getProgress();
    }

    public void setFromProgress(float value) {
        this.from = value;
    }

    public void setToProgress(float value) {
        this.to = value;
    }

    /** Sets the value the run starts from. */
    public void setProgressValue(float value) {
        this.from = value;
    }

    /** Sets the value the run goes to. */
    public void setTranslateValue(float value) {
        this.to = value;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        if (layer != null) {
            float progress = reverse ? getReverseProgress() : getProgress();
            layer.postProgress(from + (to - from) * progress);
        }
    }
}
