/*
 * Listens to the tip overlay's Lottie animation. On the first update with a non-negative value, it
 * schedules the tip's fade-out and stops playback, so the overlay shows only briefly before
 * fading.
 */
package com.tencent.news.ui.view;

import android.animation.ValueAnimator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final TuiTipView tipView;

    public AnimationUpdateHandler(TuiTipView view) {
        this.tipView = view;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28036, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28036, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, animation);
            return;
        }
        // The cast assumes the animator yields Float values; any value of 0 or more enters the
        // branch.
        float value = (Float) animation.getAnimatedValue();
        if (value >= 0.0f) {
            // The runnable is created once and kept on the tip view, so repeated updates post the
            // same PlayRunnable instead of new ones.
            if (tipView.pendingRunnable == null) {
                tipView.pendingRunnable = new PlayRunnable(this);
            }

            // fade the tip out shortly after it starts, then stop the animation
            AppUtil.postToMainThreadDelayed(tipView.pendingRunnable, 500L);
            tipView.animationView.cancelAnimation();
        }

    }
}
