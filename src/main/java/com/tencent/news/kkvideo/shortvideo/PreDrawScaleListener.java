/*
 * One-shot pre-draw listener that records the target view's global visible rect into the
 * activity's toRect and the view's offset into startPoint. It then posts the scale animation
 * through TaskBridge's dispatcher and removes itself.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.view.ViewTreeObserver;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;

/**
 * desc:预绘制监听
 */
public class PreDrawScaleListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * The activity whose targetView is measured and whose animation is started.
     */
    public final BaseScaleElementAnimaActivity activity;

    public PreDrawScaleListener(BaseScaleElementAnimaActivity baseScaleElementAnimaActivity) {
        this.activity = baseScaleElementAnimaActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2299, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, baseScaleElementAnimaActivity);
        }
    }

    @Override
    public boolean onPreDraw() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2299, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Measured in pre-draw because layout has finished by then, so the rect reflects the
        // view's laid-out bounds.
        this.activity.targetView.getGlobalVisibleRect(BaseScaleElementAnimaActivity.getToRect(this.activity), BaseScaleElementAnimaActivity.getStartPoint(this.activity));
        TaskBridge.getDispatcher().post(new ScaleAnimationRunnable(this));
        // Removing itself keeps measurement and animation to a single run, and returning true lets
        // the current frame draw.
        this.activity.targetView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
