/*
 * Subclass of Comment4Thumbup that adds no fields or behavior; it is the element type of the grid
 * in MyMsgThumbupResponseUpList, and its constructor only defers to a redirector under id 230.
 */
package com.tencent.news.ui.my.msg.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Comment4Thumbup;

public class MyMsgThumbupItem extends Comment4Thumbup {

    private static final long serialVersionUID = 6808646753231827168L;

    public MyMsgThumbupItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(230, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
