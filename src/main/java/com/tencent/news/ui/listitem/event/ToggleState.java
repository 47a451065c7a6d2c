/*
 * Wraps a single boolean flag, readable through the public field or through getEnabled; each
 * member first asks PatchRedirectCenter for a redirector and runs its own body only when none is
 * returned.
 */
package com.tencent.news.ui.listitem.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27222, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, enabled);
        } else {
            this.enabled = enabled;
        }
    }

    public boolean getEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27222, (short) 2);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 2, this)).booleanValue() : this.enabled;
    }
}
