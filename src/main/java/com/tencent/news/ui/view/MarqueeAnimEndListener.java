/*
 * Restarts the marquee's timed loop whenever a slide animation ends, so that each finished slide
 * schedules the next step. It reaches the view through the step runnable it was built with.
 */
package com.tencent.news.ui.view;

import android.animation.Animator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.anim.AnimatorCallbackListener;

public class MarqueeAnimEndListener extends AnimatorCallbackListener {
    public final MarqueeStepRunnable stepRunnable;

    public MarqueeAnimEndListener(MarqueeStepRunnable stepRunnable) {
        this.stepRunnable = stepRunnable;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15750, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, stepRunnable);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15750, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, animation);
            return;
        }
        // The runnable's marqueeView is the same view the slide was animating. startLoop posts
        // that runnable again after its default delay.
        stepRunnable.marqueeView.startLoop();
    }
}
