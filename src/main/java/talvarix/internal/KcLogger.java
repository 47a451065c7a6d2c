/*
 * Writes log lines through Android's Log under the fixed tag TalvaRix, formatted as "[tag] msg",
 * after a redirector check under id 38962.
 */
package talvarix.internal;

import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class KcLogger extends BaseLogger {
    public KcLogger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38962, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public final void onLog(int priority, String tag, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38962, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(priority), tag, msg});
            return;
        }
        // Other priorities go to Log.println unchanged, and a null msg prints as (null) so the
        // format call never sees null.
        int p = priority;
        // level 10 is logged as DEBUG
        if (p == 10) {
            p = 3;
        }
        Log.println(p, "TalvaRix", String.format("[%s] %s", tag, msg == null ? "(null)" : msg));
    }
}
