/*
 * Runs on the view's UI thread after DelayedResetRunnable's wait: it clears the finished
 * correction animation from the ZoomImageView and runs that view's bounds check again. Both the
 * constructor and run first ask PatchRedirectCenter for a redirector and pass the call to it when
 * one is returned.
 */
package com.tencent.connect.avatar;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

class AnimationEndRunnable
  implements Runnable
{
  public final DelayedResetRunnable delayedResetRunnable;
  
  public AnimationEndRunnable(DelayedResetRunnable paramDelayedResetRunnable)
  {
    this.delayedResetRunnable = paramDelayedResetRunnable;
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37820, (short)1);
    if (localIPatchRedirector != null) {
      localIPatchRedirector.redirect((short)1, this, paramDelayedResetRunnable);
    }
  }
  
  @Override
  public void run()
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37820, (short)2);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)2, this);
      return;
    }
    // The old animation is removed first. onAnimationEnd then re-runs adjustToBounds, which starts
    // a new animation only if the scale or an edge is still out of range.
    this.delayedResetRunnable.zoomImageView.clearAnimation();
    ZoomImageView.onAnimationEnd(this.delayedResetRunnable.zoomImageView);
  }
}
