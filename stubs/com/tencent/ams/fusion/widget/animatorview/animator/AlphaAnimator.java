package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the alpha animator of the ad SDK's layer animation engine: fades its layer from
 * one alpha (0..1) to another.
 */
public class AlphaAnimator extends Animator {

    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimator(AnimatorLayer layer, float fromAlpha, float toAlpha) {
        super(layer);
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        if (layer != null) {
            float alpha = fromAlpha + (toAlpha - fromAlpha) * (reverse ? getReverseProgress() : getProgress());
            layer.postAlpha((int) (255 * alpha));
        }
    }
}
