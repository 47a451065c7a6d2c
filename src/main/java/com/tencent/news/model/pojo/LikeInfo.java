/*
 * Carries a like count as a string and passes it between Android components through a Parcel. Each
 * method and constructor first checks PatchRedirectCenter for a redirector under this class's id
 * and hands the call over when one exists. The Parcelable.Creator runs the same check under its
 * own id before building instances through the Parcel constructor.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class LikeInfo implements Parcelable {
    /**
     * Parcel factory. It is left null when the class initializer is redirected, since that branch
     * skips building the creator.
     */
    public static final Parcelable.Creator<LikeInfo> CREATOR;
    /**
     * Kept exactly as received, possibly null. getCount normalizes it on the way out, but
     * writeToParcel writes it raw.
     */
    private String count;

    static {
        // When a hotfix patch is installed, the class initialization is delegated to it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18319, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            CREATOR = null;
        } else {
            // createFromParcel and newArray are the Parcelable entry points, and each has its own
            // redirector check before delegating to the typed create and createArray.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(18318, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18318, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return create(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18318, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                // Builds through the Parcel constructor, which reads back the single string that
                // writeToParcel wrote.
                public LikeInfo create(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18318, (short) 2);
                    if (redirector != null) {
                        return (LikeInfo) redirector.redirect((short) 2, this, parcel);
                    }
                    return new LikeInfo(parcel);
                }

                // Returns an array of length i with every slot null.
                public LikeInfo[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18318, (short) 3);
                    if (redirector != null) {
                        return (LikeInfo[]) redirector.redirect((short) 3, this, i);
                    }
                    return new LikeInfo[i];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18319, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Zero flags; only a string is written.
        return 0;
    }

    /**
     * Passes the field through StringUtil.nullToEmpty, so an unset count comes back in normalized
     * form rather than as the raw null. writeToParcel still writes the raw field, so a null count
     * stays null across a parcel round trip.
     */
    public String getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18319, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.count);
    }

    /**
     * Stores the value as given with no validation; a non-numeric string is kept unchanged.
     */
    public void setCount(String count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18319, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, count);
        } else {
            this.count = count;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18319, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, parcel, i);
            return;
        }
        // Writes exactly one string. The Parcel constructor reads exactly one back, so adding a
        // field here needs a matching read there.
        parcel.writeString(this.count);
    }

    /**
     * Leaves count null until setCount or the Parcel constructor sets it.
     */
    public LikeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18319, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public LikeInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18319, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
        } else {
            // Parcel's writeString and readString keep null, so an unset count is restored as
            // null.
            this.count = parcel.readString();
        }
    }
}
