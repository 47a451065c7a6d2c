/*
 * Wraps an Item as a news-list entry with view type viewTypeBehaviorsA, and in its constructor
 * installs a LowPriorityBehavior as the primary behavior and a MarginDividerBehavior as the
 * secondary one. The constructor and getViewType each consult PatchRedirectCenter first.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class NewsItemWithBehaviorsA extends NewsListItem {

    public NewsItemWithBehaviorsA(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26054, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            // Returning here skips both setBehavior calls, so a redirected constructor leaves the
            // behaviors to whatever the redirector itself does.
            return;
        }

        // !!!
        // 指定 bind 方法内使用的行为
        // !!!
        setBehavior(new LowPriorityBehavior());
        setSecondaryBehavior(new MarginDividerBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26054, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeBehaviorsA;
    }
}
