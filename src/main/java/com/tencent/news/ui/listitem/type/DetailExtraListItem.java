/*
 * A detail-page list row that hands its content to a GuestFollowViewHolder. The holder is built
 * over the row's container with the list key and the "detail" tag. The constructor creates the
 * holder and calls initViews on it once. Each later setItemData passes the mNewsExtraItem of a
 * NewsDetailItem to bindGuest.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;

public class DetailExtraListItem extends AbsListViewItem {

    public GuestFollowViewHolder helper;

    public DetailExtraListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6122, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // One holder is kept per row and reused for every bind. It stays null when the constructor
        // is redirected.
        helper = new GuestFollowViewHolder(container, listKey, "detail");
        helper.initViews();
    }

    @Override
    public void setItemData(Item item, String str, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6122, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, str, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, str, position);
        // Only a NewsDetailItem carries mNewsExtraItem. For other item types, or for null,
        // bindGuest is not called and the holder keeps whatever it showed before.
        if(item instanceof NewsDetailItem) {
            helper.bindGuest(((NewsDetailItem) item).mNewsExtraItem);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6122, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResourceIdBlockA.resIdA015;
    }

}
