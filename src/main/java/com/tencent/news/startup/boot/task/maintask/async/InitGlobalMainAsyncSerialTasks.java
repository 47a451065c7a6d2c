/*
 * Serial boot task that logs the application onCreate marker, then runs SerialTask.execute7 for
 * this instance. Only after that call returns does it ask RoutingTableUpdater to update the
 * routing table. Both methods defer to a PatchRedirectCenter redirector under class id 3510 when
 * one exists.
 */
package com.tencent.news.startup.boot.task.maintask.async;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.SerialTask;
import com.tencent.news.log.LogFacade;
import com.tencent.news.redirect.update.RoutingTableUpdater;

public class InitGlobalMainAsyncSerialTasks extends SerialTask {

    public InitGlobalMainAsyncSerialTasks() {
        super("InitGlobalMainAsyncSerialTasks", false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3510, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3510, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        LogFacade.warnMessage("Application", "onCreate");
        super.execute7();
        RoutingTableUpdater.INSTANCE.updateRoutingTable();
    }
}
