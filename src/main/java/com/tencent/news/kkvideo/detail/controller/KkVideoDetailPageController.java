/*
 * Variant of KkVideoDetailBaseController that changes only the page id, reporting "106" instead of
 * "101", and keeps comments enabled; adapter creation, data binding and the share button are
 * inherited unchanged.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;

public class KkVideoDetailPageController extends KkVideoDetailBaseController {
    public KkVideoDetailPageController(KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment, Bundle bundle) {
        super(kkVideoDetailDarkModeFragment, bundle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10894, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, kkVideoDetailDarkModeFragment, bundle);
        }
    }

    /**
     * The id is a fixed string, so every caller of getPageId2() on this controller sees "106".
     */
    @Override // com.tencent.news.kkvideo.detail.controller.KkVideoDetailBaseController
    public String getPageId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10894, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "106";
    }

    /**
     * Returns the same true as the parent; its result differs only when a redirector answers for
     * index 4 of this class.
     */
    @Override // com.tencent.news.kkvideo.detail.controller.KkVideoDetailBaseController
    public boolean isCommentEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10894, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return true;
    }
}
