/*
 * Runs on a worker thread that ZoomImageView.adjustToBounds starts. It sleeps for the length of
 * the correction animation, posts an AnimationEndRunnable to the view's UI thread, and then clears
 * the view's animating flag so onTouchEvent stops ignoring touches.
 */
package com.tencent.connect.avatar;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

class DelayedResetRunnable
  implements Runnable
{
  public final ZoomImageView zoomImageView;
  
  public DelayedResetRunnable(ZoomImageView paramZoomImageView)
  {
    this.zoomImageView = paramZoomImageView;
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37821, (short)1);
    if (localIPatchRedirector != null) {
      localIPatchRedirector.redirect((short)1, this, paramZoomImageView);
    }
  }
  
  @Override
  public void run()
  {
    IPatchRedirector localIPatchRedirector = PatchRedirectCenter.getRedirector(37821, (short)2);
    if (localIPatchRedirector != null)
    {
      localIPatchRedirector.redirect((short)2, this);
      return;
    }
    // Wait for the 300 ms correction animation to finish before re-checking bounds.
    try
    {
      Thread.sleep(300L);
    }
    catch (InterruptedException localInterruptedException)
    {
      // If the sleep is interrupted, the trace is printed and the reset goes ahead early.
      localInterruptedException.printStackTrace();
    }
    // The view work is handed to the UI thread through post instead of being done on this worker
    // thread.
    this.zoomImageView.post(new AnimationEndRunnable(this));
    ZoomImageView.setAnimating(this.zoomImageView, false);
  }
}
