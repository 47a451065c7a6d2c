/*
 * Decides whether a snapshot is allowed: it returns the redirector's answer when one is returned,
 * and true otherwise.
 */
package com.tencent.news.share;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SnapshotPolicy {
    public static boolean isSnapshotAllowed(SnapshotProvider snapshotProvider) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35272, (short) 1);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 1, snapshotProvider)).booleanValue();
        }
        // Without a redirector the provider is not consulted, so any argument, null included,
        // yields true.
        return true;
    }
}
