/*
 * Relays the end of the tip view's Lottie animation to that view's end callback. It does this by
 * posting an AnimationEndTask to the task dispatcher instead of calling the view inline. Start,
 * cancel and repeat events are ignored.
 */
package com.tencent.news.video;

import android.animation.Animator;

import com.tencent.news.task.entry.TaskBridge;

public class AnimationEndListener implements Animator.AnimatorListener {

    final VideoPlayerVerticalTipView view;

    public AnimationEndListener(VideoPlayerVerticalTipView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback runs later as a separate dispatcher task, not inside the animator's own
        // notification.
        TaskBridge.getDispatcher().post(new AnimationEndTask(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
