/*
 * List model for a topic row that wraps an Item and sets its list behaviour: a topicLayoutId view
 * type, not enabled, loading, and a legacy span size of 0. Every member first looks up the
 * redirector under key 9907 with its own index and, if one is present, returns that result
 * instead.
 */
package com.tencent.news.special.cell;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.special.SpecialLayoutTypeIds;

/**
 * 用于专题列表中专题Item
 */
public class SpecialTopicCell extends NewsListItem {
    public SpecialTopicCell(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9907, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9907, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return SpecialLayoutTypeIds.topicLayoutId;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9907, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Returns true, whereas the timeline models in this package return false from isLoading.
        return true;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9907, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9907, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Fixed at zero unless the redirector supplies another value; getSpanCount is not
        // overridden in this class.
        return 0;
    }
}
