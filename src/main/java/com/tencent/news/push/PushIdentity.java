/*
 * Returns the push identity string and the push-enabled flag; each method returns the patch
 * redirector's result when PatchRedirectCenter supplies one, otherwise
 * PushDeviceIdHelper.getImeiImsi or PushSetup.isEnabled.
 */
package com.tencent.news.push;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.push.bridge.stub.PushDeviceIdHelper;

public class PushIdentity {
    public static String getPushIdentity() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28515, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2) : PushDeviceIdHelper.getImeiImsi();
    }

    public static boolean isPushEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28515, (short) 3);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 3)).booleanValue() : PushSetup.isEnabled();
    }
}
