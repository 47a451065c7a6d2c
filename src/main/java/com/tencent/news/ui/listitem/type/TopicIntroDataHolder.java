package com.tencent.news.ui.listitem.type;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.LayoutIds;

/**
 * Data holder of a topic's intro row: shown by TopicIntroListItem (ListItemCreator).
 */
public class TopicIntroDataHolder extends NewsListItem {

    public TopicIntroDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return LayoutIds.topic_intro_item;
    }
}
