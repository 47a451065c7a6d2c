/*
 * Runs after the guide mask has faded out and hands the owning hot-spot item, together with 100,
 * to AbstractInfiniteHotSpotItem.scheduleGuideStatic. It reaches that owner through the
 * GuideAnimationListener that created it.
 */
package com.tencent.news.ui.listitem.type;

import android.animation.Animator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.anim.AnimatorCallbackListener;

public class GuideEndListener extends AnimatorCallbackListener {
    public final GuideAnimationListener animationListener;

    public GuideEndListener(GuideAnimationListener guideAnimationListener) {
        this.animationListener = guideAnimationListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15503, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, guideAnimationListener);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15503, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, animator);
            return;
        }
        // An animator's end callback also fires after a cancel, so this call runs even if the mask
        // fade is cut short.
        AbstractInfiniteHotSpotItem.scheduleGuideStatic(this.animationListener.owner, 100);
    }
}
