/*
 * Holds one batch of GuestInfo entries together with the numeric fields last, count and bnext.
 * Nothing here ties count to the list size, and list stays null until assigned, so readers must
 * check it.
 */
package com.tencent.news.module.comment.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;
import java.util.List;

public class MyMsgGetUpUserListResponseUserList implements Serializable {
    private static final long serialVersionUID = 6808646753231827168L;

    public long last;
    public int count;
    public List<GuestInfo> list;
    public int bnext;

    public MyMsgGetUpUserListResponseUserList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18576, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
