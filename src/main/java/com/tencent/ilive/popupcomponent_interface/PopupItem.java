/*
 * Mutable holder for one popup entry, with a public title and position; the constructor never
 * assigns them, so they start as null and 0.
 */
package com.tencent.ilive.popupcomponent_interface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PopupItem {
    /**
     * 弹窗条目标题
     */
    public String title;

    /**
     * 条目所在位置
     */
    public int position;

    public PopupItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33495, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
