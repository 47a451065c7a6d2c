/*
 * Ties animators to a MaskSlideControl so the mask overlay follows a slide animation.
 * attachMaskUpdater refreshes the mask offset on every frame. attachMaskAnimator pins the mask
 * fully shown or fully hidden when the animation ends and turns horizontal sliding back on.
 * resetMaskView turns horizontal sliding off and refreshes the offset, and setMaskBinding passes
 * the binding flag through. Each method first checks for a redirector under class id 31052, and
 * the anonymous listeners check ids 31050 and 31051.
 */
package com.tencent.news.ui.slidingout;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SlidingAnimHelper {

    /**
     * A null control or animator returns without attaching anything. Only the end callback does
     * local work; the other callbacks just report to the redirector.
     */
    public static void attachMaskAnimator(MaskSlideControl maskControl, Animator animator, final boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31052, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{maskControl, animator, Boolean.valueOf(visible)});
            return;
        }
        if (maskControl == null || animator == null) {
            return;
        }

        // The anonymous listener captures maskControl and visible. Its instance initializer only
        // reports its creation to redirector 31051 with id 1.
        animator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(31051, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, new Object[]{this, maskControl, Boolean.valueOf(visible)});
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(31051, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(31051, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, animation);
                    return;
                }
                // Re-enables horizontal sliding, then pins the offset to the end value: visible
                // true gives 1.0 and false gives 0.0. This keeps the mask from staying at the last
                // frame's offset.
                maskControl.disableHorizontalSlide(false);
                maskControl.setMaskViewDragOffset(visible ? 1.0f : 0.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel gets no local handling here; the mask and slide state are reset only in
                // onAnimationEnd.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(31051, (short) 4);
                if (redirector1 != null) {
                    redirector1.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(31051, (short) 5);
                if (redirector1 != null) {
                    redirector1.redirect((short) 5, this, animation);
                }
            }
        });
    }

    /**
     * On every frame the control re-reads its own offset; the animated value itself is not passed
     * along. A null control or animator adds no listener.
     */
    public static void attachMaskUpdater(MaskSlideControl maskControl, ValueAnimator animator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31052, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, maskControl, animator);
            return;
        }
        if (maskControl == null || animator == null) {
            return;
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(31050, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, maskControl);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(31050, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, animation);
                    return;
                }
                // Called once per animation frame, so the mask tracks the slide while the animator
                // runs.
                maskControl.refreshMaskViewDragOffset();
            }
        });
    }

    /**
     * Disables horizontal sliding and then refreshes the mask offset; a null control is ignored.
     * attachMaskAnimator's end callback is what turns sliding back on.
     */
    public static void resetMaskView(MaskSlideControl maskControl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31052, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, maskControl);
            return;
        }
        if (maskControl != null) {
            maskControl.disableHorizontalSlide(true);
            maskControl.refreshMaskViewDragOffset();
        }
    }

    /**
     * Null-safe pass-through to bindWithMaskView.
     */
    public static void setMaskBinding(MaskSlideControl maskControl, boolean isBind) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31052, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, maskControl, isBind);
            return;
        }
        if (maskControl != null) {
            maskControl.bindWithMaskView(isBind);
        }
    }
}
