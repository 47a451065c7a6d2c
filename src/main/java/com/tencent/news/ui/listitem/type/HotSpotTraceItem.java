/*
 * Provides a special list entry: it takes the entry item from a NewsDetailItem's extra item and,
 * on click, tags that item's context and routes to it.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.listitem.ListContextInfoBinder;

/**
 * 热点脉络入口
 */

public class HotSpotTraceItem extends SpecialEntryListItem {
    public HotSpotTraceItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15477, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public Item getSpecialEntranceItem(@NonNull NewsDetailItem newsDetailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15477, (short) 2);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 2, this, newsDetailItem);
        }
        return newsDetailItem.mNewsExtraItem;
    }

    @Override
    public void jumpToSpecialEntry(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15477, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }
        // The context type is set before the request is built, so the item already carries
        // "hotSpotTraceEntry" when it is navigated to.
        ListContextInfoBinder.setContextType2("hotSpotTraceEntry", item);
        // The request uses the inherited context and listKey, with the item's title and a fixed 0
        // argument.
        RouterFacade.buildItemRequest(context, item, listKey, item.getTitle(), 0).navigate();
    }
}
