/*
 * Connects an ITuringSdk to TaskExecutor. setImpl wraps the SDK in a CpItem that reads the open ID
 * ticket and OAID from it, and installs that wrapper as the executor's handler; notifyData stops
 * the executor. Both methods catch any Throwable and only flush AppLog, so a failed TaskExecutor
 * lookup or call never reaches the caller.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import pelmelix.common.gourd.vine.ITuringSdk;
import pelmelix.common.gourd.vine.ITuringSdkProxy;

public final class TuringProxyImpl implements ITuringSdkProxy {
    public TuringProxyImpl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38706, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // pelmelix.common.gourd.vine.ITuringSdkProxy
    public final void notifyData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38706, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
        } else {
            try {
                // No data is forwarded here; the call only stops the executor.
                ServiceLocator2.get(TaskExecutor.class).stop();
            } catch (Throwable th) {
                AppLog.flush();
            }
        }
    }

    @Override // pelmelix.common.gourd.vine.ITuringSdkProxy
    public final void setImpl(final ITuringSdk iTuringSdk) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38706, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, iTuringSdk);
        } else {
            try {
                // The SDK is held by reference and asked on each getter call, so each answer
                // reflects its state at that moment. A null iTuringSdk is accepted here and fails
                // only when a getter runs.
                ServiceLocator2.get(TaskExecutor.class).setHandler(new CpItem() {
                    {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38705, (short) 1);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 1, this, TuringProxyImpl.this, iTuringSdk);
                        }
                    }

                    @Override // talvarix.internal.CpItem
                    public final String getOpenIdTicket() {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38705, (short) 2);
                        // Nothing is cached; every request goes to the SDK.
                        return iPatchRedirector2 != null ? (String) iPatchRedirector2.redirect((short) 2, this) : iTuringSdk.getOpenIdTicket();
                    }

                    @Override // talvarix.internal.CpItem
                    public final String getOaid() {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38705, (short) 3);
                        // Maps straight to the SDK's getOAID, again with no caching.
                        return iPatchRedirector2 != null ? (String) iPatchRedirector2.redirect((short) 3, this) : iTuringSdk.getOAID();
                    }
                });
            } catch (Throwable th) {
                // The Throwable itself is not logged here; only a flush happens.
                AppLog.flush();
            }
        }
    }
}
