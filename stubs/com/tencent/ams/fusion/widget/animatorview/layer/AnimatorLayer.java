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
    private int width;
    private int height;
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

    public AnimatorLayer setCenterX(float centerX) {
        this.centerX = centerX;
        return this;
    }

    public AnimatorLayer setCenterY(float centerY) {
        this.centerY = centerY;
        return this;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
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
        this.width = (int) width;
        this.height = (int) height;
    }

    /** Moves the layer's matrix by the offset (it adds to earlier moves). */
    public void postTranslate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        mMatrixChanged = true;
    }

    /** Scales the layer's matrix about its centre. */
    public void postScale(float sx, float sy) {
        matrix.postScale(sx, sy, centerX, centerY);
        mMatrixChanged = true;
    }

    /** Takes the layer back to its first state: no transform on the matrix, no scale or turn, full alpha. */
    public void reset() {
        matrix.reset();
        mMatrixChanged = false;
        alpha = 255;
        scaleX = 1;
        scaleY = 1;
        rotation = 0;
        rotationX = 0;
        rotationY = 0;
    }

    private float scaleX = 1;
    private float scaleY = 1;
    private float rotation;
    private float rotationX;
    private float rotationY;

    /** Sets the layer's scale (1 is its own size); the stand-in keeps it for callers to read. */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** Takes the progress (0..1) an animator has reached for this layer; a plain layer has no use for it. */
    public void postProgress(float progress) {
    }

    /** Turns the layer in its plane to the given degrees. */
    public void postRotation(float degrees) {
        this.rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    /** Turns the layer about its horizontal axis to the given degrees. */
    public void postRotationX(float degrees) {
        this.rotationX = degrees;
    }

    /** Turns the layer about its vertical axis to the given degrees. */
    public void postRotationY(float degrees) {
        this.rotationY = degrees;
    }

    public float getRotationY() {
        return rotationY;
    }

    /** The layer's turn about its vertical axis, in degrees. */
    public float getRotationYDegrees() {
        return rotationY;
    }

    private float px;
    private float py;

    /** The pivot of the layer's turns and scales. */
    public void setPx(float px) {
        this.px = px;
    }

    public void setPy(float py) {
        this.py = py;
    }

    public float getPx() {
        return px;
    }

    public float getPy() {
        return py;
    }

    public void postAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setShader(Shader shader) {
        paint.setShader(shader);
    }

    public void setPaintStyle(Paint.Style style) {
        if (style != null) {
            paint.setStyle(style);
        }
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
