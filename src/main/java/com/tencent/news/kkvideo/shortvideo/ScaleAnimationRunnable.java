/*
 * Deferred task, posted by PreDrawScaleListener, that starts the activity's scale animation when
 * the dispatcher runs it, after the pre-draw pass has filled toRect and startPoint.
 */
package com.tencent.news.kkvideo.shortvideo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * desc:执行缩放动画的任务
 */
public class ScaleAnimationRunnable implements Runnable {

    /**
     * Holds the listener only to reach its activity.
     */
    public final PreDrawScaleListener listener;

    public ScaleAnimationRunnable(PreDrawScaleListener preDrawScaleListener) {
        this.listener = preDrawScaleListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2298, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, preDrawScaleListener);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2298, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            // The listener has already removed itself by the time this runs, so the animation
            // starts once for each setup.
            BaseScaleElementAnimaActivity.runScaleAnimation(this.listener.activity);
        }
    }
}
