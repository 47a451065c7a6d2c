/*
 * Holds an integer type, a text description and two icon strings, a default one and a night one.
 * The object moves between components as a Parcelable or is stored through Java serialization.
 * Writing and reading go through writeToParcel and the Parcel constructor, which must agree on
 * field order, and the static CREATOR links Android's unparcelling to that constructor. The string
 * getters normalise their fields through StringUtil.nullToEmpty, while the integer type is
 * returned as stored. Each method first checks for a redirector and, when one exists, lets it
 * handle the call in place of the local body.
 */
package com.tencent.news.module.comment.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class ProUserInfo implements Parcelable, Serializable {

    /**
     * Keeps serialized instances readable while the field set stays compatible. Changing the value
     * makes earlier serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -6261999506597496490L;

    /**
     * Defaults to 0 when never set. It is the first value written to the Parcel, as a plain int.
     */
    private int proVipType;

    private String proVipDesc;

    private String iconDay;
    private String iconNight;

    /**
     * With no redirector, all four fields keep Java defaults: 0 for proVipType and null for the
     * three strings.
     */
    public ProUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    public ProUserInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, in);
            return;
        }
        // The Parcel is read strictly in write order: the int, then proVipDesc, iconDay and
        // iconNight. Reading a string before the int, or reordering the strings, would shift every
        // value into the wrong field.
        this.proVipType = in.readInt();
        this.proVipDesc = in.readString();
        this.iconDay = in.readString();
        this.iconNight = in.readString();
    }

    /**
     * Declared after the constructor but still set in the static block below, before any instance
     * exists. The redirect branch assigns null because a final field needs a value on every path.
     */
    public static final Creator<ProUserInfo> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
            CREATOR = null;
        } else {
            // The creator is raw-typed, so the two overrides return Object and Object[] and
            // delegate to the typed helpers that do the real work.
            CREATOR = new Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(36146, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36146, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, in);
                    }
                    return createProUserInfo(in);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36146, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return newProUserInfoArray(size);
                }

                public ProUserInfo createProUserInfo(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36146, (short) 2);
                    if (redirector != null) {
                        return (ProUserInfo) redirector.redirect((short) 2, this, in);
                    }
                    return new ProUserInfo(in);
                }

                public ProUserInfo[] newProUserInfoArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36146, (short) 3);
                    if (redirector != null) {
                        return (ProUserInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of the requested size in which every slot starts null.
                    return new ProUserInfo[size];
                }
            };
        }
    }

    public String getIconDay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Example: after setIconDay(null) the field holds null, but this getter returns what
        // nullToEmpty yields for null, so callers see a normalised string.
        return StringUtil.nullToEmpty(iconDay);
    }

    public void setIconDay(String iconDay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, iconDay);
            return;
        }
        this.iconDay = iconDay;
    }

    public String getIconNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.nullToEmpty(iconNight);
    }

    public void setIconNight(String iconNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, iconNight);
            return;
        }
        this.iconNight = iconNight;
    }

    public String getProVipDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(proVipDesc);
    }

    public void setProVipDesc(String proVipDesc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, proVipDesc);
            return;
        }
        this.proVipDesc = proVipDesc;
    }

    public int getProVipType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Unlike the string getters, this one applies no normalisation, so an unset type reads
        // back as 0.
        return proVipType;
    }

    public void setProVipType(int proVipType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, proVipType);
            return;
        }
        this.proVipType = proVipType;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36147, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
            return;
        }
        // The order here must mirror the Parcel constructor exactly. A new field has to be added
        // to both methods at the same position.
        parcel.writeInt(this.proVipType);
        parcel.writeString(this.proVipDesc);
        parcel.writeString(this.iconDay);
        parcel.writeString(this.iconNight);
    }
}
