/*
 * A NewsListItem that shows a news Item with TOPIC_LAYOUT_45, which the creator turns into a
 * TopicChoiceSpaceViewHolder. isEnabled always returns false.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;

public class TopicNewsItemHolder extends NewsListItem {

    public TopicNewsItemHolder(Item data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return TopicLayouts.TOPIC_LAYOUT_45;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
