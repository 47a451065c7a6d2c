/*
 * Drives a ProgressBar through a simulated loading sequence on a 0–1000 scale. The constructor
 * hides the bar and chains two animators: a 2000 ms accelerate-decelerate ramp to 500, then a 5000
 * ms decelerating trickle to 950. start jumps progress to 100, shows the bar and plays that chain.
 * finish cancels the chain and runs a 500 ms accelerating fill to 1000, after which the bar is
 * hidden and the callback, if set, is notified.
 */
package com.tencent.news.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Description: 递增progress的动画器
 */
public class ProgressAnimator {

    public AnimatorSet animatorSet;
    public ValueAnimator rampAnimator;
    public ValueAnimator trickleAnimator;
    public ValueAnimator completeAnimator;

    public ProgressBar progressBar;

    /**
     * Notified only when the fill animation started by finish ends; the start chain reaching 950
     * on its own triggers nothing.
     */
    public FinishCallback callback;

    public ProgressAnimator(ProgressBar progressBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31794, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, progressBar);
            return;
        }
        this.progressBar = progressBar;


        // All targets are fractions of this scale, with 0.5 giving 500 and 0.95 giving 950, so the
        // bar reaches full only through finish.
        final int MAX_PROGRESS = 1000;
        progressBar.setMax(MAX_PROGRESS);
        this.progressBar.setVisibility(View.GONE);
        animatorSet = new AnimatorSet();
        // ofInt with a single value reads its start from the current progress, so each leg
        // continues from where the previous one stopped.
        rampAnimator = ObjectAnimator
                .ofInt(progressBar, "progress", (int) (0.5 * MAX_PROGRESS))
                .setDuration(2000);
        rampAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        trickleAnimator = ObjectAnimator
                .ofInt(progressBar, "progress", (int) (0.95 * MAX_PROGRESS))
                .setDuration(5000);
        trickleAnimator.setInterpolator(new DecelerateInterpolator());
        // Ramp then trickle gives about 7 s of motion that stalls at 95% while loading continues.
        animatorSet.playSequentially(rampAnimator, trickleAnimator);
    }

    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31794, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // 10%, which is 100 of 1000, gives visible progress before the ramp begins.
        progressBar.setProgress((int) (progressBar.getMax() * 0.1));
        progressBar.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    public void finish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31794, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (animatorSet.isRunning()) {
            // Cancelling leaves progress at its current value, which the fill animator then reads
            // as its start.
            animatorSet.cancel();
        }
        // A second finish while the fill is still running returns early, so the bar does not
        // restart and no second listener is attached.
        if (completeAnimator != null && completeAnimator.isRunning()) {
            return;
        }
        // Targets 1000, the max set in the constructor, over 500 ms from wherever progress
        // stopped.
        completeAnimator = ObjectAnimator
                .ofInt(progressBar, "progress", 1000)
                .setDuration(500);
        completeAnimator.setInterpolator(new AccelerateInterpolator());
        completeAnimator.setEvaluator(new IntEvaluator());
        completeAnimator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31792, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, ProgressAnimator.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31792, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31792, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // The bar is hidden before the callback runs, so the callback sees the finished,
                // hidden state.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (null != callback) {
                    callback.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31792, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31792, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                }
            }
        });
        completeAnimator.start();
    }

    public interface FinishCallback {
        void onFinished();
    }
}
