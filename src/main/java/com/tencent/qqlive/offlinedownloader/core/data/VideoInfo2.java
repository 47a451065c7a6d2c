/*
 * Mutable holder for one video's vid, cid, definition, extData, name and error code, with getters
 * and setters over public fields. Each constructor and accessor first checks PatchRedirectCenter
 * for a redirector. When one exists, the call is handed over and returns without touching the
 * fields. The public fields can also be written directly, which bypasses the setters and any
 * redirect.
 */
package com.tencent.qqlive.offlinedownloader.core.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VideoInfo2 {
    public int errorCode;
    public String vid;
    public String cid;
    public String definition;
    public String extData;
    public String videoName;

    /**
     * Without a redirector, every string starts empty except definition, which is set to
     * "unknown_vinfo", and errorCode starts at 0.
     */
    public VideoInfo2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.vid = "";
        this.cid = "";
        this.definition = "unknown_vinfo";
        this.extData = "";
        this.videoName = "";
        this.errorCode = 0;
    }

    /**
     * Chains to the six-argument constructor with an empty videoName and errorCode -1, so objects
     * built here differ from the no-argument default of 0. Because this(...) must come first, the
     * chained constructor and its own redirect have already run before this constructor's
     * redirector is consulted, and a redirect here cannot undo those assignments.
     */
    public VideoInfo2(String vid, String definition, String cid, String extData) {
        this(vid, definition, cid, extData, "", -1);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, vid, definition, cid, extData);
        }
    }

    /**
     * Stores each argument as passed, nulls included. Definition comes second and cid third in the
     * parameter list, unlike the field order, so callers must match the positions.
     */
    public VideoInfo2(String vid, String definition, String cid, String extData, String videoName, int errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, vid, definition, cid, extData, videoName, Integer.valueOf(errorCode));
            return;
        }
        this.vid = vid;
        this.cid = cid;
        this.definition = definition;
        this.extData = extData;
        this.videoName = videoName;
        this.errorCode = errorCode;
    }

    public String getCid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return this.cid;
    }

    public String getDefinition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return this.definition;
    }

    public int getErrorCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        return this.errorCode;
    }

    public String getExtData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return this.extData;
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.vid;
    }

    public String getVideoName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return this.videoName;
    }

    /**
     * Each setter returns right after a redirect, so its field is written only when no redirector
     * is registered.
     */
    public void setCid(String cid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, cid);
            return;
        }
        this.cid = cid;
    }

    public void setDefinition(String definition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, definition);
            return;
        }
        this.definition = definition;
    }

    public void setErrorCode(int errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, errorCode);
            return;
        }
        this.errorCode = errorCode;
    }

    public void setExtData(String extData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, extData);
            return;
        }
        this.extData = extData;
    }

    public void setVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, vid);
            return;
        }
        this.vid = vid;
    }

    public void setVideoName(String videoName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38160, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, videoName);
            return;
        }
        this.videoName = videoName;
    }
}
