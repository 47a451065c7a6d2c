/*
 * Gives tips a default forced dismissal: unless a redirector registered for this class takes the
 * call, dismissSafely simply runs the subclass's own dismiss.
 */
package com.tencent.news.ui.tips;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.tips.api.GlobalTip2;

/**
 * 提示的抽象实现, dismissSafely 默认直接调用 dismiss
 */
public abstract class BaseTip implements GlobalTip2 {
    public BaseTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15655, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void dismissSafely() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15655, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            // Returning here keeps dismiss from also running when the redirector handled the call.
            return;
        }
        dismiss();
    }
}
