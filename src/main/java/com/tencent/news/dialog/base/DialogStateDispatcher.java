/*
 * Static entry points for popup pause and state events; PopupPauseListener's default onPauseByItem
 * routes through dispatchPauseByItem. Each method acts only when PatchRedirectCenter returns a
 * redirector for its id, and otherwise returns without doing anything.
 */
package com.tencent.news.dialog.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dialog.PopDialogItem;

public final class DialogStateDispatcher {

    public static void dispatchPauseByItem(PopupPauseListener listener, PopDialogItem item){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24381, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, listener, item);
        }
    }

    public static void dispatchState(PopupPauseListener listener, int newState){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24381, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, listener, newState);
        }
    }

}
