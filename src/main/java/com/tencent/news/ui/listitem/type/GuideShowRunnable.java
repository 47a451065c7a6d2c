/*
 * First step of showing the hot-spot guide on an AbstractInfiniteHotSpotItem. It guards against
 * re-entry with the owner's animating flag and creates the guide views if they are missing. It
 * then fades the skinned mask in over 300 ms and sets the guide view's animation style from the
 * guide size and page width. Last, it posts GuideFadeInRunnable through the task dispatcher to
 * reveal and play the guide.
 */
package com.tencent.news.ui.listitem.type;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.view.ViewUtils;

public class GuideShowRunnable implements Runnable {
    public final AbstractInfiniteHotSpotItem owner;

    public GuideShowRunnable(AbstractInfiniteHotSpotItem abstractInfiniteHotSpotItem) {
        this.owner = abstractInfiniteHotSpotItem;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15501, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, abstractInfiniteHotSpotItem);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15501, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The flag is set before any view work, so a second run while the guide is already showing
        // returns here.
        if (AbstractInfiniteHotSpotItem.isGuideAnimating(this.owner)) {
            return;
        }
        AbstractInfiniteHotSpotItem.setGuideAnimating(this.owner, true);
        // Guide views are created on the first show; both must exist because every step below
        // dereferences them.
        if (AbstractInfiniteHotSpotItem.getGuideView(this.owner) == null || AbstractInfiniteHotSpotItem.getGuideMask(this.owner) == null) {
            AbstractInfiniteHotSpotItem.ensureGuideViewsStatic(this.owner);
        }
        SkinHelper.setViewBackgroundRes(AbstractInfiniteHotSpotItem.getGuideMask(this.owner), AbstractInfiniteHotSpotItem.isBigGuide(this.owner) ? LayoutResIds.bigGuideMaskBackground : LayoutResIds.guideMaskBackground);
        ViewUtils.setAlpha(AbstractInfiniteHotSpotItem.getGuideMask(this.owner), 0.0f);
        ViewUtils.setVisibility(AbstractInfiniteHotSpotItem.getGuideMask(this.owner), 0);
        AbstractInfiniteHotSpotItem.getGuideMask(this.owner).animate().alpha(1.0f).setDuration(300L).start();
        // The first argument is true for the small guide and false for the big one.
        AbstractInfiniteHotSpotItem.getGuideView(this.owner).setAnimationStyle(!AbstractInfiniteHotSpotItem.isBigGuide(this.owner), AbstractInfiniteHotSpotItem.getPageWidth(this.owner));
        TaskBridge.getDispatcher().post(new GuideFadeInRunnable(this));
    }
}
