/*
 * Describes an entry by type, name and image URL and carries it as Parcelable or Serializable.
 * writeToParcel and the Parcel constructor mirror each other field for field, and CREATOR builds
 * instances through that constructor. Every method first checks PatchRedirectCenter under class id
 * 23142 (23141 for the creator) and returns the redirector's result instead of running its body.
 */
package com.tencent.news.audio.tingting.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class TingTingEntry implements Serializable, Parcelable {

    /**
     * A fixed serialization id; altering it breaks reading entries that were serialized earlier.
     */
    private static final long serialVersionUID = -3992372839274489010L;

    public String type;
    public String name;
    public String imgurl;

    public TingTingEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23142, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23142, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23142, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dest, flags);
            return;
        }
        // Written as type, name, imgurl; writeString accepts null, and a null reads back as null.
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.imgurl);
    }

    public TingTingEntry(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23142, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, in);
            return;
        }
        // Must read in the same order writeToParcel wrote. A mismatch silently swaps field values
        // rather than failing.
        this.type = in.readString();
        this.name = in.readString();
        this.imgurl = in.readString();
    }

    public static final Parcelable.Creator<TingTingEntry> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23142, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            // With a redirector for index 5 the creator stays null.
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<TingTingEntry>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23141, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public TingTingEntry createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23141, (short) 2);
                    if (redirector != null) {
                        return (TingTingEntry) redirector.redirect((short) 2, this, source);
                    }
                    // Builds the entry through the Parcel constructor above.
                    return new TingTingEntry(source);
                }

                @Override
                public TingTingEntry[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23141, (short) 3);
                    if (redirector != null) {
                        return (TingTingEntry[]) redirector.redirect((short) 3, this, size);
                    }
                    return new TingTingEntry[size];
                }
            };
        }
    }
}
