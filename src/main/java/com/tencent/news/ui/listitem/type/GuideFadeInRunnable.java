/*
 * Second step of showing the hot-spot guide, posted by GuideShowRunnable once the mask fade-in has
 * started. It makes the guide view visible, starts its playAnimation loop and reports the show
 * through the owner. The big guide fades in from transparent over 300 ms, while the small guide
 * appears at full opacity at once.
 */
package com.tencent.news.ui.listitem.type;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.view.ViewUtils;

public class GuideFadeInRunnable implements Runnable {
    public final GuideShowRunnable showRunnable;

    public GuideFadeInRunnable(GuideShowRunnable guideShowRunnable) {
        this.showRunnable = guideShowRunnable;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15500, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, guideShowRunnable);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15500, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Alpha is set before the view is made visible (0 is View.VISIBLE), so the big guide does
        // not appear at full opacity before its fade starts.
        if (AbstractInfiniteHotSpotItem.isBigGuide(this.showRunnable.owner)) {
            ViewUtils.setAlpha(AbstractInfiniteHotSpotItem.getGuideView(this.showRunnable.owner), 0.0f);
            AbstractInfiniteHotSpotItem.getGuideView(this.showRunnable.owner).animate().alpha(1.0f).setDuration(300L).start();
        } else {
            ViewUtils.setAlpha(AbstractInfiniteHotSpotItem.getGuideView(this.showRunnable.owner), 1.0f);
        }
        ViewUtils.setVisibility(AbstractInfiniteHotSpotItem.getGuideView(this.showRunnable.owner), 0);
        AbstractInfiniteHotSpotItem.getGuideView(this.showRunnable.owner).playAnimation();
        // The show is reported here, once per reveal, and not on each animation repeat.
        AbstractInfiniteHotSpotItem.reportGuideShowStatic(this.showRunnable.owner);
    }
}
