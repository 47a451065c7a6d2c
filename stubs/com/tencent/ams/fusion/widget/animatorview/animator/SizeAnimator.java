package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the size animator of the ad SDK's layer animation engine (a renderer): runs its
 * layer's width and height from (fromWidth, fromHeight) to (toWidth, toHeight) over the progress.
 */
public class SizeAnimator extends Animator {
    private final int fromWidth;
    private final int toWidth;
    private final int fromHeight;
    private final int toHeight;

    public SizeAnimator(AnimatorLayer layer, int fromWidth, int toWidth, int fromHeight, int toHeight) {
        super(layer);
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        if (layer != null) {
            float progress = reverse ? getReverseProgress() : getProgress();
            layer.setSize(fromWidth + (toWidth - fromWidth) * progress, fromHeight + (toHeight - fromHeight) * progress);
        }
    }
}
