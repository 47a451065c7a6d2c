package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the ad SDK's animator that turns its layer about the horizontal axis (a renderer).
 */
public class RotationXAnimator extends RotationAnimator {

    public RotationXAnimator(AnimatorLayer layer) {
        super(layer);
    }

    public RotationXAnimator setRotationRange(float fromDegrees, float toDegrees) {
        setRotation(fromDegrees, toDegrees);
        return this;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        if (layer != null) {
            float degrees = getCurrentDegrees(reverse);
            layer.postRotationX(degrees);
            notifyValueUpdate(degrees);
        }
    }
}
