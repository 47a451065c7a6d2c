/*
 * Scrolls the article list to the section picked in the channel bar. The tapped index is mapped to
 * a list row, and a 200 ms smooth scroll starts. The sticky header is then told which row was
 * targeted. A ScrollToPositionTask posted for the same delay snaps the list exactly onto that row,
 * even if the smooth scroll has not finished.
 */
package com.tencent.news.topic.topic.article;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.task.entry.TaskBridge;

public class ChannelSelectListener implements ChannelBar2.OnChannelBarClickListener {

    public final TopicArticleFragment fragment;

    public ChannelSelectListener(TopicArticleFragment fragment) {
        this.fragment = fragment;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8853, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment);
        }
    }

    @Override
    public void onSelected(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8853, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, position);
            return;
        }
        int listPosition = TopicArticleFragment.getListPosition(fragment, position);
        // The offset is the visible bar height, so the section title lands just below the bar;
        // when the bar is hidden the offset is 0 and the title lands at the top.
        TopicArticleFragment.getRecyclerView(fragment).smoothScrollToPositionFromTop(listPosition, fragment.getChannelBarVisibleHeight(), 200);
        TopicArticleFragment.getChannelLinkage(fragment).markScrolled(listPosition);
        TaskBridge.getDispatcher().postDelayed(new ScrollToPositionTask(this, listPosition), 200L);
    }
}
