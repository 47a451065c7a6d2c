/*
 * Carries a tag id with day and night icon strings, and can be passed between Android components
 * as a Parcel or stored through Java serialization. writeToParcel writes the three fields, and the
 * Parcel constructor reads them back in the same order. The static CREATOR passes incoming parcels
 * to that constructor and builds typed arrays. Each member first checks PatchRedirectCenter, with
 * class id 35561 for TagInfo and 35560 for the CREATOR's anonymous class.
 */
package com.tencent.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class TagInfo implements Serializable, Parcelable {
    /**
     * A fixed value, so serialized TagInfo data keeps matching this class for as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 7667751015325228787L;
    /**
     * Android reads this static CREATOR field to rebuild TagInfo from a Parcel. It is assigned in
     * the static block below and is null when that block is redirected.
     */
    public static final Parcelable.Creator<TagInfo> CREATOR;

    public int tagId;
    public String iconDaytime;
    public String iconNight;

    public TagInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35561, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    /**
     * 0 declares that the parcel holds no special contents, such as file descriptors.
     */
    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35561, (short) 1);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 1, (Object) this)).intValue();
        }
        return 0;
    }

    /**
     * Writes tagId first, then iconDaytime, then iconNight. The Parcel constructor must read in
     * exactly this order, or the int and the two strings would be read into the wrong fields. The
     * flags argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35561, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, parcel, Integer.valueOf(i));
            return;
        }
        parcel.writeInt(this.tagId);
        parcel.writeString(this.iconDaytime);
        parcel.writeString(this.iconNight);
    }

    /**
     * Reads the three fields in the same order that writeToParcel wrote them.
     */
    public TagInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35561, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel);
            return;
        }
        this.tagId = parcel.readInt();
        this.iconDaytime = parcel.readString();
        this.iconNight = parcel.readString();
    }

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35561, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
            // A static final field must be assigned on every path, so the redirect branch sets
            // CREATOR to null.
            CREATOR = null;
        } else {
            // Uses a raw Creator: createFromParcel and newArray return Object and Object[] and
            // pass the work to the typed helpers fromParcel and newTagInfoArray.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35560, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this);
                    }
                }

                public TagInfo[] newTagInfoArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35560, (short) 3);
                    if (iPatchRedirector != null) {
                        return (TagInfo[]) iPatchRedirector.redirect((short) 3, (Object) this, Integer.valueOf(i));
                    }
                    // Returns an array with i empty (null) slots, as newArray expects.
                    return new TagInfo[i];
                }

                public TagInfo fromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35560, (short) 2);
                    if (iPatchRedirector != null) {
                        return (TagInfo) iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new TagInfo(parcel);
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35560, (short) 5);
                    if (iPatchRedirector != null) {
                        return iPatchRedirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return fromParcel(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35560, (short) 4);
                    if (iPatchRedirector != null) {
                        return (Object[]) iPatchRedirector.redirect((short) 4, (Object) this, Integer.valueOf(i));
                    }
                    return newTagInfoArray(i);
                }
            };
        }
    }
}
