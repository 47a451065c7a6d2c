/*
 * Carries an id and a float score between Android components through a Parcel, and can also go
 * through Java serialization. Every constructor and method first asks PatchRedirectCenter for a
 * redirector under a fixed pair of numbers; when one is returned, the call is handed to it and the
 * local work is skipped. Parceling writes id then score, and the Parcel constructor reads them
 * back in that same order. The static CREATOR links the two by building instances through that
 * constructor.
 */
package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class RelationInfo implements Serializable, Parcelable {

    public String id;

    public float score;	// 评分


    /**
     * Returns 0, the Parcelable flag set meaning the parceled form holds no special objects such
     * as file descriptors.
     */
    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36054, (short) 4);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 4, (Object) this)).intValue();
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36054, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dest, Integer.valueOf(flags));
            return;
        }
        // The write order, id then score, must match the reads in the Parcel constructor, or the
        // string and float would be read from the wrong positions.
        dest.writeString(this.id);
        dest.writeFloat(this.score);
    }

    /**
     * No return follows the redirect call here, so the empty body runs either way, and the fields
     * stay null and 0 until they are assigned.
     */
    public RelationInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36054, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    public RelationInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36054, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) in);
            return;
        }
        this.id = in.readString();
        this.score = in.readFloat();
    }

    /**
     * Assigned once in the static block below; it stays null whenever a redirector was present at
     * class initialization.
     */
    public static final Parcelable.Creator<RelationInfo> CREATOR;

    // When a patch redirector is installed it takes over the static initialization.
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36054, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(36053, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, (Object) this);
                    }
                }

                // Unparceling runs createFromParcel, then fromParcel, then the Parcel constructor,
                // and each step makes its own redirect check; newArray likewise goes through
                // newTypedArray.
                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36053, (short) 5);
                    return redirector != null ? redirector.redirect((short) 5, (Object) this, (Object) source) : fromParcel(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36053, (short) 4);
                    return redirector != null ? (Object[]) redirector.redirect((short) 4, (Object) this, size) : newTypedArray(size);
                }

                public RelationInfo fromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36053, (short) 2);
                    return redirector != null ? (RelationInfo) redirector.redirect((short) 2, (Object) this, (Object) source) : new RelationInfo(source);
                }

                public RelationInfo[] newTypedArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36053, (short) 3);
                    return redirector != null ? (RelationInfo[]) redirector.redirect((short) 3, (Object) this, size) : new RelationInfo[size];
                }
            };
        }
    }
}
