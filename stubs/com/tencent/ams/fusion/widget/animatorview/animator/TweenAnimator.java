package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the tween (move) animator of the ad SDK's layer animation engine (a renderer):
 * moves its layer by an offset that runs from (fromX, fromY) to (toX, toY) over the progress.
 */
public class TweenAnimator extends Animator {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public TweenAnimator(AnimatorLayer layer, float fromX, float toX, float fromY, float toY) {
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
            layer.getMatrix().setTranslate(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
        }
    }
}
