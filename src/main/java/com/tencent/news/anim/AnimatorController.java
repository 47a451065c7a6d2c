/*
 * Wraps one ObjectAnimator with start, pause, resume and cancel, each doing nothing when the
 * wrapped animator is null. From API 19, pause and resume call the animator's own methods. Below
 * that, pause records the current play time and cancels, and resume restarts and seeks back;
 * pausedPosition carries the time between the two calls.
 */
package com.tencent.news.anim;

import android.animation.ObjectAnimator;
import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AnimatorController {
    public ObjectAnimator animator = null;
    /**
     * Read and written only on devices below API 19.
     */
    public long pausedPosition = 0;

    public AnimatorController(ObjectAnimator objectAnimator) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31177, (short) 1);
        if (iRedirector != null) {
            iRedirector.redirect((short) 1, this, objectAnimator);
            return;
        }
        this.animator = objectAnimator;
    }

    public void cancel() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31177, (short) 6);
        if (iRedirector != null) {
            iRedirector.redirect((short) 6, this);
            return;
        }
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator == null) {
            return;
        }
        objectAnimator.cancel();
    }

    public void pause() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31177, (short) 4);
        if (iRedirector != null) {
            iRedirector.redirect((short) 4, this);
            return;
        }
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator == null) {
            return;
        }
        // Animator.pause and Animator.resume exist only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            objectAnimator.pause();
        } else {
            // The play time is read before cancel, so it reflects where the animation stopped.
            this.pausedPosition = objectAnimator.getCurrentPlayTime();
            this.animator.cancel();
        }
    }

    public void resume() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31177, (short) 5);
        if (iRedirector != null) {
            iRedirector.redirect((short) 5, this);
            return;
        }
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            objectAnimator.resume();
            return;
        }
        // start() resets the play time, so the seek must come after it. If pause never ran,
        // pausedPosition is 0 and the animation restarts from the beginning.
        objectAnimator.start();
        this.animator.setCurrentPlayTime(this.pausedPosition);
    }

    public void start() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31177, (short) 3);
        if (iRedirector != null) {
            iRedirector.redirect((short) 3, this);
            return;
        }
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
    }
}
