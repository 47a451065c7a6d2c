/*
 * News-list data holder for items with picShowType 151: it reports TOPIC_LAYOUT_29, guarantees a
 * top separator line and reports itself as not enabled. Each method defers to a redirector under
 * class id 8771 when one exists.
 */
package com.tencent.news.topic.listitem.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;

public class TopicNewsDataHolder extends NewsListItem {
    public TopicNewsDataHolder(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8771, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public void initSepLines() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8771, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Whatever separators the base class sets up are kept, and a top one is created only when
        // it left topSepLine null, so an existing line is not replaced.
        super.initSepLines();
        if (topSepLine == null) {
            topSepLine = createSepLine(1);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8771, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_29;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8771, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // The local path reports the row as not enabled whatever the item holds.
        return false;
    }
}
