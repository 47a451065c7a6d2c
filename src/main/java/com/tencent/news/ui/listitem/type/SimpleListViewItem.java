/*
 * Variant of SearchHotWordViewHolder that changes only the inflated layout, to
 * DefaultListItemLayouts.simpleListItem; all binding comes from the parent.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;

public class SimpleListViewItem extends SearchHotWordViewHolder {

    public SimpleListViewItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6170, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        // Read by the base constructor during inflation, so it returns a constant.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6170, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return DefaultListItemLayouts.simpleListItem;
    }

}
