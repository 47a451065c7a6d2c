/*
 * Detail controller variant that keeps everything from KkVideoDetailTypeController except its page
 * id, which getPageId2 reports as "108". Each body first asks PatchRedirectCenter for a redirector
 * under class number 10893 and a per-method index, and hands the call over when one is returned.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;

public class VideoDetailCompactController extends KkVideoDetailTypeController {

    public VideoDetailCompactController(KkVideoDetailDarkModeFragment Fragment, Bundle bundle) {
        super(Fragment, bundle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10893, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Fragment, bundle);
        }
    }

    @Override
    public String getPageId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10893, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "108";
    }
}
