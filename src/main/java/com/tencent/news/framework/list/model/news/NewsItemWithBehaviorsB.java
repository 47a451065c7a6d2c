/*
 * Wraps an Item as a news-list entry with view type viewTypeBehaviorsB, a MarginDividerBehavior as
 * secondary and a LowPriorityBehavior as primary behavior set in the constructor, and the default
 * title style from TitleStyleFactory. Every member checks PatchRedirectCenter first and uses its
 * own default only when no redirector is registered.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;
import com.tencent.news.news.list.NewsListResourceIds;

public class NewsItemWithBehaviorsB extends NewsListItem {
    public NewsItemWithBehaviorsB(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26058, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            // The early return means neither behavior is set when the constructor is redirected.
            return;
        }

        // !!!
        // 指定 bind 方法内使用的行为
        // !!!
        setSecondaryBehavior(new MarginDividerBehavior());
        setBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26058, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeBehaviorsB;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        // Slot 4 is used both to look up the redirector and to call it; keep the two numbers
        // paired when editing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26058, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        return TitleStyleFactory.createDefaultTitleStyle();
    }
}
