/*
 * Carries seven private string fields and moves them between components as an Android Parcelable;
 * unlike the slider item it is not Serializable. writeToParcel writes name, name_china, time,
 * icon, icon_small, desc and commentid in that order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel and createItem, reads them back in the same order. Five fields have
 * getters that pass the value through StringUtil.nullToEmpty; desc and commentid have no accessor
 * here but still travel through the parcel. Every method first checks PatchRedirectCenter and
 * forwards the call to a redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class StarItem implements Parcelable {
    /**
     * Android's unparceling of this type relies on this public static CREATOR; being final, it is
     * assigned exactly once in the static block on either branch.
     */
    public static final Parcelable.Creator<StarItem> CREATOR;
    private String commentid;
    private String desc;
    private String icon;
    private String icon_small;
    private String name;
    private String name_china;
    private String time;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            // a patched initializer leaves the creator unset
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35874, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35874, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Delegates to the typed createItem so the raw Creator interface is met while
                    // construction stays in one method.
                    return createItem(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35874, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    // newItemArray allocates a StarItem array of length i, e.g. 2 gives two null
                    // slots for the caller to fill.
                    return newItemArray(i);
                }

                public StarItem createItem(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35874, (short) 2);
                    if (redirector != null) {
                        return (StarItem) redirector.redirect((short) 2, this, parcel);
                    }
                    // Calls the Parcel constructor directly, with no intermediate marker
                    // constructor, so any redirect for reading happens only inside that
                    // constructor.
                    return new StarItem(parcel);
                }

                public StarItem[] newItemArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35874, (short) 3);
                    if (redirector != null) {
                        return (StarItem[]) redirector.redirect((short) 3, this, i);
                    }
                    return new StarItem[i];
                }
            };
        }
    }

    /**
     * Leaves every field null; the getters still run their values through nullToEmpty before
     * returning them.
     */
    public StarItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Each getter below follows the same pattern: redirect if a redirector exists, otherwise
        // return the field through nullToEmpty rather than the raw value.
        return StringUtil.nullToEmpty(this.icon);
    }

    public String getIconSmall() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(this.icon_small);
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.name);
    }

    public String getName_china() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.name_china);
    }

    public String getTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.time);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // 0 tells Parcel the written data holds no special objects such as file descriptors; only
        // seven strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, parcel, i);
            return;
        }
        // Order is name, name_china, time, icon, icon_small, desc, commentid and must match the
        // Parcel constructor exactly; Parcel stores no field names, so adding or reordering a
        // field on one side alone would shift every later string into the wrong field.
        parcel.writeString(this.name);
        parcel.writeString(this.name_china);
        parcel.writeString(this.time);
        parcel.writeString(this.icon);
        parcel.writeString(this.icon_small);
        parcel.writeString(this.desc);
        parcel.writeString(this.commentid);
    }

    public StarItem(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35875, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        // Reads mirror writeToParcel's order one for one; a null written there comes back as null,
        // and the getters then pass it through nullToEmpty.
        this.name = parcel.readString();
        this.name_china = parcel.readString();
        this.time = parcel.readString();
        this.icon = parcel.readString();
        this.icon_small = parcel.readString();
        this.desc = parcel.readString();
        this.commentid = parcel.readString();
    }
}
