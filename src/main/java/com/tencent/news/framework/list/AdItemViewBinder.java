/*
 * Handles a click on a list row by handing it to an ad binder when one was supplied, passing the
 * row's position and a read-only iteration of the list. Without a binder, it dispatches the row's
 * view and item directly.
 */
package com.tencent.news.framework.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.tad.business.utils.AdItemViewDispatcher;
import com.tencent.news.tad.middleware.extern.AdItemBinder;

public class AdItemViewBinder implements NewsListView.ItemClickListener {
    public NewsListView adapter;
    public AdItemBinder adCallback;

    public AdItemViewBinder(NewsListView newsListView, AdItemBinder adItemBinder) {
        // When a redirector is returned, this body returns early and assigns neither field.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(14687, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, newsListView, adItemBinder);
            return;
        }
        this.adapter = newsListView;
        this.adCallback = adItemBinder;
    }

    @Override
    public void onItemClick(RecyclerViewHolderEx recyclerViewHolderEx, Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(14687, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, this, recyclerViewHolderEx, item);
        } else if (this.adCallback != null) {
            // Only this branch reads adapter; indexOfItemSafe supplies the item's position for the
            // binder.
            this.adCallback.bindItem(recyclerViewHolderEx, this.adapter.indexOfItemSafe(item), item, this.adapter.iteratorReadOnly());
        } else {
            AdItemViewDispatcher.dispatchItemView(recyclerViewHolderEx.itemView, item);
        }
    }
}
