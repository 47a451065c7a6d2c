package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the move animator of the ad SDK's layer animation engine: moves its layer by an
 * offset that runs from (fromX, fromY) to (toX, toY) over the progress.
 */
public class TranslateAnimator extends Animator {

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public TranslateAnimator(AnimatorLayer layer, float fromX, float toX, float fromY, float toY) {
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
            onTranslate(target, layer, fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
        }
    }

    /** Moves the layer by the offset the progress has reached. */
    public void onTranslate(Canvas canvas, AnimatorLayer layer, float x, float y) {
        layer.getMatrix().setTranslate(x, y);
    }
}
