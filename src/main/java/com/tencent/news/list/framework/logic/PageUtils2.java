/*
 * Static lookups of a page's callback and fragment from a ListPage. Without a redirector, both
 * methods return null without calling the ListPage, so callers must handle null.
 */
package com.tencent.news.list.framework.logic;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * ListPage 的默认实现，均返回空
 */
public final class PageUtils2 {

    @Nullable
    public static ListPage.PageCallback getPageCallback(ListPage listPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30732, (short) 1);
        if (redirector != null) {
            return (ListPage.PageCallback) redirector.redirect((short) 1, listPage);
        }
        // The listPage argument is not read here, so even a non-null page yields null.
        return null;
    }

    @Nullable
    public static Fragment getPageFragment(ListPage listPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30732, (short) 2);
        if (redirector != null) {
            return (Fragment) redirector.redirect((short) 2, listPage);
        }
        return null;
    }
}
