/*
 * A PlainNewsListItem variant that keeps everything it inherits and changes only the view type. It
 * returns ListItemIdsD.resId40 unless a redirector registered under 5986 supplies another value.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.model.pojo.Item;

public class ExtendedPlainNewsListItem extends PlainNewsListItem {
    public ExtendedPlainNewsListItem(Item item) {
        // super runs first, so the parent constructor, including its own redirector check under
        // 5985, finishes before this class's check. No default body follows it here.
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5986, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5986, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : ListItemIdsD.resId40;
    }
}
