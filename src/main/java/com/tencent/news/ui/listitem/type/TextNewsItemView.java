package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;

/**
 * 纯文字新闻列表条目：标题、摘要与时间，均由 AbsListItemCell 绑定。
 */
public class TextNewsItemView extends AbsListItemCell {

    public TextNewsItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.text_news_item;
    }
}
