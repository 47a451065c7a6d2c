/*
 * Wraps a wording string and a list of ExpertInfo and carries both through Parcels and Java
 * serialization. writeToParcel writes the wording and then the list, and the Parcel constructor
 * reads them back in that same order. Each element goes through ExpertInfo.CREATOR, so the element
 * layout is whatever ExpertInfo writes. The creator and every method check PatchRedirectCenter
 * first (class ids 35633 and 35632) and let a returned redirector replace the local body.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class ExpertInfoList implements Serializable, Parcelable {
    private static final long serialVersionUID = 5538042094899309127L;
    /**
     * Rebuilds an ExpertInfoList from a Parcel, and it is left null when the static block finds a
     * redirector.
     */
    public static final Parcelable.Creator<ExpertInfoList> CREATOR;
    public List<ExpertInfo> expertList;
    public String wording;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35633, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35632, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35632, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Uses the same two-step path as ExpertInfo's creator: createFromParcel goes
                    // through fromParcel and newArray through createArray, each with its own
                    // redirect index.
                    return fromParcel(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35632, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                public ExpertInfoList fromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35632, (short) 2);
                    if (redirector != null) {
                        return (ExpertInfoList) redirector.redirect((short) 2, this, parcel);
                    }
                    return new ExpertInfoList(parcel);
                }

                public ExpertInfoList[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35632, (short) 3);
                    if (redirector != null) {
                        return (ExpertInfoList[]) redirector.redirect((short) 3, this, i);
                    }
                    return new ExpertInfoList[i];
                }
            };
        }
    }

    public ExpertInfoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35633, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * wording must be read before the list because writeToParcel writes it first.
     * createTypedArrayList reads an element count and then a presence marker and an element for
     * each slot. A null list written by writeTypedList comes back as null, and a null element
     * comes back as a null entry.
     */
    public ExpertInfoList(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35633, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
        } else {
            this.wording = parcel.readString();
            this.expertList = parcel.createTypedArrayList(ExpertInfo.CREATOR);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35633, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35633, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, i);
            return;
        }
        parcel.writeString(this.wording);
        // Each non-null element is written through ExpertInfo.writeToParcel, and a null list is
        // written as a count of -1.
        parcel.writeTypedList(this.expertList);
    }
}
