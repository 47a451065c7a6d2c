/*
 * Abstract receiver for events that carry an int, two longs and a DataPack. Subclasses implement
 * onEvent, while dispatchEvent is a separate overridable method.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class PushOption {
    public PushOption() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38646, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    // Does nothing unless a patch redirects it.
    public void dispatchEvent(int i, long j, long j2, DataPack dataPack) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38646, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, Integer.valueOf(i), Long.valueOf(j), Long.valueOf(j2), dataPack);
        }
    }

    /**
     * dispatchEvent's own body never calls this, so the two methods stay independent unless a
     * subclass links them.
     */
    public abstract void onEvent(int i, long j, long j2, DataPack dataPack);
}
