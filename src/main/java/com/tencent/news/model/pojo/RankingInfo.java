/*
 * Holds an item's best-ranking data plus a numeric rankingStatus and exposes status checks on top
 * of it. isAtRank is true only for status 1 and isHistory only for status 2. isLegal accepts the
 * record only when bestRankingName is non-empty and the status is one of those two. Fields move
 * through Parcel in a fixed order shared by writeToParcel and the Parcel constructor, and each
 * method defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RankingInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 8992649278574215920L;
    /**
     * bestRanking and bestRankingType are stored as strings and only carried through the parcel;
     * no method here interprets them.
     */
    public String bestRanking;
    public String bestRankingName;
    public String bestRankingText;
    public String bestRankingType;
    /**
     * Defaults to 0 on a new instance, which neither isAtRank nor isHistory accepts, so a freshly
     * constructed object is never legal.
     */
    public int rankingStatus;

    public static final Parcelable.Creator<RankingInfo> CREATOR;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35823, (short) 8);
        if (iPatchRedirector != null) {
            // the patch takes over class initialization
            iPatchRedirector.redirect((short) 8);
            // When the patch handles initialization, CREATOR is not built and stays null.
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector iPatchRedirector1 = PatchRedirectCenter.getRedirector(35822, (short) 1);
                    if (iPatchRedirector1 != null) {
                        iPatchRedirector1.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35822, (short) 5);
                    if (iPatchRedirector != null) {
                        return iPatchRedirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    // Goes through createRankingInfo so the creation step has its own redirect
                    // point before the Parcel constructor runs.
                    return createRankingInfo(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35822, (short) 4);
                    if (iPatchRedirector != null) {
                        return (Object[]) iPatchRedirector.redirect((short) 4, (Object) this, i);
                    }
                    return createRankingInfoArray(i);
                }

                public RankingInfo createRankingInfo(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35822, (short) 2);
                    if (iPatchRedirector != null) {
                        return (RankingInfo) iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new RankingInfo(parcel);
                }

                public RankingInfo[] createRankingInfoArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35822, (short) 3);
                    if (iPatchRedirector != null) {
                        return (RankingInfo[]) iPatchRedirector.redirect((short) 3, (Object) this, i);
                    }
                    return new RankingInfo[i];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35823, (short) 7);
        if (iPatchRedirector == null) {
            return 0;
        }
        return ((Integer) iPatchRedirector.redirect((short) 7, (Object) this)).intValue();
    }

    public RankingInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35823, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public boolean isAtRank() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35823, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) this)).booleanValue();
        }
        // Status 1 only; other values, including 0 and 2, give false.
        return 1 == this.rankingStatus;
    }

    public boolean isHistory() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35823, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this)).booleanValue();
        }
        // Status 2 only. It is mutually exclusive with isAtRank because both test the same int.
        return 2 == this.rankingStatus;
    }

    public boolean isLegal() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35823, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, (Object) this)).booleanValue();
        }
        // Example: name "A" with status 1 or 2 gives true; name "A" with status 0 or 3 gives
        // false; an empty or null name gives false for any status. The nested calls pass through
        // their own redirect checks.
        return !StringUtil.isEmpty(this.bestRankingName) && (isHistory() || isAtRank());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35823, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, parcel, Integer.valueOf(i));
            return;
        }
        // Four strings and then the int status, in the order the Parcel constructor reads them
        // back.
        parcel.writeString(this.bestRanking);
        parcel.writeString(this.bestRankingName);
        parcel.writeString(this.bestRankingText);
        parcel.writeString(this.bestRankingType);
        parcel.writeInt(this.rankingStatus);
    }

    public RankingInfo(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35823, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, parcel);
            return;
        }
        // Reads in exactly the order writeToParcel wrote; rankingStatus must stay last, as an int,
        // on both sides.
        this.bestRanking = parcel.readString();
        this.bestRankingName = parcel.readString();
        this.bestRankingText = parcel.readString();
        this.bestRankingType = parcel.readString();
        this.rankingStatus = parcel.readInt();
    }
}
