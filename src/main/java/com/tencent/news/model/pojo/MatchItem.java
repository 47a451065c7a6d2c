/*
 * Wraps a MatchInfo together with four string fields and moves them through Android Parcels and
 * Java serialization. The Parcel constructor and writeToParcel handle the four strings in the same
 * order and then nest the MatchInfo as a Parcelable. Unparceling a MatchItem therefore also runs
 * MatchInfo's CREATOR. As in MatchInfo, a hot patch for any member replaces that member's body.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class MatchItem implements Serializable, Parcelable {
    /**
     * Set only in the unpatched static branch, so it is null when the class-init patch is active.
     */
    public static Parcelable.Creator<MatchItem> CREATOR;
    /**
     * Changing this breaks deserialization of instances that were serialized before the change.
     */
    private static final long serialVersionUID = -7674916031862493874L;
    public String competitionId;
    public String isPay;
    public String liveId;
    /**
     * This is the only field that is not a string. It comes back null after unparceling if it was
     * null when written.
     */
    public MatchInfo matchInfo;
    public String userNum;

    // Each member first hands over to an installed hot patch, if there is one.
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35735, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // A raw creator whose createFromParcel and newArray delegate to the typed helpers
            // below.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35734, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                public MatchItem createMatchItem(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35734, (short) 2);
                    return creatorRedirector != null ? (MatchItem) creatorRedirector.redirect((short) 2, this, parcel) : new MatchItem(parcel);
                }

                public MatchItem[] createMatchItemArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35734, (short) 3);
                    // The returned array holds only nulls.
                    return creatorRedirector != null ? (MatchItem[]) creatorRedirector.redirect((short) 3, this, Integer.valueOf(i)) : new MatchItem[i];
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35734, (short) 5);
                    return creatorRedirector != null ? creatorRedirector.redirect((short) 5, this, parcel) : createMatchItem(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35734, (short) 4);
                    return creatorRedirector != null ? (Object[]) creatorRedirector.redirect((short) 4, this, Integer.valueOf(i)) : createMatchItemArray(i);
                }
            };
        }
    }

    /**
     * Reads in the order writeToParcel writes: liveId, isPay, competitionId and userNum, then
     * matchInfo.
     */
    public MatchItem(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35735, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parcel);
            return;
        }
        this.liveId = parcel.readString();
        this.isPay = parcel.readString();
        this.competitionId = parcel.readString();
        this.userNum = parcel.readString();
        // MatchInfo's class loader lets readParcelable find MatchInfo.CREATOR, and a null written
        // by writeParcelable reads back as null.
        this.matchInfo = (MatchInfo) parcel.readParcelable(MatchInfo.class.getClassLoader());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35735, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, this)).intValue();
        }
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35735, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, Integer.valueOf(i));
            return;
        }
        parcel.writeString(this.liveId);
        parcel.writeString(this.isPay);
        parcel.writeString(this.competitionId);
        parcel.writeString(this.userNum);
        // Passes the caller's flags on to the nested MatchInfo write. writeParcelable records the
        // class name ahead of the fields, and readParcelable needs that name to find the creator.
        parcel.writeParcelable(this.matchInfo, i);
    }
}
