/*
 * List model for image rows of a section module. It uses LowPriorityBehavior for both its main and
 * secondary behavior. It reports the image item layout id as its view type, the same id
 * SectionTopicImageItemView.getLayoutId returns. Redirector checks use class id 8999.
 */
package com.tencent.news.topic.topic.sectiontopic.view.holder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;

/**
 * (话题服) 部分模块里列表Item, 详见 {@link Item#getModuleItemType()}
 */
public class SectionTopicSimpleHolder extends NewsListItem {

    public SectionTopicSimpleHolder(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8999, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        setBehavior(new LowPriorityBehavior());
        // Each slot gets its own LowPriorityBehavior instance.
        setSecondaryBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8999, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return TopicLayouts.section_topic_image_item;
    }
}
