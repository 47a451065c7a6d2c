/*
 * Carries a button caption and a jump URL that can travel by Java serialization or through an
 * Android Parcel. writeToParcel and the Parcel constructor move the two strings in the same fixed
 * order. The static CREATOR rebuilds instances through createFromParcel, which delegates to
 * parseFromParcel and then to that constructor. Every method and constructor first looks up a
 * redirector in PatchRedirectCenter by class key and slot number, and a non-null redirector
 * receives the call's arguments while its result replaces the local body.
 */
package com.tencent.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class UserCertificationInfo implements Serializable, Parcelable {
    /**
     * Assigned only by the static block below, and only when no redirector is found for slot 5;
     * the Android Parcel machinery looks this field up to recreate instances.
     */
    public static Parcelable.Creator<UserCertificationInfo> CREATOR;
    private static final long serialVersionUID = -1602659821712241044L;
    public String btnText;
    public String jumpUrl;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35564, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
        } else {
            // Each public method of the anonymous creator calls a helper: createFromParcel goes
            // through parseFromParcel and newArray through createArray, so a redirector on either
            // the outer or the inner slot can change the result.
            CREATOR = new Parcelable.Creator<UserCertificationInfo>() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35563, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public UserCertificationInfo createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35563, (short) 5);
                    if (iPatchRedirector2 != null) {
                        return (UserCertificationInfo) iPatchRedirector2.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return parseFromParcel(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public UserCertificationInfo[] newArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35563, (short) 4);
                    if (iPatchRedirector2 != null) {
                        return (UserCertificationInfo[]) iPatchRedirector2.redirect((short) 4, (Object) this, i);
                    }
                    return createArray(i);
                }

                public UserCertificationInfo parseFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35563, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return (UserCertificationInfo) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new UserCertificationInfo(parcel);
                }

                public UserCertificationInfo[] createArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35563, (short) 3);
                    if (iPatchRedirector2 != null) {
                        return (UserCertificationInfo[]) iPatchRedirector2.redirect((short) 3, (Object) this, i);
                    }
                    return new UserCertificationInfo[i];
                }
            };
        }
    }

    public UserCertificationInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35564, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35564, (short) 1);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 1, (Object) this)).intValue();
        }
        // Zero means the written data holds no special objects such as file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35564, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel, i);
            return;
        }
        // The write order here must match the read order in the Parcel constructor; swapping the
        // two lines would put the URL into btnText on the receiving side.
        parcel.writeString(this.btnText);
        parcel.writeString(this.jumpUrl);
    }

    public UserCertificationInfo(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35564, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) parcel);
        } else {
            // Reads in the order writeToParcel wrote, and a null string written there comes back
            // as null.
            this.btnText = parcel.readString();
            this.jumpUrl = parcel.readString();
        }
    }
}
