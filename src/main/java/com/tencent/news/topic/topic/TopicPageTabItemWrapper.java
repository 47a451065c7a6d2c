/*
 * Wraps a page tab as a channel model whose page key is the owning fragment's topic id rather than
 * anything taken from the tab. The key is read from the fragment at each call, so it follows later
 * changes to topicItem.
 */
package com.tencent.news.topic.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.ui.guest.commonfragment.PageTabItemWrapper;

/**
 * 主题页TAB的ChannelModel包装，以话题id作为页面key
 */
class TopicPageTabItemWrapper extends PageTabItemWrapper {

    private final TopicCommonFragment fragment;

    public TopicPageTabItemWrapper(TopicCommonFragment fragment, PageTabItem tabItem) {
        super(tabItem);
        this.fragment = fragment;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8827, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment, tabItem);
        }
    }

    @Override
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8827, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Falls back to the empty string when the fragment has no topic item.
        return fragment.topicItem == null ? "" : fragment.topicItem.getTpid();
    }
}
