package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.NewsLayoutIds;

/**
 * The detail page's relate module row (NewsDetailListItemRegister's NewsLayoutIds.relateModule): the
 * module's icon and title and a marquee of its news, as NewsModuleListItem shows them, in the relate
 * module's own layout.
 */
public class NewsDetailRelateModuleItem extends NewsModuleListItem {

    public NewsDetailRelateModuleItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return NewsLayoutIds.relateModule;
    }
}
