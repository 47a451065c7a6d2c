/*
 * A title-only list row that reuses TitleSubItemView with its own layout and writes titles
 * straight into titleView through ViewUtils.setText. As in the other items here, each method first
 * defers to a redirector registered under class id 6131 when one exists.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemLayoutIds;
import com.tencent.news.utils.view.ViewUtils;

public class TitleOnlyItem extends TitleSubItemView {
    public TitleOnlyItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6131, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6131, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ListItemLayoutIds.titleOnlyItem;
    }

    @Override
    public void setTitleText(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6131, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str);
            return;
        }
        // This replaces the parent's setter outright; the superclass version is not called.
        ViewUtils.setText(this.titleView, str);
    }
}
