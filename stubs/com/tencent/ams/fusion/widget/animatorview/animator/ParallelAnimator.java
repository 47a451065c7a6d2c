package com.tencent.ams.fusion.widget.animatorview.animator;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the ad SDK's group of animators that run together on one layer (a renderer).
 */
public class ParallelAnimator extends AnimatorSet2 {

    public ParallelAnimator(AnimatorLayer layer) {
        super(layer);
    }

    public ParallelAnimator(AnimatorLayer layer, Animator... animators) {
        super(layer, animators);
    }
}
