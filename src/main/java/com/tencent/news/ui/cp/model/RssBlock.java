/*
 * Holds the display data of one subscription block as seven strings: a type, its title, day and
 * night icons, day and night background colours, and one further string. An instance travels
 * either by Java serialization or through an Android Parcel. For parcels, writeToParcel and the
 * Parcel constructor handle the seven fields in one shared order, and CREATOR rebuilds instances
 * from that stream. Every method, constructor and the static initializer first asks
 * PatchRedirectCenter for a redirector under the numbers it passes. When one is returned, the call
 * is handed to it and the body below is skipped.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 订阅版块信息
 */
public class RssBlock implements Serializable, Parcelable {
    /**
     * Constant version id for Java serialization. Changing it makes instances serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1L;

    private String type;                // 类型
    private String title;               // 类型对应名称
    private String sicon;           // 类型对应的默认图标
    private String sicon_n;         // 类型对应的夜间模式图标
    private String color;           // 类型背景颜色
    private String color_n;         // 类型背景颜色(夜间模式)
    /**
     * Carried through the parcel in the last position, after color_n. No getter in this class
     * returns it.
     */
    private String more;

    @Override
    public int describeContents() {
        // The normal path returns 0, telling Android the parcel content holds no file descriptors.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 8);
        if (redirector != null) {
            return ((Integer)redirector.redirect((short) 8, (Object)this)).intValue();
        }
        return 0;
    }

    /**
     * The getters pass their field through StringUtil.nullToEmpty instead of returning it raw, so
     * callers receive that helper's result.
     */
    public String getColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 6);
        if (redirector != null) {
            return (String)redirector.redirect((short) 6, (Object)this);
        }
        return StringUtil.nullToEmpty(this.color);
    }

    public String getColor_n() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 7);
        if (redirector != null) {
            return (String)redirector.redirect((short) 7, (Object)this);
        }
        return StringUtil.nullToEmpty(this.color_n);
    }

    public String getSicon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 4);
        if (redirector != null) {
            return (String)redirector.redirect((short) 4, (Object)this);
        }
        return StringUtil.nullToEmpty(this.sicon);
    }

    public String getSicon_n() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 5);
        if (redirector != null) {
            return (String)redirector.redirect((short) 5, (Object)this);
        }
        return StringUtil.nullToEmpty(this.sicon_n);
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 3);
        if (redirector != null) {
            return (String)redirector.redirect((short) 3, (Object)this);
        }
        return StringUtil.nullToEmpty(this.type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object)this, (Object)dest, (Object)flags);
            return;
        }
        // The write order is the contract with RssBlock(Parcel): type, title, sicon, sicon_n,
        // color, color_n, more. Dropping or swapping one write without the matching readString
        // shifts every later field. For example, removing the title write would load sicon's value
        // into title.
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.sicon);
        dest.writeString(this.sicon_n);
        dest.writeString(this.color);
        dest.writeString(this.color_n);
        dest.writeString(this.more);
    }

    /**
     * No setters exist, so the fields stay null until the Parcel constructor or Java
     * deserialization fills them.
     */
    public RssBlock() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object)this);
        }
    }

    public static final Parcelable.Creator<RssBlock> CREATOR;
    static {
        // If a redirector exists when the class loads, static setup is handed to it and CREATOR is
        // assigned null. Otherwise an anonymous Creator is built, and its methods query
        // redirectors under their own class number.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[0]);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RssBlock>() {
                 {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15299, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object)this);
                    }
                }

                @Override
                public RssBlock createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15299, (short) 5);
                    if (redirector != null) {
                        return (RssBlock)redirector.redirect((short) 5, (Object)this, (Object)source);
                    }
                    // Goes through createRssBlock, which calls the Parcel constructor, so a
                    // redirector can take over at either step.
                    return createRssBlock(source);
                }

                @Override
                public RssBlock[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15299, (short) 4);
                    if (redirector != null) {
                        return (RssBlock[])redirector.redirect((short) 4, (Object)this, size);
                    }
                    // Returns an array of nulls of the requested length. A negative size throws
                    // NegativeArraySizeException.
                    return createRssBlockArray(size);
                }

                public RssBlock createRssBlock(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15299, (short) 2);
                    if (redirector != null) {
                        return (RssBlock)redirector.redirect((short) 2, (Object)this, (Object)source);
                    }
                    return new RssBlock(source);
                }

                public RssBlock[] createRssBlockArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15299, (short) 3);
                    if (redirector != null) {
                        return (RssBlock[])redirector.redirect((short) 3, (Object)this, size);
                    }
                    return new RssBlock[size];
                }
            };
        }
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, and readString returns
     * null wherever null was written. A redirected call returns early and leaves every field null.
     */
    public RssBlock(Parcel source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15300, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object)this, (Object)source);
            return;
        }
        this.type = source.readString();
        this.title = source.readString();
        this.sicon = source.readString();
        this.sicon_n = source.readString();
        this.color = source.readString();
        this.color_n = source.readString();
        this.more = source.readString();
    }
}
