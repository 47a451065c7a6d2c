/*
 * Offers a static hook for dialog clicks whose own body does nothing: the listener and dialog are
 * passed on only when PatchRedirectCenter returns a redirector for this method.
 */
package com.tencent.news.dialog;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PopDialogClickHelper {
    // 默认不做处理
    public static void notifyClick(BasePopDialogFragment.DialogClickListener dialogClickListener, BasePopDialogFragment dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24347, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, dialogClickListener, dialog);
        }
    }
}
