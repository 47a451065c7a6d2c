/*
 * Variant of KkVideoDetailTypeController whose only change is the page id: getPageId2 returns
 * "107" instead of the parent's "104". The constructor passes the fragment and bundle up
 * unchanged.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;

public class KkVideoDetailAltController extends KkVideoDetailTypeController {
    public KkVideoDetailAltController(KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment, Bundle bundle) {
        super(kkVideoDetailDarkModeFragment, bundle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10896, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, kkVideoDetailDarkModeFragment, bundle);
        }
    }

    @Override
    public String getPageId2() {
        // A redirector registered under class id 10896 and index 2 supplies the id in place of the
        // fixed value.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10896, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "107";
    }
}
