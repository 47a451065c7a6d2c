/*
 * Event carrying two booleans, primary and secondary, set by either constructor and read through
 * getters that defer to the patch redirector when one is installed.
 */
package com.tencent.news.rx.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FlagPairEvent {
    public boolean primary;
    public boolean secondary;

    public FlagPairEvent(boolean flag) {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32818, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, flag);
            return;
        }
        // In the one-argument form secondary is left at true, so new FlagPairEvent(false) yields
        // primary false and secondary true.
        primary = true;
        secondary = true;
        primary = flag;
    }

    public FlagPairEvent(boolean flag, boolean secondary) {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32818, (short) 4);
        if (redirector != null) {
            // This overload passes its arguments to the redirector as an Object array with boxed
            // booleans, unlike the single-flag overload.
            redirector.redirect((short) 4, new Object[]{this, Boolean.valueOf(flag), Boolean.valueOf(secondary)});
            return;
        }
        // Both flags start true before the arguments overwrite them, so the resulting state is
        // exactly (flag, secondary).
        primary = true;
        this.secondary = true;
        primary = flag;
        this.secondary = secondary;
    }

    public boolean getSecondary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32818, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return secondary;
    }

    public boolean getPrimary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32818, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, this);
        }
        return primary;
    }

}
