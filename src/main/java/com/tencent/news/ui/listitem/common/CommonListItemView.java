package com.tencent.news.ui.listitem.common;

import android.content.Context;

import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.ui.listitem.SimpleNewsListItemView;

/**
 * 通用列表条目：标题、摘要，下方来源与时间（绑定同 SimpleNewsListItemView）。
 */
public class CommonListItemView extends SimpleNewsListItemView {

    public CommonListItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return NewsListLayouts.common_list_item;
    }
}
