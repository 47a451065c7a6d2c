/*
 * Holds a serializable star record of three strings, name, name_china and icon_small, each with a
 * getter and setter that store and return values unchanged. Response4GetHomeStarInfo holds one of
 * these. Every constructor and accessor first asks PatchRedirectCenter for a redirector by this
 * class id and a per-method index. When one exists, the call is handed to it and the field access
 * is skipped.
 */
package com.tencent.news.oauth.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Star implements Serializable {
    /**
     * All three fields stay null; nothing in this class supplies defaults.
     */
    public Star() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34507, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    /**
     * Parameters map one to one onto the fields in order, and no null or empty checks are made.
     */
    public Star(String name, String name_china, String icon_small) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34507, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, name, name_china, icon_small);
            return;
        }
        this.name = name;
        this.name_china = name_china;
        this.icon_small = icon_small;
    }
    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34507, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Returns the stored value as it is, possibly null, unlike the getters in GuestUserInfo
        // that turn null into an empty string.
        return name;
    }
    public void setName(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34507, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, name);
            return;
        }
        this.name = name;
    }
    public String getName_china() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34507, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return name_china;
    }
    public void setName_china(String name_china) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34507, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, name_china);
            return;
        }
        this.name_china = name_china;
    }
    public String getIcon_small() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34507, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return icon_small;
    }
    public void setIcon_small(String icon_small) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34507, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, icon_small);
            return;
        }
        this.icon_small = icon_small;
    }
    /**
     * Pins the serialized version; any change breaks loading of instances written before it.
     */
    private static final long serialVersionUID = 885746872257947181L;
    private String name;
    private String name_china;
    private String icon_small;
}
