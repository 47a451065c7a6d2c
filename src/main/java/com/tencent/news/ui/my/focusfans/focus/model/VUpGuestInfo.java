/*
 * Single entry pairing a GuestInfo user with a suid string and an integer up_time. The constructor
 * sets no field.
 */
package com.tencent.news.ui.my.focusfans.focus.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;

public class VUpGuestInfo implements Serializable {

    public GuestInfo user;

    public String suid;


    public int up_time;

    public VUpGuestInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27733, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
