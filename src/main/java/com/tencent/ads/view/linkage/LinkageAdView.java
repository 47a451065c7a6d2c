/*
 * Constructs an AdView from the given context and then, when PatchRedirectCenter returns a
 * redirector for this constructor, hands the new instance and context to it.
 */
package com.tencent.ads.view.linkage;

import android.content.Context;

import com.tencent.ads.view.AdView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LinkageAdView extends AdView {

    public LinkageAdView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22570, (short) 1);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
    }
}
