/*
 * News-list data holder for items with picShowType 152, reporting TOPIC_LAYOUT_31 so that
 * TopicItemRegister builds a TopicPicVariantViewHolder; calls defer to a redirector under class id
 * 8772 when one exists.
 */
package com.tencent.news.topic.listitem.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;

public class TopicArticleDataHolder extends NewsListItem {
    /**
     * The redirector runs after super(item), so the base NewsListItem is already built from the
     * item when it is called.
     */
    public TopicArticleDataHolder(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8772, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8772, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_31;
    }
}
