/*
 * Animator listener that MultiImageTipView attaches to its Lottie view during initView. Only the
 * end event does anything: it posts a DismissTipRunnable to the TaskBridge dispatcher, which calls
 * the view's callEndCallback. The start, cancel and repeat events only give a patch redirector a
 * chance to handle them.
 */
package com.tencent.news.ui.imagedetail;

import android.animation.Animator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;

public class TipAnimationListener implements Animator.AnimatorListener {
    /**
     * The link back to the view, which DismissTipRunnable reads to reach callEndCallback.
     */
    public final MultiImageTipView tipView;
    public TipAnimationListener(MultiImageTipView tipView) {
        this.tipView = tipView;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6890, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, tipView);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6890, (short) 2);
        if (redirector != null) {
            // The callback does not return after redirecting, but nothing follows the redirect
            // anyway.
            redirector.redirect((short) 2, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6890, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, animation);
            return;
        }
        // The end callback is posted rather than called here, so it runs when the dispatcher gets
        // to it instead of inside the animator's notification.
        TaskBridge.getDispatcher().post(new DismissTipRunnable(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6890, (short) 4);
        if (redirector != null) {
            // Cancelling from MultiImageTipView.endTip lands here, and nothing beyond the
            // redirector runs.
            redirector.redirect((short) 4, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6890, (short) 5);
        if (redirector != null) {
            // A repeat triggers no dismissal; only onAnimationEnd closes the tip.
            redirector.redirect((short) 5, this, animation);
        }
    }
}
