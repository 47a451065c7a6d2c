package com.tencent.ams.fusion.widget.animatorview.layer;

import android.graphics.Paint;
import android.graphics.Shader;

import com.tencent.ams.fusion.widget.animatorview.AnimatorView;
import com.tencent.ams.fusion.widget.animatorview.animator.Animator;

/**
 * Stands in for a drawable layer of the ad SDK's layer animation engine (a renderer). It keeps its
 * place, size, alpha and animator so callers can read them back; nothing draws it.
 */
public class AnimatorLayer {

    private float x;
    private float y;
    private float centerX;
    private float centerY;
    private float width;
    private float height;
    private int alpha = 255;
    private Animator animator;
    private AnimatorView animatorView;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void postAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setShader(Shader shader) {
    }

    public void setPaintStyle(Paint.Style style) {
    }

    /** The view that holds this layer; a layer of a running view ends a new animator at once. */
    public void setAnimatorView(AnimatorView animatorView) {
        this.animatorView = animatorView;
    }

    public void setAnimator(Animator animator) {
        this.animator = animator;
        if (animator != null && animatorView != null && animatorView.isRunning()) {
            animator.finish();
        }
    }

    public Animator getAnimator() {
        return animator;
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
