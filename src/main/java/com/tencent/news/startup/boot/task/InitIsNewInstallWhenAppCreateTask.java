/*
 * Runs AppVersionPrefs.checkNewInstall as a startup task. The constructor and execute7 each
 * consult PatchRedirectCenter first; in execute7 a redirector replaces the check entirely, while
 * in the constructor the object is still built after the redirect.
 */
package com.tencent.news.startup.boot.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.shareprefrence.AppVersionPrefs;

public class InitIsNewInstallWhenAppCreateTask extends Task2 {
    public InitIsNewInstallWhenAppCreateTask() {
        super("InitIsNewInstallWhenAppCreateTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3438, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3438, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        AppVersionPrefs.checkNewInstall();
    }
}
