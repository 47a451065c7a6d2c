/*
 * Slides the mini audio bar out of view: it is attached to the slide-out animator, and when that
 * animation ends it posts a HideContainerTask through the task dispatcher. That task then sets the
 * bar's container to GONE. When PatchRedirectCenter returns a redirector for a method, the call is
 * forwarded to it and the normal body is skipped.
 */
package com.tencent.news.audio.mediaplay.minibar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;

public class HideAnimatorListener extends AnimatorListenerAdapter {
    final MiniAudioPlayBar miniBar;

    public HideAnimatorListener(MiniAudioPlayBar miniBar) {
        this.miniBar = miniBar;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23000, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) miniBar);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23000, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) animation);
            return;
        }
        super.onAnimationEnd(animation);
        // Hiding is posted as a task rather than done here. The container has already slid one
        // full height down, so it stays off screen until the task runs.
        TaskBridge.getDispatcher().post(new HideContainerTask(this));
    }
}
