/*
 * Carries a photo's id and can travel through both Java serialization and Android Parcels. The
 * static initializer builds the CREATOR that Android uses when unparcelling. createFromParcel goes
 * through fromParcel to the Parcel constructor, and newArray goes through newInfoArray to a plain
 * array allocation. Each step first asks PatchRedirectCenter for a redirector and hands the call
 * over when one exists; this includes the creator's own instance initializer.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class PhotoChangeInfo implements Serializable, Parcelable {
    public static final long serialVersionUID = 2677397201604637552L;
    /**
     * Android finds this field by reflection under the name CREATOR when reading a Parcelable, so
     * the name and the public static modifiers must stay as they are.
     */
    public static final Parcelable.Creator<PhotoChangeInfo> CREATOR;
    public String id;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35793, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            // a patched class initializer leaves the creator unset
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<PhotoChangeInfo>() {
                {
                    // Runs when the anonymous creator is constructed, before the creator is
                    // assigned to CREATOR.
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(35792, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public PhotoChangeInfo createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35792, (short) 5);
                    if (redirector != null) {
                        return (PhotoChangeInfo) redirector.redirect((short) 5, this, parcel);
                    }
                    // The public Creator methods only forward to the helpers below, so each step
                    // has its own redirect point.
                    return fromParcel(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public PhotoChangeInfo[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35792, (short) 4);
                    if (redirector != null) {
                        return (PhotoChangeInfo[]) redirector.redirect((short) 4, this, i);
                    }
                    return newInfoArray(i);
                }

                public PhotoChangeInfo fromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35792, (short) 2);
                    if (redirector != null) {
                        return (PhotoChangeInfo) redirector.redirect((short) 2, this, parcel);
                    }
                    return new PhotoChangeInfo(parcel);
                }

                // Returns an array of i slots that all start as null; a negative i throws
                // NegativeArraySizeException.
                public PhotoChangeInfo[] newInfoArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35792, (short) 3);
                    if (redirector != null) {
                        return (PhotoChangeInfo[]) redirector.redirect((short) 3, this, i);
                    }
                    return new PhotoChangeInfo[i];
                }
            };
        }
    }

    public PhotoChangeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35793, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35793, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Empty string when id is null.
        return StringUtil.emptyIfNull(this.id);
    }

    /**
     * Target of fromParcel; when a redirector exists, it receives both the new instance and the
     * parcel.
     */
    public PhotoChangeInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35793, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35793, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // 0 tells Android the parcelled form holds no file descriptors, as the Parcelable contract
        // defines.
        return 0;
    }

    /**
     * When a redirector is present, it receives the parcel and the flags along with this instance.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35793, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
        }
    }
}
