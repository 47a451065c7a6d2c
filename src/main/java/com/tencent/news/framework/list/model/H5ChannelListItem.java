/*
 * A list model for H5 channel cells that inherits everything from H5CellModel and resolves its
 * view type from the item through CellViewTypeUtils with the key "H5Channel". A redirector under
 * 14689 can take over the constructor's work or the view type.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.CellViewTypeUtils;
import com.tencent.news.model.pojo.Item;

public class H5ChannelListItem extends H5CellModel {
    public H5ChannelListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14689, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14689, (short) 2);
        // this.item is the field inherited from H5CellModel and set by super(item). It is passed
        // along together with the fixed key, so the lookup is made per item rather than as a
        // constant for the class.
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : CellViewTypeUtils.getViewType(this.item, "H5Channel");
    }
}
