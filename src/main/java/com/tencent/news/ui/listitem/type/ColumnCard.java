/*
 * A list card that reuses the single-image title item, swapping in the column card layout and
 * colouring its title with the title text colour attribute. Each method first asks
 * PatchRedirectCenter for a redirector under class id 27359 and that method's index. When one is
 * returned, the call goes to it and the body below is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ExtendedListItemView;
import com.tencent.news.ui.listitem.ListImageHolder;

public class ColumnCard extends SingleImageTitleItem implements ExtendedListItemView {
    public ColumnCard(Context context) {
        super(context);
        // The constructor returns early on redirect, so in that case the ListImageHolder below is
        // never created.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27359, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        new ListImageHolder(this.container);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27359, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.columnCardLayout;
    }

    @Override
    public void updateTitleColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27359, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        SkinHelper.setTextColorRes(this.titleText, AttrRes2.titleTextColor);
    }
}
