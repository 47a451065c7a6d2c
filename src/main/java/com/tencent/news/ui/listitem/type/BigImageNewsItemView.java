package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.NewsLayouts;

/**
 * 大图新闻条目：标题在上，通栏大图在下。
 */
public class BigImageNewsItemView extends ImageItemHolder {

    public BigImageNewsItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return NewsLayouts.big_image_news_item;
    }
}
