/*
 * Variant of GuestFocusController that fades the focus button away once the guest is focused.
 * initFadeAnimation builds one alpha animator whose end and cancel listeners leave the button gone
 * but enabled. applyFocusState starts that animator on an animated focus and hides the button at
 * once on a plain focus. On unfocus it cancels the animator and restores a visible, enabled, fully
 * opaque button. The button stays disabled from the moment of focus until the fade finishes.
 */
package com.tencent.news.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.ui.anim.AnimatorCallbackListener;

public class FadeOutGuestFocusController extends GuestFocusController {
    /**
     * Null until initFadeAnimation runs, and left null when the constructor's redirector takes
     * that step, so every use checks it first.
     */
    public ObjectAnimator fadeAnimator;

    public FadeOutGuestFocusController(Context context, GuestInfo guestInfo, View view) {
        super(context, guestInfo, view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26712, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, guestInfo, view);
        } else {
            // Runs after the superclass constructor, so fadeAnimator is null during the
            // onActionClick call made there. Any applyFocusState triggered at that point takes
            // the non-animated path.
            initFadeAnimation();
        }
    }

    @Override
    public void applyFocusState(boolean isFocus, boolean withAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26712, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(isFocus), Boolean.valueOf(withAnim)});
            return;
        }
        // The superclass applies the button's focus look first; this override only adds
        // visibility, enabling and alpha.
        super.applyFocusState(isFocus, withAnim);
        if (isFocus) {
            this.focusBtnView.setEnabled(false);
            if (withAnim) {
                ObjectAnimator objectAnimator = this.fadeAnimator;
                // An animated focus while the fade is already started is ignored, so the fade does
                // not restart; with no animator the button stays visible but disabled.
                if (objectAnimator == null || objectAnimator.isStarted()) {
                    return;
                }
                this.fadeAnimator.start();
                return;
            }
            ObjectAnimator objectAnimator2 = this.fadeAnimator;
            // A plain focus hides the button right away, except while a fade is under way, whose
            // listener hides it when it finishes; 8 is View.GONE.
            if (objectAnimator2 == null || !objectAnimator2.isStarted()) {
                this.focusBtnView.setVisibility(8);
                this.focusBtnView.setEnabled(true);
                return;
            }
            return;
        }
        if (this.fadeAnimator != null) {
            // Cancelling calls the listener, which sets the button gone, so the visible state set
            // below has to come after this line.
            this.fadeAnimator.cancel();
        }
        this.focusBtnView.setVisibility(0);
        this.focusBtnView.setEnabled(true);
        // A fade cut short leaves the view partly transparent, so alpha is reset here.
        this.focusBtnView.setAlpha(1.0f);
    }

    public final void initFadeAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26712, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Alpha goes from 1 to 0 over 500 ms after a 500 ms start delay, so the focused look shows
        // for half a second before fading.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.focusBtnView, "alpha", 1.0f, 0.0f);
        this.fadeAnimator = ofFloat;
        ofFloat.setDuration(500L);
        this.fadeAnimator.setStartDelay(500L);
        this.fadeAnimator.addListener(new AnimatorCallbackListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26711, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, FadeOutGuestFocusController.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26711, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animator);
                    return;
                }
                // Android also calls onAnimationEnd after a cancel, so a cancelled fade applies
                // this same gone-and-enabled state twice.
                FadeOutGuestFocusController.this.focusBtnView.setVisibility(8);
                FadeOutGuestFocusController.this.focusBtnView.setEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26711, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animator);
                    return;
                }
                FadeOutGuestFocusController.this.focusBtnView.setVisibility(8);
                FadeOutGuestFocusController.this.focusBtnView.setEnabled(true);
            }
        });
    }
}
