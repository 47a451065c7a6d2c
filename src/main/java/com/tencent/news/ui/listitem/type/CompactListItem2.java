/*
 * A list cell that supplies its own layout and leaves item binding empty. Each method first asks
 * PatchRedirectCenter for a redirector under class id 27371 and its own method index; when one is
 * returned, the call is handed to it in place of the local body.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class CompactListItem2 extends AbsListItemCell {

    public CompactListItem2(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27371, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27371, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, channel, Integer.valueOf(position)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27371, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.resId009;
    }

}
