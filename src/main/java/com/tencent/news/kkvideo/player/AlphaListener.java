/*
 * Passes each float a ValueAnimator produces straight to the alpha of the dark-mode detail parent
 * that the owning StartTask's playLogic returns.
 */
package com.tencent.news.kkvideo.player;

import android.animation.ValueAnimator;

public class AlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final StartTask startTask;

    public AlphaListener(StartTask startTask) {
        this.startTask = startTask;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percentage = (float) animation.getAnimatedValue();
        startTask.playLogic.getDarkModeDetailParent().setAlpha(percentage);
    }
}
