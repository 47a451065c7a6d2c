/*
 * Data holder for large-picture topic items that reports TOPIC_LAYOUT_37, which TopicItemRegister
 * maps to AttentionColdStartGridItem; each method defers to a redirector under class id 8770 when
 * one is registered.
 */
package com.tencent.news.topic.listitem.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.focus.FocusItemBase;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;

public class FocusTopicDataHolder extends FocusItemBase {
    public FocusTopicDataHolder(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8770, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        // The redirector's result is unboxed as an Integer, so it must return a non-null one.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8770, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return TopicLayouts.TOPIC_LAYOUT_37;
    }
}
