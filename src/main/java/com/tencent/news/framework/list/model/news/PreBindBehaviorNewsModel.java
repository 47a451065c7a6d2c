/*
 * Models a news entry registered for list pre-binding that installs a plain margin divider as its
 * secondary behavior and a low-priority behavior as its primary one. Unlike BehaviorNewsModel, it
 * keeps the divider's default color for every item and leaves the title style inherited.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

@RegListPreBindRegistry
public class PreBindBehaviorNewsModel extends NewsListItem {
    public PreBindBehaviorNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26066, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
            // Returning here leaves both behaviors unset unless the redirector installs them.
            return;
        }
        setSecondaryBehavior(new MarginDividerBehavior());
        setBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26066, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.preBindBehaviorNewsViewType;
    }
}
