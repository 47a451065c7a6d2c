/*
 * Holds a title string for a TOPIC_LAYOUT_41 row, which the creator builds as a
 * TopicChoiceTextViewHolder. isDisabled returns true, and the span size comes from
 * ItemSpanHelper's detail title height.
 */
package com.tencent.news.topic.topic.choice.adapter.dataholder;

import android.content.Context;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.helper.ItemSpanHelper;

/**
 * Holder for title4
 */
public class TitleDataHolder extends ListItemHolder {
    public String title4;

    public TitleDataHolder(String title4) {
        this.title4 = title4;
    }

    public String getTitle4() {
        return title4;
    }

    @Override
    public int getViewType() {
        return TopicLayouts.TOPIC_LAYOUT_41;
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
     * The width reported is the value resolveHeight gives for this context.
     */
    @Override
    public int getResolvedWidth(Context context) {
        return resolveHeight(context);
    }
}
