/*
 * Marker event with no fields, so receivers learn only that it was raised, not what changed.
 */
package com.tencent.news.ui.my.focusfans.focus.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 关注事件
 */
public class FocusEvent {
    public FocusEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27720, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
