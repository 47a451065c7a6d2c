/*
 * Reacts to the end or cancellation of a SlideUpFloatVideoContainer's slide-up animation by
 * closing its video, handing a translation reset to the task dispatcher and hiding the top float
 * layout. Each method first asks PatchRedirectCenter for a redirector under this class's id and
 * its own method index. When one is returned, the call goes to it and the local body is skipped.
 * Start and repeat have no local body, so only end and cancel change anything.
 */
package com.tencent.news.ui.videopage.floatvideo;

import android.animation.Animator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;

public class AnimationEndListener implements Animator.AnimatorListener {
    /**
     * The container being animated. ResetTranslationTask reads it through this field to undo the
     * slide offset.
     */
    public final SlideUpFloatVideoContainer container;

    public AnimationEndListener(SlideUpFloatVideoContainer slideUpFloatVideoContainer) {
        this.container = slideUpFloatVideoContainer;
        // The field is assigned before the redirect check, so a redirected constructor still finds
        // the container set.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17367, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, slideUpFloatVideoContainer);
        }
    }

    public final void closeAndHide() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17367, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        // Closing the video comes first. The translation reset is queued on the dispatcher rather
        // than run inline, and hiding the top layout happens in this call right after queuing.
        this.container.closeVideoView();
        TaskBridge.getDispatcher().post(new ResetTranslationTask(this));
        this.container.hideTopFloatLayout();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Cancel goes through the same path as end, so an interrupted slide still closes and hides
        // the video.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17367, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, animator);
        } else {
            closeAndHide();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17367, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, animator);
        } else {
            closeAndHide();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17367, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, animator);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17367, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, animator);
        }
    }
}
