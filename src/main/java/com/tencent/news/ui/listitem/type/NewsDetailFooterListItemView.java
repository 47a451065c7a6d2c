package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.NewsLayoutIds;

/**
 * The footer row of a detail page's extra section (article type 90004, NewsDetailListItemRegister's
 * newsExtraFooter): the section's extra title, as NewsDetailTitleListItemView shows it, in the
 * footer layout.
 */
public class NewsDetailFooterListItemView extends NewsDetailTitleListItemView {

    public NewsDetailFooterListItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return NewsLayoutIds.newsExtraFooter;
    }
}
