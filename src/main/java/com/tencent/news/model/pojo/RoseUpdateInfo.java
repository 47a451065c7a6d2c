/*
 * Serializable snapshot of counters and times, many kept as strings, whose getters convert them on
 * read. The time getters parse their field to long with 0 as the fallback, getRose_num parses to
 * int with 0 as the fallback, and isForbidSupport maps a string flag to a boolean. Only
 * orderLive_num has a setter, and every method first checks for a redirector under id 32452.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseUpdateInfo implements Serializable {
    private static final long serialVersionUID = 8428103692515069039L;
    private String comment_num;
    private String forbid_support;
    private String last_comment_time;
    private String last_related_time;
    private String last_room_time;
    private String online_total;
    private int orderLive_num;
    private String room_num;
    private String rose_num;
    private String roseimg;
    private int up_num;
    private String whiteroseimg;

    public RoseUpdateInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public long getLast_comment_time() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 4);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 4, this);
        }
        // The field passes through StringUtil.safeString and then StringUtil.parseLongOrDefault
        // with 0L as the fallback. Callers get a primitive long, so they cannot tell an unset time
        // from one stored as 0.
        return StringUtil.parseLongOrDefault(StringUtil.safeString(this.last_comment_time), 0L);
    }

    public long getLast_related_time() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this);
        }
        return StringUtil.parseLongOrDefault(StringUtil.safeString(this.last_related_time), 0L);
    }

    public long getLast_room_time() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, this);
        }
        return StringUtil.parseLongOrDefault(StringUtil.safeString(this.last_room_time), 0L);
    }

    public String getOnline_total() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Unlike the time getters, this returns the string itself after safeString, with no
        // parsing.
        return StringUtil.safeString(this.online_total);
    }

    public int getOrderLiveNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return this.orderLive_num;
    }

    public int getRose_num() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Here nullToEmpty is applied before parsing, rather than safeString as in the time
        // getters; 0 is passed as the fallback for a value that can't be parsed.
        return StringUtil.parseIntOrDefault(StringUtil.nullToEmpty(this.rose_num), 0);
    }

    public int getUpNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Nothing in this class assigns up_num, so the value comes from deserialization or stays
        // at its default of 0.
        return this.up_num;
    }

    public boolean isForbidSupport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        String str = this.forbid_support;
        // True only for the exact string "1". Null, "0", " 1" and "true" all give false, since
        // equals is exact and case-sensitive.
        return (str == null || !str.equals("1")) ? false : true;
    }

    public void setOrderLiveNum(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32452, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, i);
            return;
        }
        this.orderLive_num = i;
    }
}
