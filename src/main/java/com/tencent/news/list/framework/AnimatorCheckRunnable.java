/*
 * Posted by RecyclerListAdapter.applyData after a delay when anim is 0. run asks the
 * RecyclerView's item animator to call an AnimatorFinishListener once animations end, and that
 * listener then refreshes the adapter through notifyDataSetChangedSafely. If no item animator is
 * set, nothing is refreshed.
 */
package com.tencent.news.list.framework;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 检查是否有动画，动画结束后刷新列表
 */
public class AnimatorCheckRunnable implements Runnable {

    public final RecyclerListAdapter adapter;

    public AnimatorCheckRunnable(RecyclerListAdapter adapter) {
        this.adapter = adapter;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30564, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, adapter);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30564, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        RecyclerView.ItemAnimator animator = adapter.getRecyclerView().getItemAnimator();
        // isRunning(listener) calls the listener at once if the animator is idle, otherwise after
        // the running animations finish.
        if (animator != null) {
            animator.isRunning(
                    new AnimatorFinishListener(this)
            );
        }
    }
}
