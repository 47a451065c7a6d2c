/*
 * Wraps a news Item as a list entry that is not enabled, uses the TOPIC_LAYOUT_03 view type and
 * reports a default span size of 0. Each method first asks PatchRedirectCenter for a redirector
 * under class id 8915 and its own method index. When one exists, its result is returned instead of
 * the local value.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;

public class NewsItemHolder extends NewsListItem {
    /**
     * The redirector is consulted only after super(item) has run, and there is no early return, so
     * the parent always receives the Item first.
     */
    public NewsItemHolder(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8915, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8915, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8915, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_03;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8915, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return 0;
    }
}
