/*
 * Wraps an Item as a news-list entry with view type viewTypeBehaviorsC; the constructor sets a
 * MarginDividerBehavior as secondary and a LowPriorityBehavior as primary behavior, and the title
 * style is the factory default. It matches NewsItemWithBehaviorsB except for the view type, and
 * each member defers to a PatchRedirectCenter redirector when present.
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

public class NewsItemWithBehaviorsC extends NewsListItem {
    public NewsItemWithBehaviorsC(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26059, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            // When redirected, the constructor stops here, so the two setBehavior calls below
            // never run.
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
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26059, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeBehaviorsC;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26059, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        // The config comes from TitleStyleFactory on every call; this class keeps no copy of it,
        // so repeated calls go back to the factory.
        return TitleStyleFactory.createDefaultTitleStyle();
    }
}
