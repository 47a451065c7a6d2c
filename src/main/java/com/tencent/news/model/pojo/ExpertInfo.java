/*
 * Carries one person's profile strings, such as ids, a nickname and icon links, through Android
 * Parcels and Java serialization. writeToParcel and the Parcel constructor form a pair that must
 * agree on field order, and CREATOR rebuilds instances by calling that constructor. The static
 * initializer and every method first ask PatchRedirectCenter for a redirector under a class id
 * (35631 here, 35630 for the creator) and a per-method index. When one is returned, the local body
 * is skipped and the redirector's result is used instead.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ExpertInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = -6747759778012920161L;
    /**
     * Assigned once in the static block, and it stays null on the path where a redirector is found
     * there.
     */
    public static final Parcelable.Creator<ExpertInfo> CREATOR;
    public String coral_uid;
    public String head_url;
    public String mediaid;
    public String nick;
    public String uin;
    public String vip_icon;
    public String vip_icon_night;
    public String vip_place;
    public String vip_type;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35631, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35630, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35630, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // createFromParcel hands off to fromParcel and newArray to createArray, so
                    // each step of creation has its own redirect index (5 then 2, and 4 then 3).
                    return fromParcel(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35630, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                public ExpertInfo fromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35630, (short) 2);
                    if (redirector != null) {
                        return (ExpertInfo) redirector.redirect((short) 2, this, parcel);
                    }
                    return new ExpertInfo(parcel);
                }

                public ExpertInfo[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35630, (short) 3);
                    if (redirector != null) {
                        return (ExpertInfo[]) redirector.redirect((short) 3, this, i);
                    }
                    return new ExpertInfo[i];
                }
            };
        }
    }

    public ExpertInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35631, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Reads nine strings in exactly the order writeToParcel writes them, head_url first and
     * vip_place last, which is not the field declaration order. Parcel data is positional, so
     * moving or adding a read on one side only shifts every later value into the wrong field.
     */
    public ExpertInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35631, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
        } else {
            this.head_url = parcel.readString();
            this.coral_uid = parcel.readString();
            this.uin = parcel.readString();
            this.nick = parcel.readString();
            this.vip_type = parcel.readString();
            this.mediaid = parcel.readString();
            this.vip_icon = parcel.readString();
            this.vip_icon_night = parcel.readString();
            this.vip_place = parcel.readString();
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35631, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Zero means the Parcel carries no file descriptors, since only Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35631, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, i);
            return;
        }
        // Fields may be null. Parcel.writeString accepts null and readString returns it as null,
        // so unset fields come back unset after a round trip.
        parcel.writeString(this.head_url);
        parcel.writeString(this.coral_uid);
        parcel.writeString(this.uin);
        parcel.writeString(this.nick);
        parcel.writeString(this.vip_type);
        parcel.writeString(this.mediaid);
        parcel.writeString(this.vip_icon);
        parcel.writeString(this.vip_icon_night);
        parcel.writeString(this.vip_place);
    }
}
