/*
 * Startup task that applies two device compatibility steps through CompatFixer: a clipboard UI fix
 * on the global Application, then a check of whether the CPU ABI has changed, given Build.CPU_ABI.
 * Both run in that order in execute7 unless a redirector under class id 3539 replaces it.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.bugfix.CompatFixer;
import com.tencent.news.boot.Task2;
import com.tencent.news.utils.AppUtil;

/**
 * 初始化-解决手机bug
 */
public class InitFixSystemBugTask extends Task2 {

    public InitFixSystemBugTask() {
        super("InitFixSystemBugTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3539, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3539, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        CompatFixer.fixSecClipboardUi(AppUtil.getGlobalApplication());
        // Build.CPU_ABI is the primary ABI string the platform reports for this device.
        CompatFixer.checkCpuAbiChanged(Build.CPU_ABI);
    }
}
