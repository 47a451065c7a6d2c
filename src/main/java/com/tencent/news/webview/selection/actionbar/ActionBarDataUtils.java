/*
 * Static lookups that take an IActionBarDataProvider and return a news detail object or a news id.
 * Each asks PatchRedirectCenter for a redirector in group 21131 and returns whatever it yields;
 * when getRedirector returns null, the method returns null.
 */
package com.tencent.news.webview.selection.actionbar;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.SimpleNewsDetail;

/**
 * 提供了获取更多数据的方法
 */
public final class ActionBarDataUtils {

    /**
     * Slot 1 of group 21131; the result is cast to SimpleNewsDetail.
     */
    public static SimpleNewsDetail getNewsDetail(final IActionBarDataProvider dataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21131, (short) 1);
        return redirector != null ? (SimpleNewsDetail) redirector.redirect((short) 1, dataProvider) : null;
    }

    @Nullable
    public static String getNewsId(final IActionBarDataProvider dataProvider) {
        // Slot 2; the result is cast to String.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21131, (short) 2);
        return redirector != null ? (String) redirector.redirect((short) 2, dataProvider) : null;
    }
}
