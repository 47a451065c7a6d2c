package com.tencent.news.ui.listitem;

import android.content.Context;

import com.tencent.news.NewsLayouts;

/**
 * 紧凑话题条目：只有话题名与参与数一行。
 */
public class TopicCompactListItemView extends TopicListItemView {

    public TopicCompactListItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return NewsLayouts.topic_compact_list_item;
    }
}
