package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;

/**
 * 图文新闻条目：左侧标题与摘要，右侧配图（配图由 ImageItemHolder 绑定）。
 */
public class TextWithImageNewsItemView extends ImageItemHolder {

    public TextWithImageNewsItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.text_with_image_news_item;
    }
}
