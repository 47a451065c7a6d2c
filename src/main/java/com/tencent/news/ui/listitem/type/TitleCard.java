/*
 * A card that shows only an item's title and paints its container background from a skin
 * attribute. The constructor finds the title view and seeds textColorRes. setItemData then stores
 * the item and channel, writes the title and applies the background resource that getTextColor
 * picks. As in the other list items, each method hands the call to a PatchRedirectCenter
 * redirector (class id 27354) when one exists.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;

public class TitleCard extends AbsListItemCell {
    public int textColorRes;
    public TextView titleView;

    public TitleCard(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27354, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.textColorRes = AttrRes2.cardBackground;
        // titleView stays null when the layout has no titleText view, and setItemData then skips
        // setting the text.
        this.titleView = (TextView) this.container.findViewById(ListResourceIds.titleText);
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27354, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        this.item = item;
        this.channelId = str;
        String title = item != null ? item.getTitle() : null;
        // An empty title clears the previous text, so a recycled view never shows an old title.
        if (this.titleView != null) {
            this.titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        }
        SkinHelper.setViewBackgroundRes(this.container, getTextColor());
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27354, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.titleCardLayout;
    }

    /**
     * The returned value is applied as a background resource in setItemData. Any value of zero or
     * below falls back to cardBackground: a textColorRes of 0 yields AttrRes2.cardBackground,
     * while a positive value is returned unchanged.
     */
    public int getTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27354, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        int i = this.textColorRes;
        return i > 0 ? i : AttrRes2.cardBackground;
    }
}
