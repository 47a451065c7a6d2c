/*
 * Serializable thumb-up response with a ret string and two fields of the same page type, data and
 * uplist; this class reads none of them, and its constructor only defers to a redirector under id
 * 231.
 */
package com.tencent.news.ui.my.msg.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class MyMsgThumbupResponse implements Serializable {

    private static final long serialVersionUID = 6808646753231827168L;

    public String ret;
    /**
     * Same type as uplist; nothing in this class decides which of the two is filled.
     */
    public MyMsgThumbupResponseUpList data;//数据
    public MyMsgThumbupResponseUpList uplist;//数据

    public MyMsgThumbupResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(231, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
