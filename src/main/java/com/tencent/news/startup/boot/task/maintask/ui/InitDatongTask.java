/*
 * Startup task that initializes DtReportManager with a global-parameter provider and the
 * StartupInfo singleton, then queues a call to QuicReportConfigMgr.updateWnsReportConfig on the UI
 * task pool. The init call runs synchronously inside execute7, while the config update is handed
 * to TaskDispatcher.postToUiPool, so execute7 does not run it itself. The anonymous task uses its
 * own redirector id, 3535, separate from the outer class's 3536.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.DtReportManager;
import com.tencent.news.autoreport.wns.QuicReportConfigMgr;
import com.tencent.news.boot.Task2;
import com.tencent.news.startup.boot.GlobalParamsProviderImpl;
import com.tencent.news.startup.boot.StartupInfo;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;

public class InitDatongTask extends Task2 {
    public InitDatongTask() {
        super("InitDatongTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3536, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3536, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // 初始化大同获取基本参数
        DtReportManager.getInstance().init(new GlobalParamsProviderImpl(), StartupInfo.getInstance());

        // 云控
        TaskDispatcher.postToUiPool(new NamedPriorityTask() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3535, (short) 1);
                if (redirector != null) {
                    // The instance initializer passes both the anonymous task and the enclosing
                    // InitDatongTask to the redirector.
                    redirector.redirect((short) 1, this, InitDatongTask.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3535, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                QuicReportConfigMgr.INSTANCE.updateWnsReportConfig();
            }
        });
    }
}
