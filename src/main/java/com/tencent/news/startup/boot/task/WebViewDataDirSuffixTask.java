/*
 * Startup task that gives each non-main process its own WebView data directory by passing the
 * current process name to WebView.setDataDirectorySuffix. execute7 reads the name from
 * ProcessStatus and calls setWebViewDataDirSuffix, which acts only on API 28 and above outside the
 * main process and logs any exception instead of throwing it.
 */
package com.tencent.news.startup.boot.task;

import android.os.Build;
import android.webkit.WebView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.status.ProcessStatus;

public class WebViewDataDirSuffixTask extends Task2 {
    public WebViewDataDirSuffixTask() {
        super("InitSetWebViewDataDirSuffixTask");
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3454, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public final void setWebViewDataDirSuffix(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3454, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, str);
            return;
        }
        try {
            // Secondary processes need their own WebView data directory
            if (Build.VERSION.SDK_INT >= 28 && !ProcessStatus.isMainProcess()) {
                // The platform accepts this only before the process first uses WebView, so the
                // task must run early; an exception from a late call ends up in the log below.
                WebView.setDataDirectorySuffix(str);
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable("WebView", "setWebViewDataDirSuffix", e);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3454, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
        } else {
            setWebViewDataDirSuffix(ProcessStatus.getProcessName());
        }
    }
}
