package com.tencent.ams.fusion.widget.animatorview.animator;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for an animator of the ad SDK's layer animation engine that runs a value from one
 * number to another.
 */
public class ProgressAnimator extends Animator {

    private final float from;
    private final float to;

    public ProgressAnimator(AnimatorLayer layer, float from, float to) {
        super(layer);
        this.from = from;
        this.to = to;
    }

    public float getToValue() {
        return to;
    }
}
