/*
 * Static hook that forwards applyPageStyle arguments to a patch redirector when one exists.
 */
package com.tencent.news.autoreport.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class AutoReportApi2 {


    /**
     * 只经热修复重定向处理，本身无其他逻辑
     */
    public static void applyPageStyle(BarModeHost barModeHost, boolean applyTranslucence) {
        // Lookup uses 36380 with slot 1; null means no redirect and no effect.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36380, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, barModeHost, applyTranslucence);
        }
    }
}
