package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.news.list.NewsListLayouts;

/**
 * 宽卡片新闻条目：通栏的扁长图片（约 3:1），下方标题与来源；绑定同 LargeCardNewsItemView。
 */
public class WideCardNewsItemView extends LargeCardNewsItemView {

    public WideCardNewsItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return NewsListLayouts.wide_card_news_item;
    }
}
