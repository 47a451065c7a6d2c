/*
 * Handles a tap on the next-play control by asking the controller to play the next video. If the
 * root view is still showing, it plays an exit animation on the view and hides it 330 ms later
 * through a HideViewRunnable.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.news.ImageResIds;

/**
 * 连播Click Listener
 */
class NextClickListener implements View.OnClickListener {
    final BaseVideoDetailController controller;

    NextClickListener(final BaseVideoDetailController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.playNext(false);
        if (controller.rootView.getVisibility() != View.GONE) {
            // The animation needs the host activity as its context; without an activity the
            // animation is skipped, but the view is still hidden after the delay.
            if (controller.getHostActivity() != null) {
                Animation animation = AnimationUtils.loadAnimation(controller.getHostActivity(),
                        ImageResIds.imageRes5);
                controller.rootView.startAnimation(animation);
            }
            controller.rootView.postDelayed(new HideViewRunnable(this),
                    330);
        }
    }
}
