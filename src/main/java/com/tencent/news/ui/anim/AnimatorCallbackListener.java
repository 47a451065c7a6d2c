/*
 * Gives every Animator.AnimatorListener callback an empty default body that a hot patch can
 * replace at runtime. Each method, the constructor included, asks PatchRedirectCenter for a
 * redirector under class id 31563 and its own method index. When one is returned, the method
 * passes this and the animator to it; otherwise the call does nothing.
 */
package com.tencent.news.ui.anim;

import android.animation.Animator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Animator listener with empty callbacks; each callback can be taken over by a hot patch.
 */
public class AnimatorCallbackListener implements Animator.AnimatorListener {
    /**
     * Method indexes do not follow declaration order: constructor 1, start 2, end 3, cancel 4,
     * repeat 5. A patch must use the same index for each callback.
     */
    public AnimatorCallbackListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31563, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31563, (short) 4);
        if (iPatchRedirector != null) {
            // Without a redirector the cancel event is dropped here, so code that needs it has to
            // override this method.
            iPatchRedirector.redirect((short) 4, this, animator);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31563, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, animator);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31563, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, animator);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31563, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, animator);
        }
    }
}
