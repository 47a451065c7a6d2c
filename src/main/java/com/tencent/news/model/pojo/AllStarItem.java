/*
 * Wraps a ret code, a message and a list of StarItem entries, and sends them through an Android
 * Parcel. writeToParcel writes ret, msg and then the list as a typed list. The Parcel constructor
 * reads them back in that order and rebuilds the list with the static CREATOR, whose
 * createFromParcel goes through parseStarItem to the StarItem Parcel constructor. Each member
 * first asks PatchRedirectCenter for a redirector and, if one comes back, returns its result in
 * place of the local code.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

public class AllStarItem implements Parcelable {
    // Creates the StarItem entries of the info list.
    public static Parcelable.Creator<StarItem> CREATOR;
    /**
     * Null after the no-argument constructor; getInfo returns it without substituting an empty
     * list, so callers can see null.
     */
    private List<StarItem> info;
    private String msg;
    private String ret;

    static {
        // With a redirector for slot 7, CREATOR is not assigned here, and the Parcel constructor
        // then passes whatever it holds to createTypedArrayList.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35569, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7);
        } else {
            CREATOR = new Parcelable.Creator<StarItem>() {

                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35568, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public StarItem createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35568, (short) 5);
                    if (iPatchRedirector2 != null) {
                        return (StarItem) iPatchRedirector2.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return parseStarItem(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public StarItem[] newArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35568, (short) 4);
                    if (iPatchRedirector2 != null) {
                        return (StarItem[]) iPatchRedirector2.redirect((short) 4, (Object) this, i);
                    }
                    return createStarItemArray(i);
                }

                public StarItem parseStarItem(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35568, (short) 2);
                    if (iPatchRedirector2 != null) {
                        return (StarItem) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new StarItem(parcel);
                }

                public StarItem[] createStarItemArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35568, (short) 3);
                    if (iPatchRedirector2 != null) {
                        return (StarItem[]) iPatchRedirector2.redirect((short) 3, (Object) this, i);
                    }
                    // newArray and createStarItemArray give an array of nulls of the requested
                    // length, and a negative length throws NegativeArraySizeException.
                    return new StarItem[i];
                }
            };
        }
    }

    public AllStarItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35569, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35569, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue();
        }
        return 0;
    }

    public List<StarItem> getInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35569, (short) 4);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 4, (Object) this);
        }
        return this.info;
    }

    public String getRet() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35569, (short) 3);
        // Unlike getInfo, the local path passes ret through StringUtil.nullToEmpty before
        // returning it.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : StringUtil.nullToEmpty(this.ret);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35569, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) parcel, i);
            return;
        }
        // The reader takes ret, msg and info in this order; a null info is written as a length of
        // -1 and read back as null by createTypedArrayList.
        parcel.writeString(this.ret);
        parcel.writeString(this.msg);
        parcel.writeTypedList(this.info);
    }

    public AllStarItem(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35569, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel);
            return;
        }
        this.ret = parcel.readString();
        this.msg = parcel.readString();
        // Each list element is built by CREATOR.createFromParcel, so the element count and the
        // StarItem layout must match what writeTypedList and the StarItem writer produced.
        this.info = parcel.createTypedArrayList(CREATOR);
    }
}
