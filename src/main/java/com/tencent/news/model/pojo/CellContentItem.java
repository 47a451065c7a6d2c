/*
 * Describes one configured cell: its name, day and night icons and their size, two title and
 * description pairs, colour strings, scheme, id and version, plus a nested Item. Getters normalise
 * the raw public fields through StringUtil. Text fields go through nullToEmpty, and the colour,
 * night-icon and version fields go through zeroIfEmpty. writeToParcel and the Parcel constructor
 * copy every field in one fixed order, with the Item sent as a nested Parcelable. Every method and
 * the static CREATOR setup first check PatchRedirectCenter and defer to a returned redirector.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/*
 * 单元格内容配置
 */
public class CellContentItem implements Serializable,Parcelable {
    /**
     * Public fixed serialization id; changing it makes earlier Java-serialized instances fail to
     * load.
     */
    public static final long serialVersionUID = -5914719156401814914L;
    public String cellName;
    public String cellIcon;
    /**
     * cellTitle, scheme, articletype, cellIconWidth and cellIconHeight have no getter, so callers
     * read them raw and can see null; they are still carried through the Parcel.
     */
    public String cellTitle;
    public String scheme;
    public String articletype;
    public String cellIconNight;
    /**
     * Width and height are kept as strings, not numbers, so any conversion happens wherever they
     * are read.
     */
    public String cellIconWidth;
    public String cellIconHeight;
    public String cellTitle_1;
    public String cellDesc_1;
    public String cellTitle_2;
    public String cellDesc_2;
    public String nameColor;
    public String titleDayColor;
    public String titleNightColor;
    public String descColor;
    public String cellId;
    public String cellVer;
    /**
     * Nested item: it is parcelled with writeParcelable, so Item has to be Parcelable, and Java
     * serialization of this cell also serializes it.
     */
    public Item cellListItem;

    public String getCellDesc_1() {
        // Each accessor passes its own short index (10 here) that no other method in this class
        // uses, so redirecting one getter leaves the rest untouched.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Text getters route through StringUtil.nullToEmpty instead of returning the field, so a
        // change to that helper alters every one of them at once.
        return StringUtil.nullToEmpty(this.cellDesc_1);
    }

    public String getCellDesc_2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.nullToEmpty(this.cellDesc_2);
    }

    public String getCellIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.cellIcon);
    }

    public String getCellIconNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // The night icon goes through zeroIfEmpty while getCellIcon uses nullToEmpty, so the two
        // icon getters should not be assumed to return the same thing for an empty value.
        return StringUtil.zeroIfEmpty(this.cellIconNight);
    }

    public Item getCellListItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 4);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 4, this);
        }
        // Returned without wrapping; it is null when the Parcel held a null or when nothing
        // assigned it.
        return this.cellListItem;
    }

    public String getCellName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, this);
        }
        return StringUtil.nullToEmpty(this.cellName);
    }

    public String getCellTitle_1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(this.cellTitle_1);
    }

    public String getCellTitle_2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.nullToEmpty(this.cellTitle_2);
    }

    public String getNameColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // The colour getters (name, day title, night title, description) all use zeroIfEmpty,
        // which keeps one rule for colour strings.
        return StringUtil.zeroIfEmpty(this.nameColor);
    }

    public String getTitleDayColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.zeroIfEmpty(this.titleDayColor);
    }

    public String getTitleNightColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return StringUtil.zeroIfEmpty(this.titleNightColor);
    }

    public String getDescColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.zeroIfEmpty(this.descColor);
    }

    public String getCellId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return StringUtil.nullToEmpty(this.cellId);
    }

    public String getCellVer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // The version goes through zeroIfEmpty like the colours, while cellId next to it uses
        // nullToEmpty.
        return StringUtil.zeroIfEmpty(this.cellVer);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        // No file descriptors are written, so 0 is the right flag set; the nested Item is written
        // through its own writeToParcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, dest, flags);
            return;
        }
        // Eighteen strings in declaration order, then the Item; the Parcel constructor reads in
        // this same sequence, so a new field has to be added at the same spot in both methods.
        dest.writeString(this.cellName);
        dest.writeString(this.cellIcon);
        dest.writeString(this.cellTitle);
        dest.writeString(this.scheme);
        dest.writeString(this.articletype);
        dest.writeString(this.cellIconNight);
        dest.writeString(this.cellIconWidth);
        dest.writeString(this.cellIconHeight);
        dest.writeString(this.cellTitle_1);
        dest.writeString(this.cellDesc_1);
        dest.writeString(this.cellTitle_2);
        dest.writeString(this.cellDesc_2);
        dest.writeString(this.nameColor);
        dest.writeString(this.titleDayColor);
        dest.writeString(this.titleNightColor);
        dest.writeString(this.descColor);
        dest.writeString(this.cellId);
        dest.writeString(this.cellVer);
        // writeParcelable records the Item's class name before its contents and writes a null
        // marker when cellListItem is null.
        dest.writeParcelable(this.cellListItem, flags);
    }

    /**
     * The default constructor leaves every field null; beyond the redirector notice it sets
     * nothing.
     */
    public CellContentItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    public CellContentItem(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, in);
            return;
        }
        // Reads follow writeToParcel one for one; a Parcel has no field names, so one shifted line
        // would move every later string into the wrong field.
        this.cellName = in.readString();
        this.cellIcon = in.readString();
        this.cellTitle = in.readString();
        this.scheme = in.readString();
        this.articletype = in.readString();
        this.cellIconNight = in.readString();
        this.cellIconWidth = in.readString();
        this.cellIconHeight = in.readString();
        this.cellTitle_1 = in.readString();
        this.cellDesc_1 = in.readString();
        this.cellTitle_2 = in.readString();
        this.cellDesc_2 = in.readString();
        this.nameColor = in.readString();
        this.titleDayColor = in.readString();
        this.titleNightColor = in.readString();
        this.descColor = in.readString();
        this.cellId = in.readString();
        this.cellVer = in.readString();
        // Item's class loader is passed so that the class name stored by writeParcelable can be
        // resolved; an item written as null comes back as null.
        this.cellListItem = (Item) in.readParcelable(Item.class.getClassLoader());
    }

    public static final Parcelable.Creator<CellContentItem> CREATOR;

    static {
        // Class-load setup: when a redirector is present, CREATOR stays null and the anonymous
        // Creator below is never built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35587, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
            // the patch takes over initialization; the creator stays unset
            CREATOR = null;
        } else {
            // The Creator forwards createFromParcel to fromParcel and newArray to newTypedArray,
            // the typed helpers that build a CellContentItem or an array of them; each step checks
            // its own redirector under a key separate from the outer class's.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35586, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35586, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, source);
                    }
                    return fromParcel(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35586, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return newTypedArray(size);
                }

                public CellContentItem fromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35586, (short) 2);
                    if (redirector != null) {
                        return (CellContentItem) redirector.redirect((short) 2, this, source);
                    }
                    // Hands the whole read to the Parcel constructor, which also rebuilds the
                    // nested Item.
                    return new CellContentItem(source);
                }

                public CellContentItem[] newTypedArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35586, (short) 3);
                    if (redirector != null) {
                        return (CellContentItem[]) redirector.redirect((short) 3, this, size);
                    }
                    // Slots start null; a size of 0 gives an empty array.
                    return new CellContentItem[size];
                }
            };
        }
    }
}
