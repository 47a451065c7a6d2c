/*
 * Holds one process-wide AtomicBoolean flag, set to false in the static block unless a redirector
 * takes over class setup.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SharedFlags {
    /**
     * Stays null if a redirector handled the static block, since that path assigns nothing here.
     */
    public static AtomicBoolean initialized;

    static {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38512, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1);
        } else {
            new AtomicInteger(0);
            initialized = new AtomicBoolean(false);
        }
    }
}
