/*
 * Provides one static event hook for list item views that does nothing by default; only a
 * redirector returned by PatchRedirectCenter receives the view and the holder.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;

public final class ListItemDispatcher {

    /**
     * 默认无操作
     */
    public static void dispatchItemEvent(ListItemView listItemView, BaseViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26911, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, listItemView, holder);
        }
    }
}
