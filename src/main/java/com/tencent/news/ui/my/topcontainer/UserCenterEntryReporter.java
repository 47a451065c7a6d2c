/*
 * Sends the "user_center_view_entry_click" report for clicks on user center entries, either with
 * the entry's fields or with an id alone. Null input sends nothing, and a registered redirector
 * replaces the local reporting.
 */
package com.tencent.news.ui.my.topcontainer;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.ui.my.model.UserCenterEntry;

public class UserCenterEntryReporter {

    public static void reportEntryClick(UserCenterEntry userCenterEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7053, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) userCenterEntry);
        } else if (userCenterEntry != null) {
            // The report carries the entry's id, h5Url, switchTitle and upVer, and is built and
            // sent in one chain.
            new ReportBuilder("user_center_view_entry_click").put2("id", userCenterEntry.id).put2("h5Url", userCenterEntry.h5Url).put2("switchTitle", userCenterEntry.switchTitle).put2("upVer", userCenterEntry.upVer).build().report();
        }
    }

    public static void reportIdClick(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7053, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) str);
        } else if (str != null) {
            // Uses the same event name as reportEntryClick but carries only id. The two kinds of
            // report differ only by which fields are present.
            new ReportBuilder("user_center_view_entry_click").put2("id", str).build().report();
        }
    }
}
