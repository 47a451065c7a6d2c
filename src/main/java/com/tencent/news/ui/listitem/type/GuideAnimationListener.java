/*
 * Counts repeats of the hot-spot guide animation and ends the guide once its loop limit is used
 * up. The limit comes from remote config, with a separate value for the big guide. On the last
 * repeat, the guide view's animation is cancelled and the guide is marked shown under the owner's
 * scroll-type key. The guide view is then faded or hidden and the mask fades out, after which
 * GuideEndListener takes over. All state it reads and advances lives on the owning
 * AbstractInfiniteHotSpotItem.
 */
package com.tencent.news.ui.listitem.type;

import android.animation.Animator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewUtils;

public class GuideAnimationListener extends AnimatorCallbackListener {
    public final AbstractInfiniteHotSpotItem owner;

    public GuideAnimationListener(AbstractInfiniteHotSpotItem abstractInfiniteHotSpotItem) {
        this.owner = abstractInfiniteHotSpotItem;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15504, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, abstractInfiniteHotSpotItem);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15504, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, animator);
            return;
        }
        // The guide stops on the repeat where the counter is at least limit minus one. With a
        // limit of 3, a counter of 2 ends it, while 0 or 1 only advances the counter and lets the
        // animation loop again.
        int moduleDayGuideLoopTimes = AbstractInfiniteHotSpotItem.isBigGuide(this.owner) ? RemoteValueConfig.getModuleDayGuideLoopTimes() : RemoteValueConfig.getModuleGuideLoopTimes();
        // Stop the guide once it has looped the configured number of times
        if (AbstractInfiniteHotSpotItem.getGuideCounter(this.owner) >= moduleDayGuideLoopTimes - 1) {
            AbstractInfiniteHotSpotItem.getGuideView(this.owner).cancelAnimation();
            HotSpotGuideView.HotSpotGuidePrefs.markShown(AbstractInfiniteHotSpotItem.getScrollTypeKey(this.owner));
            if (AbstractInfiniteHotSpotItem.isBigGuide(this.owner)) {
                // The big guide fades out over 300 ms, while the small one is hidden at once (8 is
                // View.GONE).
                AbstractInfiniteHotSpotItem.getGuideView(this.owner).animate().alpha(0.0f).setDuration(300L).start();
            } else {
                ViewUtils.setVisibility(AbstractInfiniteHotSpotItem.getGuideView(this.owner), 8);
            }
            // Only the mask fade carries the end listener, so the follow-up step runs once, after
            // the mask has faded.
            AbstractInfiniteHotSpotItem.getGuideMask(this.owner).animate().alpha(0.0f).setDuration(300L).setListener(new GuideEndListener(this)).start();
            return;
        }
        AbstractInfiniteHotSpotItem.nextGuideCounter(this.owner);
    }
}
