/*
 * Pairs a news Item with a selected flag for a TOPIC_LAYOUT_23 row, which the creator builds as a
 * TopicChoiceNewsViewHolder. The constructor sets both public fields, and isEnabled returns false
 * for every instance.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;

/**
 * Holder for item data
 */
public class ItemDataHolder extends ListItemHolder {
    public Item item;
    public boolean selected;

    public ItemDataHolder(Item item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }

    @Override
    public int getViewType() {
        return TopicLayouts.TOPIC_LAYOUT_23;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public Item getNewsItem() {
        return this.item;
    }

    public boolean isSelected() {
        return selected;
    }
}
