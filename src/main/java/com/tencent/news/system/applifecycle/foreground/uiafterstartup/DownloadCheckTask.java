/*
 * Each time the app comes to the foreground, clears the paused state held by the shared
 * FileDownloadManager2 instance.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.download.filedownload.FileDownloadManager2;

public class DownloadCheckTask extends Task2 {
    public DownloadCheckTask() {
        super("ForeDownloadCheckTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15191, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15191, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Runs on every foreground entry. This task checks neither network state nor pending
        // downloads before clearing the pause.
        FileDownloadManager2.getInstance().clearPause();
    }
}
