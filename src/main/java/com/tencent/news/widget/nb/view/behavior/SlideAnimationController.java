/*
 * Slides a view vertically between an offset taken from a dimension resource and its resting
 * position, to show or hide it. The constructor builds one ObjectAnimator that runs from that
 * offset to 0 over 300 ms with a decelerating curve. show plays it forward, while hide and
 * hideWithListener play it in reverse, so all three need the animator created first.
 */
package com.tencent.news.widget.nb.view.behavior;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.DimenRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 位移动画，用于控制隐藏/显示
 */
public class SlideAnimationController implements BehaviorMarker {

    /**
     * Shared by all the show and hide methods; it is null until createAnimator runs, which is why
     * each method checks it first.
     */
    public ObjectAnimator animator;

    public SlideAnimationController(View view, @DimenRes int translationResId) {
        // When a redirector is registered for this id and index, the call is handed to it and the
        // local body is skipped; the same pattern opens every method here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31907, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view, translationResId);
            return;
        }
        createAnimator(view, translationResId);
    }

    /**
     * 进行显示动画
     */
    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31907, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (animator != null) {
            // Clearing listeners first keeps a listener attached by hideWithListener from firing
            // when this show animation ends.
            animator.removeAllListeners();
            // Cancelling stops any running hide, so start replays from the offset value toward 0.
            animator.cancel();
            animator.start();
        }
    }

    /**
     * 进行隐藏
     */
    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31907, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            // reverse runs from 0 back to the offset, moving the view away by the resource
            // distance.
            animator.reverse();
        }
    }

    /**
     * 动画未在运行时进行隐藏，可附加监听
     */
    public void hideWithListener(AnimatorListenerAdapter listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31907, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
            return;
        }
        // Does nothing while an animation is running, so an in-progress show or hide is not
        // interrupted and the listener is not attached.
        if (animator != null && !animator.isRunning()) {
            if (listener != null) {
                // The listener stays attached until the next show or hide clears all listeners.
                animator.addListener(listener);
            }
            animator.reverse();
        }
    }

    public final void createAnimator(View view, @DimenRes int translationResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31907, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view, translationResId);
            return;
        }
        // For a resource of 56px, translationY goes from 56 to 0 on show and back to 56 on hide.
        animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{DimenUtils.getDimenPx(translationResId), 0});
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
    }
}
