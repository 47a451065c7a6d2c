/*
 * Empty holder whose view type, TOPIC_LAYOUT_02, makes the creator build a VoteHeaderItem row. It
 * carries no data and is not enabled.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.topic.TopicLayouts;

/**
 * 占位符Holder
 */
public class PlaceholderDataHolder extends ListItemHolder {
    @Override
    public int getViewType() {
        return TopicLayouts.TOPIC_LAYOUT_02;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
