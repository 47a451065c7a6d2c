/*
 * Supplies the list item holder behaviour of OpenAppItemHolder unchanged, adding only its own
 * layout resource. Both members first ask PatchRedirectCenter for a redirector under id 6145.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;

public class DefaultListItem extends OpenAppItemHolder {
    public DefaultListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6145, (short) 1);
        if (redirector != null) {
            // There is no return after this call, but nothing follows it, so redirecting here adds
            // a call rather than skipping any construction work.
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6145, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ListItemIdsD.defaultItemLayout;
    }
}
