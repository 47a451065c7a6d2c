/*
 * Adds no fields or methods; its constructor only passes this to the redirector that
 * PatchRedirectCenter returns for 605 with index 1, when there is one.
 */
package com.tencent.news.biz.morningpost.view.pendant;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 早点资讯pendant基类
 **/
public class MorningPostPendantBase {
    public MorningPostPendantBase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(605, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
