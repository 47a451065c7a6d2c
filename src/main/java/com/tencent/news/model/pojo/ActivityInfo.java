/*
 * Holds an activity entry's id, switch title and description, day and night icon strings and an H5
 * URL, and moves them through Java serialization or an Android Parcel. writeToParcel and the
 * Parcel constructor handle the six strings in one shared order. CREATOR turns a Parcel back into
 * an instance via createFromParcel, parseFromParcel and that constructor. Each method first asks
 * PatchRedirectCenter for a redirector under its class key and slot; when one is returned, the
 * call and its arguments go to it and the local code is skipped.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ActivityInfo implements Serializable, Parcelable {
    /**
     * Set only in the static block, and only when slot 5 has no redirector; Parcel-based
     * recreation of ActivityInfo goes through it.
     */
    public static Parcelable.Creator<ActivityInfo> CREATOR;
    public String doingsIconDay;
    public String doingsIconNight;
    public String h5Url;
    public String id;
    public String switchDesc;
    public String switchTitle;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35567, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
        } else {
            CREATOR = new Parcelable.Creator<ActivityInfo>() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35566, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public ActivityInfo createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35566, (short) 5);
                    if (iPatchRedirector2 != null) {
                        return (ActivityInfo) iPatchRedirector2.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return parseFromParcel(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public ActivityInfo[] newArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35566, (short) 4);
                    if (iPatchRedirector2 != null) {
                        return (ActivityInfo[]) iPatchRedirector2.redirect((short) 4, (Object) this, i);
                    }
                    return createArray(i);
                }

                public ActivityInfo parseFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35566, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return (ActivityInfo) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new ActivityInfo(parcel);
                }

                public ActivityInfo[] createArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35566, (short) 3);
                    if (iPatchRedirector2 != null) {
                        return (ActivityInfo[]) iPatchRedirector2.redirect((short) 3, (Object) this, i);
                    }
                    // A request for a negative length fails here with NegativeArraySizeException,
                    // while zero yields an empty array.
                    return new ActivityInfo[i];
                }
            };
        }
    }

    public ActivityInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35567, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35567, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue();
        }
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35567, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) parcel, i);
            return;
        }
        // Field order is the wire format: id, switchTitle, switchDesc, doingsIconDay,
        // doingsIconNight, h5Url, which the Parcel constructor reads back in exactly this
        // sequence.
        parcel.writeString(this.id);
        parcel.writeString(this.switchTitle);
        parcel.writeString(this.switchDesc);
        parcel.writeString(this.doingsIconDay);
        parcel.writeString(this.doingsIconNight);
        parcel.writeString(this.h5Url);
    }

    public ActivityInfo(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35567, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel);
            // The early return leaves all six fields null when a redirector handles construction,
            // unless the redirector sets them.
            return;
        }
        // Adding a field means adding a write in writeToParcel and a read here at the same
        // position; otherwise every later field shifts by one.
        this.id = parcel.readString();
        this.switchTitle = parcel.readString();
        this.switchDesc = parcel.readString();
        this.doingsIconDay = parcel.readString();
        this.doingsIconNight = parcel.readString();
        this.h5Url = parcel.readString();
    }
}
