/*
 * Carries two display strings for a comment user, a name colour and a crown URL, and supports both
 * Parcel and Java serialization. CREATOR's createFromParcel and newArray route through fromParcel
 * and createArray, which call the Parcel constructor or allocate a new array. writeToParcel writes
 * name_color and then crown_url, and the Parcel constructor reads them back in that order. Each
 * method first checks PatchRedirectCenter and, if a redirector exists, lets it handle the call
 * instead of running its own body.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class CommentUserInfo implements Parcelable, Serializable {
    public static final Creator<CommentUserInfo> CREATOR;
    private static final long serialVersionUID = -8133455531534298206L;
    /**
     * Public, so callers can assign it directly; the getters only guard against null when reading.
     */
    public String crown_url;
    public String name_color;

    static {
        // When a hot-patch redirector is registered, it replaces the original body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35597, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            CREATOR = null;
        } else {
            CREATOR = new Creator<CommentUserInfo>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35596, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                // Delegates to fromParcel, which builds the object through the Parcel constructor.
                @Override
                public CommentUserInfo createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35596, (short) 5);
                    if (redirector != null) {
                        return (CommentUserInfo) redirector.redirect((short) 5, this, parcel);
                    }
                    return fromParcel(parcel);
                }

                // Delegates to createArray, which returns an array of length i with every slot
                // null.
                @Override
                public CommentUserInfo[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35596, (short) 4);
                    if (redirector != null) {
                        return (CommentUserInfo[]) redirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                public CommentUserInfo fromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35596, (short) 2);
                    if (redirector != null) {
                        return (CommentUserInfo) redirector.redirect((short) 2, this, parcel);
                    }
                    return new CommentUserInfo(parcel);
                }

                public CommentUserInfo[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35596, (short) 3);
                    if (redirector != null) {
                        return (CommentUserInfo[]) redirector.redirect((short) 3, this, i);
                    }
                    return new CommentUserInfo[i];
                }
            };
        }
    }

    /**
     * 0 because neither field is a file descriptor.
     */
    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35597, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this)).intValue();
        }
        return 0;
    }

    /**
     * Returns "" instead of null when unset, so callers can use the result without a null check.
     */
    public String getCrownUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35597, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.emptyIfNull(this.crown_url);
    }

    /**
     * Same null-to-empty rule as getCrownUrl, applied to name_color.
     */
    public String getNameColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35597, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.emptyIfNull(this.name_color);
    }

    /**
     * The flags argument is ignored. Swapping these two writes without also changing the Parcel
     * constructor would swap the colour and the URL after a round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35597, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
        } else {
            parcel.writeString(this.name_color);
            parcel.writeString(this.crown_url);
        }
    }

    /**
     * Reads in the order writeToParcel wrote. A null that was written comes back as null, which
     * the getters turn into "".
     */
    public CommentUserInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35597, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
        } else {
            this.name_color = parcel.readString();
            this.crown_url = parcel.readString();
        }
    }

    /**
     * Leaves both fields null; the getters still return "".
     */
    public CommentUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35597, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
