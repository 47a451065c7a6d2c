/*
 * Runnable, posted by showTipIfNeeded, that shows a looping Lottie tip on one
 * TopicVideoModuleItem. It claims the shared isTipShown flag and bumps the persisted tip count. On
 * first use it builds, attaches and fades in the animation view, then posts a TipHideTask. All
 * item state is read and written through the item's static accessors.
 */
package com.tencent.news.ui.listitem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TipShowTask implements Runnable {

    public final TopicVideoModuleItem owner;

    public TipShowTask(TopicVideoModuleItem owner) {
        this.owner = owner;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9143, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, owner);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9143, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        if (TopicVideoModuleItem.isTipShown) {
            return;
        }
        TopicVideoModuleItem.isTipShown = true;
        // The count grows even when a tip view already exists; in that case nothing new is shown
        // and no hide is posted.
        TopicVideoModuleItem.incrementTipCountFor(owner);
        if (TopicVideoModuleItem.getTipAnimationView(owner) == null) {
            TopicVideoModuleItem.setTipAnimationView(owner, new LottieAnimationView(owner.getContext()));
            TopicVideoModuleItem.getTipAnimationView(owner).setAnimation("animation/topic_video_module_tips.json");
            TopicVideoModuleItem.getTipAnimationView(owner).loop(true);
            TopicVideoModuleItem.getTipAnimationView(owner).playAnimation();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    DimenUtils.getDimenPixels(com.tencent.news.res.ResDimens.tip_width),
                    DimenUtils.getDimenPixels(com.tencent.news.res.ResDimens.tip_height)
            );
            lp.addRule(RelativeLayout.BELOW, com.tencent.news.res.ResIds.tip_anchor);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The item view is cast to ViewGroup, and the tip sits below the anchor view against
            // the right edge.
            ViewUtils.addViewWithParams((ViewGroup) owner.getItemView(), TopicVideoModuleItem.getTipAnimationView(owner), lp);
            ViewUtils.setVisibility(TopicVideoModuleItem.getTipAnimationView(owner), View.VISIBLE);
            TopicVideoModuleItem.getTipAnimationView(owner).setAlpha(0f);
            // The fade-in takes 300 ms and the hide fires 3500 ms after it is posted, so the tip
            // is fully visible for about 3.2 s. A view's animator keeps its listener between
            // animations, so the null listener stops a GONE-on-end listener left by a fade-out
            // from hiding the tip when this fade-in ends.
            TopicVideoModuleItem.getTipAnimationView(owner).animate().alpha(1f).setDuration(300).setListener(null).start();
            TaskBridge.getDispatcher().postDelayed(new TipHideTask(this), 3500);
        }
    }
}
