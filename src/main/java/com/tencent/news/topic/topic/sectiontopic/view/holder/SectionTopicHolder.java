/*
 * List model that wraps an Item for a section module row and reports the show-more layout id as
 * its view type, which pairs it with SectionTopicShowMoreView. The constructor sets a
 * LowPriorityBehavior as the main behavior and an anonymous PriorityBehavior with a fixed priority
 * of 2 as the secondary one. Redirector checks use class id 8998 for the holder and 8997 for the
 * anonymous behavior.
 */
package com.tencent.news.topic.topic.sectiontopic.view.holder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.PriorityBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;

/**
 * (话题服) 部分模块里列表Item, 详见 {@link Item#getModuleItemType()}
 */
public class SectionTopicHolder extends NewsListItem {

    public SectionTopicHolder(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8998, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        setBehavior(new LowPriorityBehavior());

        // The secondary priority is fixed at 2, unlike SectionTopicSimpleHolder, whose secondary
        // behavior is a LowPriorityBehavior.
        setSecondaryBehavior(new PriorityBehavior() {
            {
                // The instance initializer only notifies the redirector, passing the new behavior
                // and the enclosing holder; it has no early return, so construction continues
                // either way.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8997, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SectionTopicHolder.this);
                }
            }

            @Override
            public int getPriority() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8997, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this);
                }
                return 2;
            }
        });
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8998, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The layout id doubles as the view type and matches SectionTopicShowMoreView.getLayoutId.
        return TopicLayouts.section_topic_show_more;
    }
}
