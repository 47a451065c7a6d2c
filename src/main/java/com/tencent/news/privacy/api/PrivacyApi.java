/*
 * Gives one static entry point for unchecking a PrivacyCheckable item. It looks up a redirector by
 * fixed keys and passes the item to it when one is returned.
 */
package com.tencent.news.privacy.api;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PrivacyApi {
    public static void uncheckItem(PrivacyCheckable privacyCheckable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34820, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) privacyCheckable);
        }
    }
}
