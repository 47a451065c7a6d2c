package com.tencent.news.topic.topic.choice.adapter.dataholder;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;

/**
 * A topic card of the topic choice carousel (widget/nb/adapter/TopicChoiceAdapter), shown as
 * ChoiceTopicViewHolder. The item may be null when the adapter has no data for the position.
 */
public class ChoiceTopicDataHolder extends ListItemHolder {

    public final Item item;

    public ChoiceTopicDataHolder(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public int getViewType() {
        return TopicLayouts.TOPIC_LAYOUT_04;
    }
}
