/*
 * Wraps an Item as a list entry that switches layout when its news module holds exactly one news
 * entry. getViewType calls isSingleNewsModule to choose between two resource ids. The class
 * carries the RegListPreBindRegistry annotation, and each member routes to a patch registered
 * under class id 5980 when one is present.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.ResourceIdBlockC;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

@RegListPreBindRegistry
public class SingleNewsCardModel extends NewsListItem {
    public SingleNewsCardModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5980, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    public boolean isSingleNewsModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5980, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Each null check short-circuits before the next access. For example, a module whose list
        // counts 0 or 2 gives false, and only a count of exactly 1 gives true.
        return item != null && item.getNewsModule() != null && CollectionUtils.countOf(item.getNewsModule().getNewslist()) == 1;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5980, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Goes through isSingleNewsModule, so a patch at index 3 also changes the layout chosen
        // here.
        if (isSingleNewsModule()) {
            return ResourceIdBlockC.resId147;
        }
        return ResourceIdBlockA.resIdC012;
    }
}
