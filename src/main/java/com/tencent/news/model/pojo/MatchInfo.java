/*
 * Carries one match's state as public fields and moves it through Android Parcels and Java
 * serialization. Five int fields hold codes that the constants below name, and the other eighteen
 * fields are strings. The static block builds CREATOR, whose createFromParcel runs the Parcel
 * constructor. writeToParcel is that constructor's mirror, so the two must handle the same fields
 * in the same order. When a hot patch is installed for a member, that member's own body is skipped
 * and the patch supplies any result.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class MatchInfo implements Serializable, Parcelable {
    /**
     * Not final because it is assigned only in the unpatched branch of the static block, so it
     * stays null when the class-init patch is present.
     */
    public static Parcelable.Creator<MatchInfo> CREATOR;
    public static final int LIVE_PERIOD_FINISHED = 2;
    public static final int LIVE_PERIOD_ONGOING = 1;
    public static final int LIVE_PERIOD_PRESTART = 0;
    public static final int LIVE_TYPE_AUDIO = 2;
    public static final int LIVE_TYPE_COLLECTION = 4;
    public static final int LIVE_TYPE_NONE = 0;
    public static final int LIVE_TYPE_PIC_WORD = 1;
    public static final int LIVE_TYPE_VIDEO = 3;
    /**
     * This is the -1 that the Parcel constructor gives matchPeriod, matchType, livePeriod,
     * liveType and onlineCnt before it reads them.
     */
    public static final int MATCH_INVALID_VALUE = -1;
    /**
     * The MATCH_PERIOD codes cover 0 through 5, while LIVE_PERIOD covers only 0 through 2, and
     * codes 0 to 2 have the same names in both sets.
     */
    public static final int MATCH_PERIOD_CANCEL = 5;
    public static final int MATCH_PERIOD_FINISHED = 2;
    public static final int MATCH_PERIOD_ONGOING = 1;
    public static final int MATCH_PERIOD_POSTPONED_IN_MATCH = 4;
    public static final int MATCH_PERIOD_POSTPONED_PRE_MATCH = 3;
    public static final int MATCH_PERIOD_PRESTART = 0;
    public static final int MATCH_TYPE_BASKETBALL = 2;
    public static final int MATCH_TYPE_FOOTBALL = 1;
    public static final int MATCH_TYPE_GENERAL = 3;
    public static final int MATCH_TYPE_NON_VS = 4;
    /**
     * Fixed so that instances serialized earlier still deserialize after edits; changing it makes
     * those older forms fail to load.
     */
    private static final long serialVersionUID = 3070405177304671867L;
    public String leftBadge;
    public String leftGoal;
    public String leftId;
    public String leftName;
    public String leftScore;
    public String logo;
    public String mid;
    public String matchDesc;
    public int matchPeriod;
    public int matchType;
    public String quarter;
    public String quarterTime;
    public String rightBadge;
    public String rightGoal;
    public String rightId;
    public String rightName;
    public String rightScore;
    public String startTime;
    public String title;
    public String winner;
    public int livePeriod;
    public int liveType;
    public int onlineCnt;

    // Each member first hands over to an installed hot patch, if there is one.
    static {
        // With a class-init patch, the patch runs in place of this block and CREATOR is never
        // assigned here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35733, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // A raw Parcelable.Creator, so createFromParcel and newArray return Object types and
            // forward to the typed helpers.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35732, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                public MatchInfo createMatchInfo(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35732, (short) 2);
                    // On the unpatched path this leaves all the reading to the Parcel constructor.
                    return creatorRedirector != null ? (MatchInfo) creatorRedirector.redirect((short) 2, this, parcel) : new MatchInfo(parcel);
                }

                public MatchInfo[] createMatchInfoArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35732, (short) 3);
                    // The new array holds only nulls, and a negative i throws
                    // NegativeArraySizeException.
                    return creatorRedirector != null ? (MatchInfo[]) creatorRedirector.redirect((short) 3, this, Integer.valueOf(i)) : new MatchInfo[i];
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35732, (short) 5);
                    // Android calls this when unparceling. Going through createMatchInfo means a
                    // patch on either method changes what is built.
                    return creatorRedirector != null ? creatorRedirector.redirect((short) 5, this, parcel) : createMatchInfo(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35732, (short) 4);
                    return creatorRedirector != null ? (Object[]) creatorRedirector.redirect((short) 4, this, Integer.valueOf(i)) : createMatchInfoArray(i);
                }
            };
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: five ints, then eighteen strings. Parcel
     * reads are positional, so a field added to one side only shifts every later value.
     */
    public MatchInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35733, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parcel);
            return;
        }
        // Sets the five int fields to MATCH_INVALID_VALUE; the reads that follow replace each of
        // them.
        this.matchPeriod = -1;
        this.matchType = -1;
        this.livePeriod = -1;
        this.liveType = -1;
        this.onlineCnt = -1;
        this.matchPeriod = parcel.readInt();
        this.matchType = parcel.readInt();
        this.livePeriod = parcel.readInt();
        this.liveType = parcel.readInt();
        this.onlineCnt = parcel.readInt();
        // A string that was null when written comes back as null from readString, so any of these
        // fields can be null.
        this.mid = parcel.readString();
        this.leftId = parcel.readString();
        this.leftName = parcel.readString();
        this.leftBadge = parcel.readString();
        this.leftGoal = parcel.readString();
        this.leftScore = parcel.readString();
        this.rightId = parcel.readString();
        this.rightName = parcel.readString();
        this.rightBadge = parcel.readString();
        this.rightGoal = parcel.readString();
        this.rightScore = parcel.readString();
        this.matchDesc = parcel.readString();
        this.startTime = parcel.readString();
        this.title = parcel.readString();
        this.logo = parcel.readString();
        this.quarter = parcel.readString();
        this.quarterTime = parcel.readString();
        this.winner = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35733, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, this)).intValue();
        }
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35733, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, Integer.valueOf(i));
            return;
        }
        // The order must match the Parcel constructor field for field. The flags argument i is not
        // used for these int and string writes.
        parcel.writeInt(this.matchPeriod);
        parcel.writeInt(this.matchType);
        parcel.writeInt(this.livePeriod);
        parcel.writeInt(this.liveType);
        parcel.writeInt(this.onlineCnt);
        parcel.writeString(this.mid);
        parcel.writeString(this.leftId);
        parcel.writeString(this.leftName);
        parcel.writeString(this.leftBadge);
        parcel.writeString(this.leftGoal);
        parcel.writeString(this.leftScore);
        parcel.writeString(this.rightId);
        parcel.writeString(this.rightName);
        parcel.writeString(this.rightBadge);
        parcel.writeString(this.rightGoal);
        parcel.writeString(this.rightScore);
        parcel.writeString(this.matchDesc);
        parcel.writeString(this.startTime);
        parcel.writeString(this.title);
        parcel.writeString(this.logo);
        parcel.writeString(this.quarter);
        parcel.writeString(this.quarterTime);
        parcel.writeString(this.winner);
    }
}
