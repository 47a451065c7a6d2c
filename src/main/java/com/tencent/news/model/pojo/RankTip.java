/*
 * Carries a ranking tip (name, rank, hot word, region, type, time and chlid) across Parcel and
 * Java serialization. The static block builds CREATOR unless a PatchRedirectCenter redirector
 * takes over class initialization, in which case CREATOR stays null. writeToParcel and the Parcel
 * constructor form a pair that must list the seven fields in the same order and with the same
 * types. Each method defers to a redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class RankTip implements Parcelable, Serializable {
    private static final long serialVersionUID = -5559354440698789416L;
    /**
     * Parceled as a long; it is written sixth, after the three int fields, not in declaration
     * order.
     */
    public long time;
    public String name;
    public int rank;
    public String hotWord;
    public int region;
    public int type;
    public String chlid;

    public static final Parcelable.Creator<RankTip> CREATOR;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35821, (short) 5);
        if (iPatchRedirector != null) {
            // the patch takes over class initialization
            iPatchRedirector.redirect((short) 5);
            // The patch performs initialization instead, and CREATOR stays null.
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector iPatchRedirector1 = PatchRedirectCenter.getRedirector(35820, (short) 1);
                    if (iPatchRedirector1 != null) {
                        iPatchRedirector1.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35820, (short) 5);
                    if (iPatchRedirector != null) {
                        return iPatchRedirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    // createFromParcel and newArray go through createRankTip and
                    // createRankTipArray, giving each step its own redirect point before the plain
                    // constructor or array allocation.
                    return createRankTip(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35820, (short) 4);
                    if (iPatchRedirector != null) {
                        return (Object[]) iPatchRedirector.redirect((short) 4, (Object) this, i);
                    }
                    return createRankTipArray(i);
                }

                public RankTip createRankTip(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35820, (short) 2);
                    if (iPatchRedirector != null) {
                        return (RankTip) iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new RankTip(parcel);
                }

                public RankTip[] createRankTipArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35820, (short) 3);
                    if (iPatchRedirector != null) {
                        return (RankTip[]) iPatchRedirector.redirect((short) 3, (Object) this, i);
                    }
                    return new RankTip[i];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35821, (short) 4);
        if (iPatchRedirector == null) {
            // Returns 0 because none of the fields is a file descriptor.
            return 0;
        }
        return ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue();
    }

    public RankTip() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35821, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35821, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, parcel, Integer.valueOf(i));
            return;
        }
        // The order is name, rank, hotWord, region, type, time, chlid. Strings, ints and a long
        // are mixed, so a type mismatch against the constructor misaligns every later field.
        parcel.writeString(this.name);
        parcel.writeInt(this.rank);
        parcel.writeString(this.hotWord);
        parcel.writeInt(this.region);
        parcel.writeInt(this.type);
        parcel.writeLong(this.time);
        parcel.writeString(this.chlid);
    }

    public RankTip(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35821, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, parcel);
            return;
        }
        // Mirrors writeToParcel field for field. A field added to one side must be added at the
        // same position on the other.
        this.name = parcel.readString();
        this.rank = parcel.readInt();
        this.hotWord = parcel.readString();
        this.region = parcel.readInt();
        this.type = parcel.readInt();
        this.time = parcel.readLong();
        this.chlid = parcel.readString();
    }
}
