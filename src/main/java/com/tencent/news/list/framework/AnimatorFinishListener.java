/*
 * Completion callback created by AnimatorCheckRunnable. When the item animator reports that all
 * animations are finished, it calls notifyDataSetChangedSafely on the runnable's adapter, which
 * defers the refresh while a layout pass is in progress.
 */
package com.tencent.news.list.framework;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 监听 Recycler 动画完成的事件，完成后刷新列表
 */
public class AnimatorFinishListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

    public final AnimatorCheckRunnable check;

    public AnimatorFinishListener(AnimatorCheckRunnable check) {
        this.check = check;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30563, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, check);
        }
    }

    @Override
    public void onAnimationsFinished() {
        // When a redirector is present it replaces the refresh entirely.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30563, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        check.adapter.notifyDataSetChangedSafely();
    }

}
