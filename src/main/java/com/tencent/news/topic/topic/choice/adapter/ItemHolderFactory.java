/*
 * Turns an Item into the row data holder the list framework renders. Section-title items get a
 * TopicSectionTitleHolder and all other items go to GlobalDataHolderCreator, while
 * createSimpleHolder always wraps the item as a NewsItemHolder.
 */
package com.tencent.news.topic.topic.choice.adapter;

import com.tencent.news.list.framework.GlobalDataHolderCreator;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.choice.adapter.dataholder.NewsItemHolder;
import com.tencent.news.topic.topic.choice.adapter.dataholder.TopicSectionTitleHolder;

/**
 * 列表数据Holder创建(ItemHolderFactory)
 */
public class ItemHolderFactory {

    public static ListItemHolder createHolder(Item item) {
        // The section-title check runs first, so such items never reach the generic creator.
        if (item.isTopicSectionTitle()) {
            return new TopicSectionTitleHolder(item);
        }
        return GlobalDataHolderCreator.create(item);
    }

    public static ListItemHolder createSimpleHolder(Item item) {
        return new NewsItemHolder(item);
    }

}
