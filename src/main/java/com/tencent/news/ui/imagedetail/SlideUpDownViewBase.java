/*
 * Abstract FrameLayout base that holds public slide state fields and offers background-colour
 * helpers for its subclasses. Every constructor resets the slide fields to zero or false. Each
 * method and constructor first asks PatchRedirectCenter for a redirector and delegates the whole
 * call when one is returned. changeViewPagerBg paints a view with a colour whose alpha is scaled
 * by a fraction. startBgRestAnimation then animates that view's colour back to full alpha, using
 * alphaFull for the target.
 */
package com.tencent.news.ui.imagedetail;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class SlideUpDownViewBase extends FrameLayout {
    public static final int slideExitMin = 240;
    public static final int slideYSlot = 10;
    private Context mContext;
    /**
     * Public so other code can read and update it; this class only resets it, so a new instance
     * starts with direction 0, start point (0, 0) and both flags false.
     */
    public int mSlideDirection;
    public boolean mIsPosInited;
    public boolean mIsSlidingY;
    public float mSlideStartX;
    public float mSlideStartY;

    public SlideUpDownViewBase(Context context) {
        super(context);
        // With a redirector present it takes over the whole constructor and none of the defaults
        // below are assigned.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6950, (short) 1);
        if (iPatchRedirector == null) {
            this.mSlideDirection = 0;
            this.mSlideStartX = 0.0f;
            this.mSlideStartY = 0.0f;
            this.mIsSlidingY = false;
            this.mIsPosInited = false;
            return;
        }
        iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
    }

    private void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6950, (short) 5);
        if (iPatchRedirector == null) {
            this.mContext = context;
        } else {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) context);
        }
    }

    /**
     * Keeps the red, green and blue channels and forces alpha to 255; for example 0x80112233
     * becomes 0xFF112233.
     */
    public int alphaFull(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6950, (short) 6);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 6, (Object) this, i)).intValue();
        }
        return Color.argb(255, Color.red(i), Color.green(i), Color.blue(i));
    }

    /**
     * Scales the colour's own alpha by f, truncating toward zero, and keeps RGB: alpha 200 with f
     * 0.5 gives 100, f 1 leaves it unchanged, f 0 makes it transparent. f should stay within 0 to
     * 1 so the alpha stays within 0 to 255. A null view means nothing is painted.
     */
    public void changeViewPagerBg(float f, View view, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6950, (short) 7);
        if (iPatchRedirector == null) {
            int argb = Color.argb((int) (((float) Color.alpha(i)) * f), Color.red(i), Color.green(i), Color.blue(i));
            if (view != null) {
                view.setBackgroundColor(argb);
                return;
            }
            return;
        }
        iPatchRedirector.redirect((short) 7, this, Float.valueOf(f), view, Integer.valueOf(i));
    }

    /**
     * Animates the view's background from its current colour to the same colour at full alpha over
     * j milliseconds. Nothing happens for a null view or a background that is not a ColorDrawable,
     * since only that type gives a single start colour.
     */
    public void startBgRestAnimation(View view, long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6950, (short) 8);
        if (iPatchRedirector == null) {
            if (view != null) {
                Drawable background = view.getBackground();
                if (background != null && (background instanceof ColorDrawable)) {
                    int color = ((ColorDrawable) background).getColor();
                    // ArgbEvaluator interpolates every channel, alpha included, between the two
                    // colours.
                    ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(color), Integer.valueOf(alphaFull(color)));
                    ofObject.setDuration(j);
                    ofObject.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        {
                            // Listener initializer: passes the new listener, the outer view and
                            // the captured view to the redirector if one exists, and otherwise
                            // does nothing.
                            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6949, (short) 1);
                            if (iPatchRedirector != null) {
                                iPatchRedirector.redirect((short) 1, this, SlideUpDownViewBase.this, view);
                            }
                        }

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6949, (short) 2);
                            if (iPatchRedirector == null) {
                                // Each frame writes the interpolated colour back, so the
                                // background ends at alphaFull(color).
                                view.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                            } else {
                                iPatchRedirector.redirect((short) 2, this, valueAnimator);
                            }
                        }
                    });
                    ofObject.start();
                    return;
                }
                return;
            }
            return;
        }
        iPatchRedirector.redirect((short) 8, this, view, Long.valueOf(j));
    }

    /**
     * Same defaults as the one-argument constructor; the attributes go only to FrameLayout.
     */
    public SlideUpDownViewBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6950, (short) 2);
        if (iPatchRedirector == null) {
            this.mSlideDirection = 0;
            this.mSlideStartX = 0.0f;
            this.mSlideStartY = 0.0f;
            this.mIsSlidingY = false;
            this.mIsPosInited = false;
            return;
        }
        iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
    }

    /**
     * Adds a default style attribute, passed straight to FrameLayout.
     */
    public SlideUpDownViewBase(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6950, (short) 3);
        if (iPatchRedirector == null) {
            this.mSlideDirection = 0;
            this.mSlideStartX = 0.0f;
            this.mSlideStartY = 0.0f;
            this.mIsSlidingY = false;
            this.mIsPosInited = false;
            return;
        }
        iPatchRedirector.redirect((short) 3, this, context, attributeSet, Integer.valueOf(i));
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, so this one must not be
     * called on older devices.
     */
    @TargetApi(21)
    public SlideUpDownViewBase(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6950, (short) 4);
        if (iPatchRedirector == null) {
            this.mSlideDirection = 0;
            this.mSlideStartX = 0.0f;
            this.mSlideStartY = 0.0f;
            this.mIsSlidingY = false;
            this.mIsPosInited = false;
            return;
        }
        iPatchRedirector.redirect((short) 4, this, context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2));
    }
}
