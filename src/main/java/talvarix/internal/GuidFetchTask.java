/*
 * Runs after ServiceBridge reports back. It reapplies the stored ILogPrint through
 * LogManager.setLogPrint, which sends the handler request again and installs a new log sink. It
 * then asks NetworkService for the GUID and logs it at debug level. BackConnectedListener creates
 * and posts this task, and the task keeps that listener only to reach its LogManager.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.ILogPrint;

public final class GuidFetchTask implements Runnable {
    public final BackConnectedListener listener;

    public GuidFetchTask(BackConnectedListener backConnectedListener) {
        // Set before the redirector check, so the field holds the listener even when the
        // constructor is redirected.
        this.listener = backConnectedListener;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38862, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, backConnectedListener);
        }
    }

    @Override
    public final void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38862, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        LogManager logManager = this.listener.logManager;
        ILogPrint logPrint = logManager.logPrint;
        // With no printer stored yet, this step does nothing. Passing the same object back into
        // setLogPrint repeats its request and sink setup now that the connection has been
        // reported.
        if (logPrint != null) {
            logManager.setLogPrint(logPrint);
        }
        NetworkService networkService = ServiceLocator2.get(NetworkService.class);
        // Without a registered NetworkService the GUID step is skipped. The GUID is only logged,
        // not stored.
        if (networkService != null) {
            networkService.provideGuid(new GuidCallback() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38861, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, GuidFetchTask.this);
                    }
                }

                @Override // talvarix.internal.GuidCallback
                public final void onGuid(String str) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38861, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, str);
                        return;
                    }
                    AppLog.logDebug("KcInner", "guid:".concat(String.valueOf(str)));
                }
            });
        }
    }
}
