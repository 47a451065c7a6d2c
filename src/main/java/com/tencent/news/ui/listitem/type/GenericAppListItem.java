package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.NewsLayoutIds;

/**
 * The detail page's app card (NewsDetailListItemRegister's newsExtraGenericApp row): the open-app
 * row of OpenAppItemHolder in the detail list.
 */
public class GenericAppListItem extends OpenAppItemHolder {
    public GenericAppListItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return NewsLayoutIds.newsExtraGenericApp;
    }
}
