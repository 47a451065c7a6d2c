/*
 * Serializable record of one message entry: sender fields such as uin, suid, nick and head, VIP
 * flags as strings, message text, unread count and time. Most getters pass their field through
 * StringUtil.nullToEmpty, while getTime uses StringUtil.zeroIfEmpty instead. Only msg, newCount
 * and time have setters, though every field is public. Each member first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class NewsMsg implements Serializable {
    private static final long serialVersionUID = 7142364239180012671L;
    public String head;
    /**
     * Plain boolean, so it defaults to false and is returned unchanged by isOfficialLetter.
     */
    public boolean isOfficialLetter;
    public String isvip;
    public String mb_isgroupvip;
    public String mb_isvip;
    public String msg;
    public String newCount;
    public String nick;
    public String suid;
    public String time;
    public String uin;

    public NewsMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Reads the head field despite the Src suffix. The value is passed through
     * StringUtil.nullToEmpty rather than returned raw.
     */
    public String getHeadSrc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(this.head);
    }

    public String getIsvip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // The VIP flags are strings, not booleans, so callers compare the returned text.
        return StringUtil.nullToEmpty(this.isvip);
    }

    public String getMb_isgroupvip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.mb_isgroupvip);
    }

    public String getMb_isvip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.mb_isvip);
    }

    public String getMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Reads the same field setMsg writes, passed through nullToEmpty.
        return StringUtil.nullToEmpty(this.msg);
    }

    public String getNewCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // The unread count is kept as a string. Numeric use needs parsing by the caller.
        return StringUtil.nullToEmpty(this.newCount);
    }

    public String getNickSrc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Returns the nick field through nullToEmpty, not a separate source field.
        return StringUtil.nullToEmpty(this.nick);
    }

    public String getSuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.suid);
    }

    public String getTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        // Unlike the other getters, this one uses StringUtil.zeroIfEmpty, so null and empty times
        // are mapped by a different helper than the other fields.
        return StringUtil.zeroIfEmpty(this.time);
    }

    public String getUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.uin);
    }

    public boolean isOfficialLetter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        return this.isOfficialLetter;
    }

    public void setMsg(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, msg);
            return;
        }
        // Stores the value as given, null included. The null is only smoothed by getMsg on read.
        this.msg = msg;
    }

    public void setNewCount(String newCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, newCount);
            return;
        }
        // Stores the raw string with no numeric check, so any text can be set here.
        this.newCount = newCount;
    }

    public void setTime(String time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(123, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, time);
            return;
        }
        // No format check. getTime applies zeroIfEmpty when the value is read back.
        this.time = time;
    }
}
