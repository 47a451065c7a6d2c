package com.tencent.ams.fusion.widget.animatorview.animator;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the ad SDK's sequence of animators that run one after another on one layer (a
 * renderer).
 */
public class SequentialAnimator extends AnimatorSet3 {

    public SequentialAnimator(AnimatorLayer layer) {
        super(layer);
    }

    public SequentialAnimator(AnimatorLayer layer, Animator... animators) {
        super(layer, animators);
    }
}
