/*
 * Answers two push setup questions: whether push is turned on in the user settings, and which
 * device id string to use. Each method first asks PatchRedirectCenter for a redirector under its
 * own index; if one is found, the call is handed to it and its result is returned instead.
 */
package com.tencent.news.push;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.push.bridge.stub.PushDeviceIdHelper;
import com.tencent.news.system.observable.SettingObservable;

public class PushSetup {
    public PushSetup() {
        // With no redirector the constructor does nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28514, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28514, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        // Reflects the current setting value each time it is called.
        return SettingObservable.getInstance().getSettingInfo().isIfPush();
    }

    public static String getGUID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28514, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
        return PushDeviceIdHelper.getImeiImsi();
    }
}
