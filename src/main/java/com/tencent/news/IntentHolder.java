/*
 * Holds one Intent in a public field that starts as null; the constructor sets nothing and only
 * hands itself to a redirector when one is returned.
 */
package com.tencent.news;

import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class IntentHolder {
    public Intent intent;

    public IntentHolder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25012, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }
}
