/*
 * Video detail controller that keeps all the behaviour of VideoDetailPlainController and only
 * supplies its own page id string. The constructor passes the fragment and bundle to the
 * superclass, then hands the call to a redirector if PatchRedirectCenter returns one for class id
 * 10895.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;

public class KkVideoDetailTypeController extends VideoDetailPlainController {
    public KkVideoDetailTypeController(KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment, Bundle bundle) {
        super(kkVideoDetailDarkModeFragment, bundle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10895, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, kkVideoDetailDarkModeFragment, bundle);
        }
    }

    @Override
    public String getPageId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10895, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Used only when no redirector is registered; KkVideoDetailAltController overrides it with
        // its own id.
        return "104";
    }
}
