/*
 * Describes a link module: a list of LinkData entries, a day icon and a night icon, a LinkType
 * that decides which entries count as usable, and a checked flag. isAvailable gates
 * getFirstAvailableLink, which walks links in order and returns the first non-null entry whose own
 * isAvailable(type) passes. getThemeSrc picks one of the two icons from the current skin.
 * Instances travel either by Java serialization or by Parcel, and writeToParcel and the Parcel
 * constructor share one field order. Every method first asks PatchRedirectCenter for a redirector;
 * when one is returned, it hands the call over and skips its own body.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

public class ModuleLink implements Serializable, Parcelable {

    private static final long serialVersionUID = 588000089010165333L;

    /**
     * Defaults to 0, which equals LinkType.V1, when built with the no-argument constructor and
     * never assigned.
     */
    @LinkType
    public int type;
    public List<LinkData> links;
    public String leftIconDay;//日间背景图
    public String leftIconNight;//夜间背景图
    public boolean hasLinksChecked;//links是否已验证过可用有效性

    public ModuleLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35741, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public LinkData getFirstAvailableLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35741, (short) 6);
        if (redirector != null) {
            return (LinkData) redirector.redirect((short) 6, this);
        }
        // A missing day or night icon makes the whole module unavailable, so this returns null
        // even when some single link would pass.
        if (!isAvailable()) {
            return null;
        }

        // List order decides the winner: with links [null, A, B] and both A and B passing for this
        // type, the null is skipped and A is returned.
        for (LinkData l : links) {
            if (l != null && l.isAvailable(type)) {
                return l;
            }
        }

        return null;
    }

    public String getThemeSrc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35741, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return SkinHelper.isDefaultTheme() ? leftIconNight : leftIconDay;
    }

    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35741, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // This checks the list, not its entries, so getFirstAvailableLink still tests each entry
        // for null before asking it.
        return !StringUtil.isEmpty(leftIconDay)
                && !StringUtil.isEmpty(leftIconNight)
                && !CollectionUtils.isEmpty(links);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35741, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35741, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dest, flags);
            return;
        }
        // The field order here must match the constructor that reads the parcel exactly.
        dest.writeTypedList(this.links);
        dest.writeString(this.leftIconDay);
        dest.writeString(this.leftIconNight);
        // The boolean goes out as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.hasLinksChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
    }

    public ModuleLink(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35741, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, in);
            return;
        }
        // Reads back the list written by writeTypedList, rebuilding each element through
        // LinkData.CREATOR.
        this.links = in.createTypedArrayList(LinkData.CREATOR);
        this.leftIconDay = in.readString();
        this.leftIconNight = in.readString();
        this.hasLinksChecked = in.readByte() != 0;
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<ModuleLink> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35741, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            // CREATOR is final, so every branch must assign it; when a redirector exists at class
            // load, CREATOR stays null.
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<ModuleLink>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35739, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public ModuleLink createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35739, (short) 2);
                    if (redirector != null) {
                        return (ModuleLink) redirector.redirect((short) 2, this, source);
                    }
                    return new ModuleLink(source);
                }

                @Override
                public ModuleLink[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35739, (short) 3);
                    if (redirector != null) {
                        return (ModuleLink[]) redirector.redirect((short) 3, this, size);
                    }
                    return new ModuleLink[size];
                }
            };
        }
    }

    /**
     * No retention is declared, so the default class-file retention applies; V1 and V2 are the
     * values expected in type.
     */
    public @interface LinkType {
        int V1 = 0;
        int V2 = 1;
    }
}
