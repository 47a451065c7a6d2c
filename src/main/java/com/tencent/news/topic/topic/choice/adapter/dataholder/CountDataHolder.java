/*
 * Holder for a divider row that is not enabled; its view type maps to DividerViewHolder. count is
 * a public field, read back through getCount.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.topic.TopicLayouts;

public class CountDataHolder extends ListItemHolder {
    public int count;

    @Override
    public int getViewType() {
        return TopicLayouts.TOPIC_LAYOUT_21;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public int getCount() {
        return this.count;
    }
}
