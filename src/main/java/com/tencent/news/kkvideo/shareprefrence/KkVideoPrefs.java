/*
 * Preference helper for the video module. Unless a redirector takes over, loading the class
 * constructs a KkVideoABTest once and discards the instance. The abTestEnabled flag starts false
 * and nothing shown here changes it.
 */
package com.tencent.news.kkvideo.shareprefrence;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.config.KkVideoABTest;
import com.tencent.news.shareprefrence.PrefsHelper;

public class KkVideoPrefs extends PrefsHelper {
    public static boolean abTestEnabled = false;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16848, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            new KkVideoABTest();
        }
    }

    /**
     * Without a redirector the constructor adds nothing to PrefsHelper.
     */
    public KkVideoPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16848, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
