/*
 * Supplies small animation helpers: one shared deceleration curve, a check of the system animator
 * duration scale, a fade-and-slide AnimationSet, and HeightAnimator, which animates a view's
 * layout height. Each method that asks PatchRedirectCenter for a redirector hands its call to that
 * redirector when one is returned, and otherwise runs its own body. HeightAnimator's constructor
 * sets up a ValueAnimator. Its update listener writes each animated int into the view's
 * LayoutParams height through applyTargetHeight, and its end and cancel callbacks write the stored
 * targetHeight. Calling setTargetHeight after construction therefore changes where the view
 * settles, but not the range the animator runs through.
 */
package com.tencent.news.utils.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class AnimationUtils2 {
    /**
     * One instance created in the static block and shared by every caller of getInterpolator,
     * including each HeightAnimator.
     */
    public static final DecelerateInterpolator decelerateInterpolator;

    static {
        // When a redirector exists, the field is left null, so code that reads the field directly
        // rather than through getInterpolator gets null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37396, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            decelerateInterpolator = null;
        } else {
            decelerateInterpolator = new DecelerateInterpolator();
        }
    }

    /**
     * Hands out the shared instance instead of creating one, so all animators built here
     * decelerate on the same curve.
     */
    public static DecelerateInterpolator getInterpolator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37396, (short) 6);
        if (redirector != null) {
            return (DecelerateInterpolator) redirector.redirect((short) 6);
        }
        return decelerateInterpolator;
    }

    /**
     * 判断动画是否打开
     */
    public static boolean canAnimate() {
        return isAnimatorEnabled();
    }

    public static boolean isAnimatorEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37396, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        // Starts at 1.0 so that when reading the setting throws, the exception is swallowed and
        // animations count as enabled.
        float animatorEnabled = 1.0f;
        try {
            animatorEnabled = Settings.Global.getFloat(AppUtil.getAppContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
        } catch (Exception e) {
        }
        // A duration scale of 0 turns animator durations off system-wide, so only that value, or a
        // negative one, gives false; a scale of 0.5 still counts as enabled.
        return animatorEnabled > 0.0f;
    }

    /**
     * Builds a 250 ms entrance in which the view fades from fully transparent to opaque while
     * sliding vertically from i pixels off its place back to 0. For example, i = 100 starts the
     * view 100 px below its laid-out position, and a negative i starts it above.
     */
    public static AnimationSet createFadeSlideAnimation(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37396, (short) 4);
        if (redirector != null) {
            return (AnimationSet) redirector.redirect((short) 4, new Object[]{Integer.valueOf(i)});
        }
        // Passing true makes both child animations use the set's interpolator rather than their
        // own.
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) i, 0.0f);
        alphaAnimation.setDuration(250);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * Drives a view's LayoutParams height from a start value to a target value; the fields are
     * public and read by the listeners through the static accessors below.
     */
    public static class HeightAnimator {
        public ValueAnimator animator;
        public View view;
        public int targetHeight;

        /**
         * Creates an int animator from startHeight to targetHeight over 250 ms on the shared
         * deceleration curve. For example, 0 to 300 grows the view by 300 px, most of it early in
         * the run. The animation does not begin until start() is called.
         */
        public HeightAnimator(final View view, final int startHeight, int targetHeight) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37395, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, view, Integer.valueOf(startHeight), Integer.valueOf(targetHeight)});
                return;
            }
            this.view = view;
            this.targetHeight = targetHeight;
            animator = ValueAnimator.ofInt(startHeight, targetHeight);
            animator.setDuration(250);
            animator.setInterpolator(getInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(37393, (short) 1);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 1, this, HeightAnimator.this);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37393, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    // Makes the view visible as the animation begins, so a GONE view that is being
                    // expanded is shown from the first frame.
                    ViewUtils.setVisibleOrGone(getView(HeightAnimator.this), true);
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37393, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, new Object[]{this, animation, Boolean.valueOf(isReverse)});
                        return;
                    }
                    // Snaps to the stored targetHeight rather than to the animator's last value,
                    // so a later setTargetHeight call decides the final height.
                    applyTargetHeight(HeightAnimator.this, getTargetHeight(HeightAnimator.this));
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37393, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this, animation);
                        return;
                    }
                    // Cancelling also jumps to the target, so a cancelled run never leaves the
                    // view at an intermediate height.
                    applyTargetHeight(HeightAnimator.this, getTargetHeight(HeightAnimator.this));
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(37394, (short) 1);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 1, this, HeightAnimator.this);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37394, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    // Each frame writes the current interpolated int, for example about 150 around
                    // the middle of a 0-to-300 run before easing, as the view's height.
                    applyTargetHeight(HeightAnimator.this, (Integer) animation.getAnimatedValue());
                }
            });
        }

        /**
         * Starts from height 0, i.e. expands the view from collapsed to targetHeight.
         */
        public HeightAnimator(View view, int targetHeight) {
            this(view, 0, targetHeight);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37395, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, view, targetHeight);
            }
        }

        /**
         * Replaces the 250 ms default; it returns this for chaining and takes effect on the next
         * start().
         */
        public HeightAnimator setDuration(long duration) {
            animator.setDuration(duration);
            return this;
        }

        public void start() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37395, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this);
                return;
            }
            animator.start();
        }

        /**
         * The static accessors let the anonymous listeners reach the outer instance's fields and
         * setter through one redirectable entry point each.
         */
        public static View getView(HeightAnimator heightAnimator) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37395, (short) 9);
            if (redirector != null) {
                return (View) redirector.redirect((short) 9, heightAnimator);
            }
            return heightAnimator.view;
        }

        public static int getTargetHeight(HeightAnimator heightAnimator) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37395, (short) 10);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 10, heightAnimator);
            }
            return heightAnimator.targetHeight;
        }

        public static void applyTargetHeight(HeightAnimator heightAnimator, int height) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37395, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, heightAnimator, height);
                return;
            }
            heightAnimator.setViewHeight(height);
        }

        /**
         * Reads the view's current LayoutParams, changes only its height and sets them back so the
         * view is laid out again. The view must already have LayoutParams, which it gets from a
         * parent or an explicit set call.
         */
        public final void setViewHeight(int height) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37395, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, height);
                return;
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = height;
            view.setLayoutParams(lp);
        }

        /**
         * Changes only where onAnimationEnd and onAnimationCancel settle the view; the animator's
         * own end value stays at the constructor's targetHeight.
         */
        public HeightAnimator setTargetHeight(int targetHeight) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37395, (short) 6);
            if (redirector != null) {
                return (HeightAnimator) redirector.redirect((short) 6, this, targetHeight);
            }
            this.targetHeight = targetHeight;
            return this;
        }

        /**
         * Same effect as setDuration with an int duration in milliseconds, but this form can be
         * redirected.
         */
        public HeightAnimator setDuration2(int duration) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37395, (short) 4);
            if (redirector != null) {
                return (HeightAnimator) redirector.redirect((short) 4, this, duration);
            }
            animator.setDuration(duration);
            return this;
        }
    }
}
