/*
 * Fills its whole area with one color and changes that color by animation rather than at once.
 * setColor starts an animator from the color held in mBgColor. Each frame writes the blended color
 * back into mBgColor and invalidates, and onDraw paints it. Every method first asks
 * PatchRedirectCenter for a redirector; if one is returned, it gets the call and the method's own
 * body is skipped.
 */
package com.tencent.news.ui.view.ucheader;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AnimMaskView extends View {
    /**
     * Holds the color onDraw paints, and the start color of the next animation, so a new animation
     * begins from the current value rather than the previous target.
     */
    @ColorInt
    private int mBgColor;
    public static final int DEFAULT_ANIM_DURATION = 1000;
    /**
     * Milliseconds, read only when an animation starts, so a change affects only animations
     * started afterwards.
     */
    private int mDuration;

    public AnimMaskView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7109, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // When a redirector handled construction, these assignments are skipped and both fields
        // are left to it.
        mBgColor = Color.TRANSPARENT;
        mDuration = DEFAULT_ANIM_DURATION;
    }

    public AnimMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7109, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mBgColor = Color.TRANSPARENT;
        mDuration = DEFAULT_ANIM_DURATION;
    }

    public AnimMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7109, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mBgColor = Color.TRANSPARENT;
        mDuration = DEFAULT_ANIM_DURATION;
    }

    public void setAnimDuration(int animDuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7109, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, animDuration);
            return;
        }
        // A negative value makes ValueAnimator.setDuration throw when the next animation starts.
        mDuration = animDuration;
    }

    public void setColor(@ColorInt int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7109, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, color);
            return;
        }
        animateToColor(color);
    }

    private void animateToColor(@ColorInt int endColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7109, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, endColor);
            return;
        }
        ValueAnimator colorAnim = ValueAnimator.ofInt(mBgColor, endColor);
        colorAnim.setDuration(mDuration);
        // Without ArgbEvaluator the int animator would treat the packed color as one number and
        // mix the channels. This evaluator blends alpha, red, green and blue separately, so going
        // from transparent to opaque black passes through half-transparent black.
        colorAnim.setEvaluator(new ArgbEvaluator());
        // With factor 2 the fraction is 1 - (1 - t)^4, so at 500 of 1000 ms (t = 0.5) the color is
        // 0.9375 of the way there.
        colorAnim.setInterpolator(new DecelerateInterpolator(2f));
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                // An instance initializer cannot return, so the listener is built and attached
                // whether or not this redirector exists.
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(7108, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, AnimMaskView.this);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7108, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                setColorInstantly((Integer) animation.getAnimatedValue());
            }
        });
        colorAnim.start();
    }

    private void setColorInstantly(@ColorInt int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7109, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, color);
            return;
        }
        mBgColor = color;
        // Requests a redraw so that onDraw paints the new color on the next frame.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7109, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // drawColor blends over what super.onDraw drew, so a translucent color tints the
        // background instead of replacing it.
        canvas.drawColor(mBgColor);
    }
}
