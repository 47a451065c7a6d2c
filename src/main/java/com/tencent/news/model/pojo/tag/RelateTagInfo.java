/*
 * Pairs a TagInfoItem with a RelationInfo and lets it move by Java serialization or by Android's
 * Parcel. Both members go into the parcel as nested Parcelables, each written as its class name
 * plus its own contents, and the Parcel constructor reads them back in the same order. CREATOR
 * reaches that constructor through createInstance, and every method first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class RelateTagInfo implements Serializable, Parcelable {
    public static final Parcelable.Creator<RelateTagInfo> CREATOR;
    public TagInfoItem basic;
    public RelationInfo relation;

    static {
        // When a class-level redirector exists, it takes the static setup and CREATOR remains
        // null; only the branch without one builds the Creator.
        IPatchRedirector staticRedirector = PatchRedirectCenter.getRedirector(36050, (short) 5);
        if (staticRedirector != null) {
            staticRedirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RelateTagInfo>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36049, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public RelateTagInfo createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36049, (short) 5);
                    // Passes through createInstance, which has its own redirector check before
                    // calling the Parcel constructor.
                    return redirector != null ? (RelateTagInfo) redirector.redirect((short) 5, (Object) this, (Object) parcel) : createInstance(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public RelateTagInfo[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36049, (short) 4);
                    return redirector != null ? (RelateTagInfo[]) redirector.redirect((short) 4, (Object) this, i) : createArray(i);
                }

                public RelateTagInfo createInstance(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36049, (short) 2);
                    return redirector != null ? (RelateTagInfo) redirector.redirect((short) 2, (Object) this, (Object) parcel) : new RelateTagInfo(parcel);
                }

                public RelateTagInfo[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36049, (short) 3);
                    return redirector != null ? (RelateTagInfo[]) redirector.redirect((short) 3, (Object) this, i) : new RelateTagInfo[i];
                }
            };
        }
    }

    public RelateTagInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36050, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36050, (short) 4);
        // 0 tells Android the parcel holds no file descriptors or other special objects.
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36050, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) parcel, (Object) Integer.valueOf(i));
            return;
        }
        // Writes basic before relation, and a null member is written as a null marker. The reading
        // constructor relies on this order, so the two lines must be changed together with it.
        parcel.writeParcelable(this.basic, i);
        parcel.writeParcelable(this.relation, i);
    }

    public RelateTagInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36050, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) parcel);
        } else {
            // The TagInfoItem and RelationInfo class loaders let readParcelable resolve the class
            // names written by writeToParcel. A null written for either member comes back as null.
            this.basic = (TagInfoItem) parcel.readParcelable(TagInfoItem.class.getClassLoader());
            this.relation = (RelationInfo) parcel.readParcelable(RelationInfo.class.getClassLoader());
        }
    }
}
