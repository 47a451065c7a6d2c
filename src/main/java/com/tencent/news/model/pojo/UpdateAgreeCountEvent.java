/*
 * Carries a reply's agree count, down count and down flag as a serializable value object. Its
 * string getters pass fields through StringUtil.nullToEmpty, and its int getters pass the counts
 * through StringUtil.parseIntOrDefault with 0 as the default. Every method and constructor first
 * asks PatchRedirectCenter for a redirector keyed by the class number 18325 and its own method
 * number. When one is returned, the call is handed to it and the local body is skipped. The two
 * value constructors fill different fields: one sets reply id and agree count, the other reply id,
 * down count and down flag.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class UpdateAgreeCountEvent implements Serializable {
    /**
     * Pinned serialization id; changing it makes previously serialized instances of this class
     * fail to deserialize.
     */
    private static final long serialVersionUID = -5904286716131393504L;
    public String mAgreeCount;
    public String mDownCount;
    public boolean mIsDown;
    public String mReplyId;

    public String getAgreeCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 5);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 5, this) : StringUtil.nullToEmpty(this.mAgreeCount);
    }

    /**
     * Hands the raw mAgreeCount string to StringUtil.parseIntOrDefault with default 0, so callers
     * get an int without handling parse errors themselves.
     */
    public int getAgreeCountInt() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 4);
        return iPatchRedirector != null ? (Integer) iPatchRedirector.redirect((short) 4, this) : StringUtil.parseIntOrDefault(this.mAgreeCount, 0);
    }

    public String getDownCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 7);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 7, this) : StringUtil.nullToEmpty(this.mDownCount);
    }

    public int getDownCountInt() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 6);
        return iPatchRedirector != null ? (Integer) iPatchRedirector.redirect((short) 6, this) : StringUtil.parseIntOrDefault(this.mDownCount, 0);
    }

    public String getReplyId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 9);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 9, this) : StringUtil.nullToEmpty(this.mReplyId);
    }

    /**
     * Apart from the public field, mDownCount can only be set through the three-argument
     * constructor, since no setter exists for it.
     */
    public boolean isDown() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 11);
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 11, this) : this.mIsDown;
    }

    public void setAgreeCount(String agreeCount) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, agreeCount);
        } else {
            this.mAgreeCount = agreeCount;
        }
    }

    public void setIsDown(boolean isDown) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, isDown);
        } else {
            this.mIsDown = isDown;
        }
    }

    public void setReplyId(String replyId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, replyId);
        } else {
            this.mReplyId = replyId;
        }
    }

    public UpdateAgreeCountEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Leaves mDownCount null and mIsDown false; only the agree side of the event is filled.
     */
    public UpdateAgreeCountEvent(String replyId, String agreeCount) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, replyId, agreeCount);
            // The return matters: without it the local field assignments would also run after the
            // redirector has handled construction.
            return;
        }
        this.mAgreeCount = agreeCount;
        this.mReplyId = replyId;
    }

    /**
     * Leaves mAgreeCount null; only the down side of the event is filled.
     */
    public UpdateAgreeCountEvent(String replyId, String downCount, boolean isDown) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18325, (short) 3);
        if (iPatchRedirector != null) {
            // The arguments travel as one Object array with isDown boxed, unlike the shorter
            // redirect calls elsewhere in this class.
            iPatchRedirector.redirect((short) 3, new Object[]{this, replyId, downCount, Boolean.valueOf(isDown)});
            return;
        }
        this.mReplyId = replyId;
        this.mDownCount = downCount;
        this.mIsDown = isDown;
    }
}
