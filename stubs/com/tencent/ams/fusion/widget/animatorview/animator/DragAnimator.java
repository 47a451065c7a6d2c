package com.tencent.ams.fusion.widget.animatorview.animator;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the ad SDK's animator that keeps its layer still where it is.
 */
public class DragAnimator extends Animator {

    public DragAnimator(AnimatorLayer layer) {
        super(layer);
    }
}
