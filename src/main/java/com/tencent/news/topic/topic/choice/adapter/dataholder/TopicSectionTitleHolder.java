/*
 * Section-title row that ItemHolderFactory creates for items whose isTopicSectionTitle is true.
 * Its TOPIC_LAYOUT_46 type becomes a TopicSectionTitleItem view. It returns true from both
 * isEnabled and isDisabled, and it sizes itself the same way TitleDataHolder does.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import android.content.Context;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.helper.ItemSpanHelper;

public class TopicSectionTitleHolder extends NewsListItem {

    public TopicSectionTitleHolder(Item data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return TopicLayouts.TOPIC_LAYOUT_46;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isDisabled() {
        return true;
    }

    @Override
    public int getDefaultSpanSize() {
        return ItemSpanHelper.getDetailTitleHeight();
    }

    /**
     * As in TitleDataHolder, the width reported is resolveHeight's value.
     */
    @Override
    public int getResolvedWidth(Context context) {
        return resolveHeight(context);
    }
}
