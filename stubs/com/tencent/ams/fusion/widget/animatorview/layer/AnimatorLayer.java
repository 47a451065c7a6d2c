package com.tencent.ams.fusion.widget.animatorview.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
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
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /** Set when a transform has been put on the matrix since the layer was made. */
    protected boolean mMatrixChanged;

    public float getX() {
        return x;
    }

    public AnimatorLayer setX(float x) {
        this.x = x;
        return this;
    }

    public float getY() {
        return y;
    }

    public AnimatorLayer setY(float y) {
        this.y = y;
        return this;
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

    public AnimatorLayer setWidth(int width) {
        this.width = width;
        return this;
    }

    public AnimatorLayer setHeight(int height) {
        this.height = height;
        return this;
    }

    public Paint getPaint() {
        return paint;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** Whether the matrix is applied after a move to the layer's place; nothing draws it here. */
    public boolean isMatrixNeedPreTranslate() {
        return true;
    }

    /** Draws the layer on the canvas; the stand-in base layer has nothing to draw. */
    public void draw(Canvas canvas) {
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
