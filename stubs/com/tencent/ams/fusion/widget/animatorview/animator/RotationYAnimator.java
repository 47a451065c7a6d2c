package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the ad SDK's animator that turns its layer about the vertical axis (a renderer).
 */
public class RotationYAnimator extends RotationAnimator {

    public RotationYAnimator(AnimatorLayer layer) {
        super(layer);
    }

    public RotationYAnimator setDegrees(float fromDegrees, float toDegrees) {
        setRotation(fromDegrees, toDegrees);
        return this;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        if (layer != null) {
            float degrees = getCurrentDegrees(reverse);
            layer.postRotationY(degrees);
            notifyValueUpdate(degrees);
        }
    }
}
