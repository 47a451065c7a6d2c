package com.tencent.ilive.litelivelistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * A loading indicator: a row of still balls and one ball that slides back and forth along them,
 * growing as it passes over each. Subclasses give the balls' radius and the gap between them.
 */
public class MetaballView extends View {
    public static final int BALL_COUNT = 3;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    /** Where the moving ball is, from 0 (first ball) to 1 (last ball). */
    public float movingFraction;

    public MetaballView(Context context) {
        this(context, null);
    }

    public MetaballView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MetaballView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        init();
    }

    /** Reads the view's own attributes; nothing here. */
    public void parseStyle(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    /** Lays the balls out anew, with the sizes getRadius and getItemDivider give now. */
    public void init() {
        requestLayout();
    }

    public int getRadius() {
        return 12;
    }

    public int getItemDivider() {
        return 20;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int radius = getRadius();
        int itemDivider = getItemDivider();
        int width = BALL_COUNT * radius * 2 + (BALL_COUNT - 1) * itemDivider + radius * 2 + getPaddingLeft() + getPaddingRight();
        int height = radius * 4 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = getRadius();
        int itemDivider = getItemDivider();
        if (radius <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float step = radius * 2 + itemDivider;
        float startX = (getWidth() - (BALL_COUNT - 1) * step) / 2f;
        float movingX = startX + movingFraction * (BALL_COUNT - 1) * step;
        for (int i = 0; i < BALL_COUNT; i++) {
            float x = startX + i * step;
            canvas.drawCircle(x, centerY, radius * 0.75f, paint);
        }
        // The moving ball swells when it is over a still ball and shrinks between them.
        float distanceToBall = Math.abs((movingX - startX) % step);
        float closeness = 1f - Math.min(distanceToBall, step - distanceToBall) / (step / 2f);
        canvas.drawCircle(movingX, centerY, radius * (0.8f + 0.4f * closeness), paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                movingFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
