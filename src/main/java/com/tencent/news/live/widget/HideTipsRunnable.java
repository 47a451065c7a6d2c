/*
 * A delayed task that LiveCommentTabFootTips posts after showing its "更新至最新" tip. It fades the tip
 * out and hides it when the animation ends, using the tip's package-private viewFoot and mContext
 * fields.
 */
package com.tencent.news.live.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.news.live.LiveDrawableIds;

/**
 * 隐藏tips
 */
public class HideTipsRunnable implements Runnable {

    final LiveCommentTabFootTips tips;

    public HideTipsRunnable(LiveCommentTabFootTips tips) {
        this.tips = tips;
    }

    @Override
    public void run() {
        // If the tip is no longer visible, because it was hidden or replaced, the task does
        // nothing.
        if (tips.viewFoot.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(tips.mContext, LiveDrawableIds.ICON_2);
            // If the animation fails to load, the view stays visible.
            if (animation != null) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // viewFoot is the tips layout itself (its inflate call attaches to and
                        // returns the root), so this hides the whole tip.
                        tips.viewFoot.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                tips.viewFoot.clearAnimation();
                tips.viewFoot.startAnimation(animation);
            }
        }
    }
}
