/*
 * Carries a set of per-user counters, each kept as a string, and hands them out through getters
 * that normalise the stored values. Every method first asks PatchRedirectCenter for a redirector
 * with this class's id and its own index; if one exists, it returns the redirector's result
 * without running the local body. Most string getters pass their field through
 * StringUtil.zeroIfEmpty. getPoint returns the field untouched, getProPickNum does its empty check
 * inline, and getUpNum and getMyHotPushIntCount parse to int through StringUtil.parseIntOrZero.
 * Only at, book, mail and point have setters; the public fields are assigned directly.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class CheckSubscribeAt implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 5930438582196346877L;
    private String approve;
    private String at;
    private String book;
    private String creator;
    /**
     * Backs both getMyHotPushCount and getMyHotPushIntCount, so the hot-push count comes from this
     * field, not from a field named after it.
     */
    public String diffuse;
    public String fansMsg;
    private String mail;
    private String myMsgNotifyNum;
    private String point;
    public String proPickNum;
    public String reply;
    private String systemMailNum;
    /**
     * Read only by getUpNum, which returns it parsed to an int rather than as a string.
     */
    public String up;

    public CheckSubscribeAt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getApproveNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.approve);
    }

    public String getAt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.at);
    }

    public String getBook() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.book);
    }

    public String getCreatorNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.creator);
    }

    public String getFansMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.fansMsg);
    }

    public String getMail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.mail);
    }

    public String getMyHotPushCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, (Object) this);
        }
        // Returns diffuse as a string; getMyHotPushIntCount parses the same field, so both views
        // stay consistent.
        return StringUtil.zeroIfEmpty(this.diffuse);
    }

    public int getMyHotPushIntCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 17);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 17, (Object) this)).intValue();
        }
        // Parses diffuse with StringUtil.parseIntOrZero, so callers get a number without handling
        // the string themselves.
        return StringUtil.parseIntOrZero(this.diffuse);
    }

    public String getMyMsgNotifyNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.myMsgNotifyNum);
    }

    public String getPoint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, (Object) this);
        }
        // Unlike the neighbouring getters, returns point exactly as stored, so callers can receive
        // null when it was never set.
        return this.point;
    }

    public String getProPickNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, (Object) this);
        }
        // The empty check is written inline: a proPickNum that StringUtil.isEmpty reports as empty
        // becomes "0", and any other value, such as "12", is returned as is.
        return StringUtil.isEmpty(this.proPickNum) ? "0" : this.proPickNum;
    }

    public String getReply() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.reply);
    }

    public String getSystemMailNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.systemMailNum);
    }

    public int getUpNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 18);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 18, (Object) this)).intValue();
        }
        // The up string is parsed to int here, so this getUpNum returns an int while
        // CheckLiveInfoRetLiveInfo.getUpNum returns a string.
        return StringUtil.parseIntOrZero(this.up);
    }

    public void setAt(String at) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 4);
        if (redirector != null) {
            // When redirected, the value goes only to the redirector and the field is left
            // unchanged; every setter in this class follows the same if/else shape.
            redirector.redirect((short) 4, this, at);
        } else {
            this.at = at;
        }
    }

    public void setBook(String book) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, book);
        } else {
            this.book = book;
        }
    }

    public void setMail(String mail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, mail);
        } else {
            this.mail = mail;
        }
    }

    public void setPoint(String point) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36641, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, point);
        } else {
            this.point = point;
        }
    }
}
