/*
 * On foreground entry, asks OomHelper to report its saved dump. The task does no other work.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.system.OomHelper;

public class GeneralReportTask extends Task2 {
    public GeneralReportTask() {
        super("ForeGeneralReportTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15194, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15194, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Called on every foreground entry. Whether there is anything to report is decided inside
        // OomHelper.
        OomHelper.reportSavedDump();
    }
}
