/*
 * Plays a pop-in for scaleView. When show() runs and the view is not yet visible, it scales X and
 * Y together from 0 through an overshoot back to 1. If widthView is given, it also grows
 * widthView's LinearLayout width from 0 to scaleView's current width. One AnimatorSet is made in
 * the constructor and reused by every show(); its listener makes scaleView visible when the set
 * starts and clears isAnimating when it ends or is cancelled. isAnimating stops a second show()
 * while one is running, and cancel() stops the set from outside. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.topic.topic.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 展开动画
 */
public class ExpandAnimator {
    public View widthView;
    public View scaleView;
    /**
     * Created once in the constructor and reused by every show(), so cancel() can stop whatever
     * show() last started.
     */
    public AnimatorSet animatorSet;
    /**
     * True from the moment show() commits to running until the set ends or is cancelled; show()
     * returns early while it is true.
     */
    public boolean isAnimating = false;

    public ExpandAnimator(View widthView, View scaleView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9069, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, widthView, scaleView);
            return;
        }
        this.widthView = widthView;
        this.scaleView = scaleView;
        animatorSet = new AnimatorSet();
    }

    public void cancel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9069, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Cancelling a running set fires onAnimationCancel on the listener added in show(); the
        // flag is still cleared below for the case where nothing was running or the set is null.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        isAnimating = false;
    }

    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9069, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // With no target there is nothing to do, and a view that is already VISIBLE counts as
        // shown, so show() only expands a view that is INVISIBLE or GONE.
        if (scaleView == null || scaleView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (isAnimating) {
            return;
        }

        // Stops any leftover run of the shared set before it is reconfigured and started again.
        cancel();

        // Set before start() so that a show() arriving before onAnimationStart is already rejected
        // by the check above.
        isAnimating = true;

        if (animatorSet != null) {
            // Earlier listeners are removed from the shared set, so only this one runs when the
            // set fires.
            animatorSet.removeAllListeners();
            animatorSet.addListener(new AnimatorSet.AnimatorListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9067, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, ExpandAnimator.this);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9067, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    isAnimating = true;
                    // Visibility is switched when the set starts, while the scale keyframes begin
                    // at 0, so the view becomes visible as the pop-in begins instead of before it.
                    scaleView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9067, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, animation);
                        return;
                    }
                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9067, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this, animation);
                        return;
                    }
                    isAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9067, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this, animation);
                    }
                }
            });
        }

        // Five keyframes spread evenly over the 667 ms run: 0, overshoot to 1.16, back under to
        // 0.94, then 1.02, settling at 1. The decelerate curve maps elapsed time t to 1-(1-t)^2,
        // so halfway through (about 333 ms) the fraction is 0.75 and the scale has already reached
        // the 1.02 keyframe.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(scaleView, "scaleX", 0f, 1.16f, 0.94f, 1.02f, 1f);
        scaleXAnimator.setDuration(667);
        scaleXAnimator.setInterpolator(new DecelerateInterpolator());

        // Same keyframes, curve and duration as scaleX, so both axes stay equal and the view
        // scales uniformly.
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(scaleView, "scaleY", 0f, 1.16f, 0.94f, 1.02f, 1f);
        scaleYAnimator.setInterpolator(new DecelerateInterpolator());
        scaleYAnimator.setDuration(667);

        // Both scale animators start together; the width animator, when present, joins the same
        // start point below.
        AnimatorSet.Builder builder = animatorSet.play(scaleXAnimator).with(scaleYAnimator);

        if (widthView != null) {
            // The end width is read once from scaleView at this point; if scaleView has not been
            // laid out yet, this is 0 and widthView stays at width 0 for the whole run.
            ValueAnimator widthAnimator = ValueAnimator.ofInt(0, scaleView.getWidth());
            widthAnimator.setInterpolator(new DecelerateInterpolator());
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9068, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, ExpandAnimator.this);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9068, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    int width = (Integer) animation.getAnimatedValue();
                    // The cast requires widthView's parent to be a LinearLayout.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) widthView.getLayoutParams();
                    if (lp != null) {
                        // Each animated value is set as the target width.
                        lp.width = width;
                    }
                    // Reassigning the params makes the view request a new layout with the changed
                    // width on every frame.
                    widthView.setLayoutParams(lp);
                }
            });
            builder.with(widthAnimator);
            // 333 ms is half the scale duration, so the width is fully open while the scale is
            // still settling through its overshoot.
            widthAnimator.setDuration(333);
        }

        animatorSet.start();
    }

}
