/*
 * Pairs an integer ret value with a nested user-list object. Both fields are public and stay at 0
 * and null until assigned, and the constructor only defers to a redirector when one exists.
 */
package com.tencent.news.module.comment.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class MyMsgGetUpUserListResponse implements Serializable {
    private static final long serialVersionUID = 6808646753231827168L;

    public int ret;
    public MyMsgGetUpUserListResponseUserList userlist;

    public MyMsgGetUpUserListResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18575, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
