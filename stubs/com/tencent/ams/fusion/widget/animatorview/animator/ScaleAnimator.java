package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the scale animator of the ad SDK's layer animation engine (a renderer): scales its
 * layer from (fromX, fromY) to (toX, toY) over the progress.
 */
public class ScaleAnimator extends Animator {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimator(AnimatorLayer layer, float fromX, float toX, float fromY, float toY) {
        super(layer);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        if (layer != null) {
            float progress = reverse ? getReverseProgress() : getProgress();
            layer.setScale(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
        }
    }
}
