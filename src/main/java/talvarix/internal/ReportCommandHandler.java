/*
 * Command handler that accepts only command 2 and forwards its payload bundle to the session that
 * TalvaRixManager2 returns for the BundleDispatcher2 singleton. It returns 0 after forwarding and
 * 5 for any other command, and it never writes to the response bundle.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ReportCommandHandler implements CommandHandler {
    public ReportCommandHandler() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38935, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // talvarix.internal.CommandHandler
    public final int handleCommand(int cmd, Bundle payload, Bundle response) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38935, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, new Object[]{this, Integer.valueOf(cmd), payload, response})).intValue();
        }
        // 5 is the return code for a command this handler does not recognise.
        if (cmd != 2) {
            return 5;
        }
        // The true argument is passed to getOrCreateSession on every call; the payload bundle is
        // sent as received, with no checks on its contents.
        TalvaRixManager2.getOrCreateSession(BundleDispatcher2.getInstance(), true).sendBundle(payload);
        return 0;
    }
}
