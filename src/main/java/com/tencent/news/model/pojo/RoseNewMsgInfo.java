/*
 * Carries a live room's status reply: return code, live status, polling interval, and nested race
 * and update details. Getters never hand back null for the nested objects; they create and store
 * empty ones on first access. String fields are passed through StringUtil helpers before being
 * returned. Each method defers to a patch redirector first when PatchRedirectCenter supplies one.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseNewMsgInfo implements Serializable {
    private static final long serialVersionUID = -8025172706217214198L;
    private String cid;
    private String id;
    private String info;
    private RoseRaceInfo raceInfo;
    private String ret;
    private String rose_id;
    private RoseUpdateInfo update_info;
    /**
     * The interval is kept as text; getUpdate_interval turns it into an int.
     */
    private String update_interval;
    private String zhibo_status;

    /**
     * The first call with no value stores a fresh RoseRaceInfo, so later calls, and any changes
     * the caller makes, reach that same instance.
     */
    public RoseRaceInfo getRaceInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32435, (short) 2);
        if (redirector != null) {
            return (RoseRaceInfo) redirector.redirect((short) 2, this);
        } else if (this.raceInfo == null) {
            this.raceInfo = new RoseRaceInfo();
        }
        return this.raceInfo;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32435, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.zeroIfEmpty(this.ret);
    }

    public String getZhibo_status() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32435, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.zhibo_status);
    }

    /**
     * The text goes through zeroIfEmpty and is then parsed with a fallback of 0, so callers always
     * get an int and never a parse failure.
     */
    public int getUpdate_interval() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32435, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        return StringUtil.parseIntOrDefault(StringUtil.zeroIfEmpty(this.update_interval), 0);
    }

    /**
     * Uses the same lazy default as getRaceInfo: an absent update block becomes a stored, empty
     * RoseUpdateInfo.
     */
    public RoseUpdateInfo getUpdate_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32435, (short) 6);
        if (redirector != null) {
            return (RoseUpdateInfo) redirector.redirect((short) 6, this);
        } else if (this.update_info == null) {
            this.update_info = new RoseUpdateInfo();
        }
        return this.update_info;
    }

    public RoseNewMsgInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32435, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
