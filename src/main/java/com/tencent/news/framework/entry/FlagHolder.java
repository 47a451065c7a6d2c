/*
 * Mutable boolean box whose public enabled field starts at the constructor value and can be
 * changed by any holder of the object.
 */
package com.tencent.news.framework.entry;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32736, (short) 1);
        if(redirector!=null){
            // This early return leaves enabled at its default false, whatever argument was passed.
            redirector.redirect((short) 1, this, Boolean.valueOf(enabled));return;
        }
        this.enabled = enabled;
    }
}
