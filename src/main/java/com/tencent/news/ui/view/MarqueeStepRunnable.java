/*
 * Performs one step of the marquee. The front card takes the current item and slides up out of
 * view, while the back card takes the next item and slides in from below, both over 500 ms. When
 * the front slide ends, MarqueeAnimEndListener calls startLoop on the view, which posts this
 * runnable again, so steps repeat until the loop is stopped.
 */
package com.tencent.news.ui.view;

import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;

public class MarqueeStepRunnable implements Runnable {
    public final TopicModuleMarqueeView marqueeView;

    public MarqueeStepRunnable(TopicModuleMarqueeView topicModuleMarqueeView) {
        this.marqueeView = topicModuleMarqueeView;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15751, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, topicModuleMarqueeView);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15751, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // With no items there is nothing to show, so the step ends without animating or scheduling
        // another step.
        if (CollectionUtils.isEmpty(marqueeView.mItemList)) {
            return;
        }

        // 两个都显示
        ViewUtils.setVisibilityValue(marqueeView.mFrontView, View.VISIBLE);
        ViewUtils.setVisibilityValue(marqueeView.mBgView, View.VISIBLE);

        // 取出后面的数据
        marqueeView.mFrontView.setData(CollectionUtils.getOrNull(marqueeView.mItemList, marqueeView.mCurrentIndex));
        // The index advances with wrap-around between the two reads, so with three items the
        // front/back pairs go 0/1, then 1/2, then 2/0.
        marqueeView.moveToNextIndex();
        marqueeView.mBgView.setData(CollectionUtils.getOrNull(marqueeView.mItemList, marqueeView.mCurrentIndex));

        // 前景切走
        marqueeView.mFrontView.setTranslationY(0);
        marqueeView.mFrontView.animate()
                .translationY(-marqueeView.getMoveDistance())
                .setDuration(500L)
                .setInterpolator(PathInterpolatorCompat.create(.42f, 0, .42f, 1))
                .setListener(new MarqueeAnimEndListener(this))
                .start();

        // 背景切进
        marqueeView.mBgView.setTranslationY(marqueeView.getMoveDistance());
        marqueeView.mBgView.animate()
                .translationY(0)
                .setDuration(500L)
                .setInterpolator(PathInterpolatorCompat.create(.42f, 0, .42f, 1))
                .start();
    }
}
