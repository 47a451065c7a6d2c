/*
 * One page of thumb-up entries: a count, a bnext page flag and a two-dimensional array of items.
 * No logic here reads these fields, and the constructor only defers to a redirector under id 232.
 */
package com.tencent.news.ui.my.msg.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class MyMsgThumbupResponseUpList implements Serializable {

    private static final long serialVersionUID = 6808646753231827168L;

    public int count;//item个数
    public int bnext;//还有没有下一页
    public MyMsgThumbupItem[][] list;//数据

    public MyMsgThumbupResponseUpList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(232, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
