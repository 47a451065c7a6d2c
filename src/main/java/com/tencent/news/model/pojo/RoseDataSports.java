/*
 * Carries three strings, icon, score and step, and lets them travel through Android Parcels and
 * Java serialization. Each member first looks up a redirector from PatchRedirectCenter with a
 * class number and its own method number, and hands the call over when one comes back. The getters
 * pass a null field through StringUtil.nullToEmpty. writeToParcel and the Parcel constructor move
 * the raw, possibly null, values in one fixed, matching order. The static CREATOR rebuilds
 * instances by routing createFromParcel through fromParcel to that constructor.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseDataSports implements Parcelable, Serializable {
    /**
     * Kept constant so that streams written with the same field layout still deserialize.
     */
    private static final long serialVersionUID = -5835607742618059296L;

    /**
     * Within this class these fields are assigned only by the Parcel constructor.
     */
    private String icon;
    private String score;
    private String step;

    public RoseDataSports() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32420, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public String getIcon() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32420, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, this);
        }
        // The field itself is never changed here, so a parcel carrying a null icon keeps null
        // stored and only this return value is passed through nullToEmpty.
        return StringUtil.nullToEmpty(this.icon);
    }

    public String getScore() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32420, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.score);
    }

    public String getStep() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32420, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.step);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32420, (short) 6);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 6, this);
        }
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32420, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, dest, flags);
            return;
        }
        // The write order icon, score, step is a contract with RoseDataSports(Parcel); Parcel
        // strings carry no names, so a mismatch would silently swap, for example, score and step.
        dest.writeString(this.icon);
        dest.writeString(this.score);
        dest.writeString(this.step);
    }

    /**
     * parcelable 构造器
     */
    public RoseDataSports(Parcel source) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32420, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, source);
            return;
        }
        // Reads back in write order; writeString and readString carry null through as null, so a
        // field written as null is stored as null again here.
        this.icon = source.readString();
        this.score = source.readString();
        this.step = source.readString();
    }

    public static final Parcelable.Creator<RoseDataSports> CREATOR;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32420, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8);
            // With a redirector, initialisation is handed over and CREATOR stays null.
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    // The anonymous Creator passes its own class number, different from the outer
                    // class's, to its redirector lookups.
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32419, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this);
                    }
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32419, (short) 5);
                    if (iPatchRedirector != null) {
                        return iPatchRedirector.redirect((short) 5, this, source);
                    }
                    return fromParcel(source);
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32419, (short) 4);
                    if (iPatchRedirector != null) {
                        return (Object[]) iPatchRedirector.redirect((short) 4, this, size);
                    }
                    // Delegates to createArray, which returns a RoseDataSports array of the given
                    // length with null entries, handed back as Object[] to fit the untyped
                    // newArray signature.
                    return createArray(size);
                }

                public RoseDataSports fromParcel(Parcel source) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32419, (short) 2);
                    if (iPatchRedirector != null) {
                        return (RoseDataSports) iPatchRedirector.redirect((short) 2, this, source);
                    }
                    return new RoseDataSports(source);
                }

                public RoseDataSports[] createArray(int size) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32419, (short) 3);
                    if (iPatchRedirector != null) {
                        return (RoseDataSports[]) iPatchRedirector.redirect((short) 3, this, size);
                    }
                    return new RoseDataSports[size];
                }
            };
        }
    }
}
