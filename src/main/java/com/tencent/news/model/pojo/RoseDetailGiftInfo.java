/*
 * Holds five values as a Serializable IRoseMsgBase: a RoseTopGiftIcons icon, image and text
 * strings, a RosePeople star_info and an int star_num. The object-valued getters never return null
 * from their own body, because a null field is replaced by a new empty instance that is stored and
 * reused. The string getters pass null through StringUtil.nullToEmpty, and the setters assign
 * directly, null included. Every member first consults a PatchRedirectCenter redirector and skips
 * its own body when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseDetailGiftInfo implements Serializable, IRoseMsgBase {
    /**
     * Serializing an instance also requires the runtime types held in icon and star_info to be
     * Serializable whenever those fields are non-null, since they are written as part of this
     * object.
     */
    private static final long serialVersionUID = 2271064349385370733L;

    private RoseTopGiftIcons icon;

    private String image;
    private RosePeople star_info;
    private int star_num;
    private String text;

    public RoseDetailGiftInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector
                    .redirect((short) 1, this);
        }
    }

    public RoseTopGiftIcons getIcon() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(
                32423, (short) 10);
        if (iPatchRedirector != null) {
            return (RoseTopGiftIcons) iPatchRedirector
                    .redirect((short) 10, this);
        }
        // Lazy creation writes to the field, so later calls return the same RoseTopGiftIcons and
        // changes made to it persist in this object; after setIcon(null) the next call creates a
        // fresh one.
        if (this.icon == null) {
            this.icon = new RoseTopGiftIcons();
        }
        return this.icon;
    }

    public String getImage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector
                    .redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.image);
    }

    public RosePeople getStar_info() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 8);
        if (iPatchRedirector != null) {
            return (RosePeople) iPatchRedirector
                    .redirect((short) 8, this);
        }
        // Same lazy default as getIcon: a missing star_info becomes a stored empty RosePeople
        // rather than null.
        if (this.star_info == null) {
            this.star_info = new RosePeople();
        }
        return this.star_info;
    }

    public int getStar_num() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 2);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector
                    .redirect((short) 2, this);
        }
        // Stays 0 until setStar_num or deserialization assigns it.
        return this.star_num;
    }

    public String getText() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 6);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector
                    .redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.text);
    }

    /**
     * Accepts null; getIcon then replaces it on its next call.
     */
    public void setIcon(RoseTopGiftIcons icon) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector
                    .redirect((short) 11, this,
                            icon);
            return;
        }
        this.icon = icon;
    }

    public void setImage(String image) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector
                    .redirect((short) 5, this, image);
            return;
        }
        // Stored as given; getImage applies nullToEmpty only to what it returns.
        this.image = image;
    }

    public void setStar_info(RosePeople star_info) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector
                    .redirect((short) 9, this, star_info);
            return;
        }
        this.star_info = star_info;
    }

    public void setStar_num(int star_num) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector
                    .redirect((short) 3, this, star_num);
            return;
        }
        this.star_num = star_num;
    }

    public void setText(String text) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32423, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector
                    .redirect((short) 7, this, text);
            return;
        }
        // Stored as given, null included; getText applies nullToEmpty on read.
        this.text = text;
    }
}
