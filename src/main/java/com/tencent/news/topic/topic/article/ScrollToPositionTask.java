/*
 * Finishes a channel-bar jump once the delay posted by ChannelSelectListener runs out. It stops
 * any scroll still in progress and places the stored row at the top, just below the channel bar.
 */
package com.tencent.news.topic.topic.article;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ScrollToPositionTask implements Runnable {

    public final ChannelSelectListener listener;
    /**
     * List row that already counts header views, as returned by getListPositionForSection.
     */
    public final int position;

    public ScrollToPositionTask(ChannelSelectListener listener, int position) {
        this.listener = listener;
        this.position = position;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8852, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener, position);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8852, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        TopicArticleFragment.getScrollRecyclerView(listener.fragment).stopScroll();
        // The bar height is read when the task runs, not when it was posted, so a bar shown or
        // hidden during the scroll is taken into account.
        TopicArticleFragment.getSelectionRecyclerView(listener.fragment).setSelectionFromTop(position, listener.fragment.getChannelBarVisibleHeight());
    }
}
