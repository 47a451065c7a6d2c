/*
 * Reacts when ServiceBridge reports back. LogManager.init registers one of these listeners, and
 * onDone logs the event and schedules a GuidFetchTask, which reaches the LogManager held here.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BackConnectedListener implements ServiceBridge.Callback2 {
    public final LogManager logManager;

    public BackConnectedListener(LogManager logManager) {
        // Assigned before the redirector check, so the field is set even when a patch takes over
        // the constructor.
        this.logManager = logManager;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38863, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, logManager);
        }
    }

    @Override // talvarix.internal.ServiceBridge.Callback2
    public final void onDone() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38863, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        AppLog.logDebug("KcInner", "[logprint] OnBackConnected");
        try {
            // Posts GuidFetchTask through LooperProvider under the "talvarix_onconnected" tag.
            // Scheduling failures are ignored.
            ServiceLocator2.get(LooperProvider.class).postAtTime(new GuidFetchTask(this), "talvarix_onconnected");
        } catch (Throwable th) {
        }
    }
}
