package com.tencent.ams.fusion.widget.animatorview.animator;

import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the turn animator of the ad SDK's layer animation engine (a renderer): turns its
 * layer from one angle (degrees) to another over the progress. The camera place and the pivot are
 * kept; nothing is drawn.
 */
public class RotationAnimator extends Animator {
    private float fromDegrees;
    private float toDegrees;
    private float cameraX;
    private float cameraY;
    private float cameraZ;
    private float pivotX;
    private float pivotY;
    private float pivotZ;

    public RotationAnimator(AnimatorLayer layer) {
        super(layer);
    }

    public RotationAnimator setRotation(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        return this;
    }

    public float getToDegrees() {
        return toDegrees;
    }

    public void setCameraLocation(float x, float y, float z) {
        this.cameraX = x;
        this.cameraY = y;
        this.cameraZ = z;
    }

    public void setPivot(float pivotX, float pivotY, float pivotZ) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }

    private ValueUpdateAnimator.ValueUpdateListener valueUpdateListener;

    /** Hears the angle each time the animator applies it. */
    public void setValueUpdateListener(ValueUpdateAnimator.ValueUpdateListener listener) {
        this.valueUpdateListener = listener;
    }

    protected void notifyValueUpdate(float degrees) {
        if (valueUpdateListener != null) {
            valueUpdateListener.onValueUpdate(degrees);
        }
    }

    /** The angle for the current progress. */
    public float getCurrentDegrees(boolean reverse) {
        float progress = reverse ? getReverseProgress() : getProgress();
        return fromDegrees + (toDegrees - fromDegrees) * progress;
    }

    @Override
    public void onPostAnimation(Canvas target, AnimatorLayer layer, boolean reverse) {
        if (layer != null) {
            float degrees = getCurrentDegrees(reverse);
            layer.postRotation(degrees);
            notifyValueUpdate(degrees);
        }
    }
}
