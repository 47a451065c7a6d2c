package com.tencent.ams.fusion.widget.animatorview.animator;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the ad SDK's group of animators that run together on one layer.
 */
public class AnimatorSet2 extends Animator {

    private final List<Animator> animators = new ArrayList<>();

    public AnimatorSet2(AnimatorLayer layer) {
        super(layer);
    }

    /** A group of the given animators; a null entry is left out. */
    public AnimatorSet2(AnimatorLayer layer, Animator... animators) {
        super(layer);
        addAnimators(animators);
    }

    public void addAnimators(Animator... animators) {
        for (Animator animator : animators) {
            if (animator != null) {
                this.animators.add(animator);
            }
        }
    }

    public List<Animator> getAnimators() {
        return animators;
    }

    @Override
    public void finish() {
        for (Animator animator : animators) {
            animator.finish();
        }
        super.finish();
    }
}
