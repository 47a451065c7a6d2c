package com.tencent.okweb.framework.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The thin page-load bar: draws the share progress/max of its width; setProgress(value, duration)
 * moves there smoothly and a bar that reaches its end fades out and starts again from 0.
 */
public class WebLoadProgressBar extends View {

    public static final int DEFAULT_COLOR = Color.parseColor("#FF12B7F5");

    public int max = 100;
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator progressAnimator;
    public boolean finishing;

    public WebLoadProgressBar(Context context) {
        super(context);
        paint.setColor(DEFAULT_COLOR);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    /**
     * Moves to the given progress over durationMs; on reaching max the bar finishes.
     */
    public void setProgress(int target, long durationMs) {
        cancelAnimation();
        final int to = Math.max(0, Math.min(target, max));
        progressAnimator = ValueAnimator.ofInt(progress, to);
        progressAnimator.setDuration(Math.max(0, durationMs));
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && to >= max) {
                    finish();
                }
            }
        });
        progressAnimator.start();
    }

    /**
     * Fades the bar out, then hides it and sets it back to 0.
     */
    public void finish() {
        if (finishing) {
            return;
        }
        finishing = true;
        cancelAnimation();
        animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                setAlpha(1f);
                setProgress(0);
                finishing = false;
            }
        }).start();
    }

    public void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getWidth() * (progress / (float) max);
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }
}
