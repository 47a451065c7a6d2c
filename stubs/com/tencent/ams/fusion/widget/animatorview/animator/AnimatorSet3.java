package com.tencent.ams.fusion.widget.animatorview.animator;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the ad SDK's sequence of animators that run one after another on one layer.
 */
public class AnimatorSet3 extends Animator {

    private final List<Animator> animators = new ArrayList<>();

    public AnimatorSet3(AnimatorLayer layer) {
        super(layer);
    }

    /** A sequence of the given animators, in order; a null entry is left out. */
    public AnimatorSet3(AnimatorLayer layer, Animator... animators) {
        super(layer);
        if (animators != null) {
            for (Animator animator : animators) {
                if (animator != null) {
                    this.animators.add(animator);
                }
            }
        }
    }

    public void addAnimator(Animator animator) {
        animators.add(animator);
    }

    @Override
    public void finish() {
        for (Animator animator : animators) {
            animator.finish();
        }
        super.finish();
    }
}
