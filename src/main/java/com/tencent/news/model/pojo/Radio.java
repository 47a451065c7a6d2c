/*
 * Holds one audio entry's url, time text and play state, and moves it between Android components
 * through Parcel or Java serialization. Every method, constructor and the CREATOR first asks
 * PatchRedirectCenter for a redirector (class id 35816, or 35815 for the creator) and, when one is
 * returned, hands the call to it and skips its own body. Parceling writes url and then time, and
 * the Parcel constructor reads them back in that same order. playState is not in the parcel, so a
 * Radio rebuilt through CREATOR has a null playState until setPlayState is called.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class Radio implements Parcelable, Serializable {
    private static final long serialVersionUID = -4219323520263662284L;

    public static final Parcelable.Creator<Radio> CREATOR;

    static {
        // When a redirector exists for the static initializer, the patch performs the class setup
        // and CREATOR is left null; otherwise an anonymous creator is built here.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 11);
        if (iPatchRedirector != null) {
            // the patch takes over class initialization
            iPatchRedirector.redirect((short) 11);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    // The creator's own instance initializer has a separate redirect point, so
                    // construction of the creator object can also be taken over.
                    IPatchRedirector iPatchRedirector1 = PatchRedirectCenter.getRedirector(35815, (short) 1);
                    if (iPatchRedirector1 != null) {
                        iPatchRedirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35815, (short) 5);
                    if (iPatchRedirector != null) {
                        return iPatchRedirector.redirect((short) 5, this, parcel);
                    }
                    // createFromParcel and newArray delegate to createRadio and createRadioArray,
                    // so each step has its own redirect point before falling back to the Parcel
                    // constructor or a plain array.
                    return createRadio(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35815, (short) 4);
                    if (iPatchRedirector != null) {
                        return (Object[]) iPatchRedirector.redirect((short) 4, this, Integer.valueOf(i));
                    }
                    return createRadioArray(i);
                }

                public Radio createRadio(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35815, (short) 2);
                    if (iPatchRedirector != null) {
                        return (Radio) iPatchRedirector.redirect((short) 2, this, parcel);
                    }
                    return new Radio(parcel);
                }

                public Radio[] createRadioArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35815, (short) 3);
                    if (iPatchRedirector != null) {
                        // The requested length is passed through unchanged, so newArray(0) yields
                        // an empty Radio array.
                        return (Radio[]) iPatchRedirector.redirect((short) 3, this, i);
                    }
                    return new Radio[i];
                }
            };
        }
    }

    public String url;

    public String time;

    /**
     * Kept in memory and in Java serialization only; writeToParcel does not write it and the
     * Parcel constructor does not read it.
     */
    public String playState;

    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 3);
        if (iPatchRedirector == null) {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }
        return ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue();
    }

    public Radio() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public String getPlayState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 9);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 9, (Object) this);
        }
        // Getters return the value produced by a StringUtil helper rather than the raw field, so
        // callers see the helper's normalized text while the field itself may still hold null.
        return StringUtil.emptyIfNull(this.playState);
    }

    public String getTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, (Object) this);
        }
        // time goes through defaultZeroFloat instead of emptyIfNull, so its fallback for a missing
        // or blank value differs from url and playState.
        return StringUtil.defaultZeroFloat(this.time);
    }

    public String getUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, (Object) this);
        }
        return StringUtil.emptyIfNull(this.url);
    }

    public void setPlayState(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this, (Object) str);
        } else {
            // Setters store exactly what they receive, including null; any normalization happens
            // only on read.
            this.playState = str;
        }
    }

    public void setTime(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) str);
        } else {
            this.time = str;
        }
    }

    public void setUrl(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) str);
        } else {
            this.url = str;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, parcel, Integer.valueOf(i));
            return;
        }
        // The write order must match the Parcel constructor: url first, then time. A new parceled
        // field needs its read added at the same position there.
        parcel.writeString(this.url);
        parcel.writeString(this.time);
    }

    public Radio(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35816, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, parcel);
            return;
        }
        // Reads strictly in the order writeToParcel wrote; any mismatch would put the time text
        // into url.
        this.url = parcel.readString();
        this.time = parcel.readString();
    }
}
