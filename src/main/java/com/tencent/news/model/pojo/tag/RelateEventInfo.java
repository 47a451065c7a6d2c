/*
 * Pairs a HotEvent with a RelationInfo and lets the pair travel by Java serialization or by
 * Android's Parcel. Each member is written as a nested Parcelable, so the parcel holds each one's
 * class name followed by its own contents. The reading constructor restores them in the same
 * order, using each type's class loader. CREATOR builds instances through createInstance and the
 * Parcel constructor, and every method defers to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.search.HotEvent;

import java.io.Serializable;

public class RelateEventInfo implements Serializable, Parcelable {
    public static final Parcelable.Creator<RelateEventInfo> CREATOR;
    private static final long serialVersionUID = -8309642305109649601L;
    public HotEvent basic;
    public RelationInfo relation;

    static {
        // When a class-level redirector exists, it handles static setup and CREATOR is left null;
        // only the branch without one builds the Creator.
        IPatchRedirector staticRedirector = PatchRedirectCenter.getRedirector(36048, (short) 5);
        if (staticRedirector != null) {
            staticRedirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RelateEventInfo>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36047, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public RelateEventInfo createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36047, (short) 5);
                    // Delegates to createInstance, which does its own redirector check before
                    // calling the Parcel constructor.
                    return redirector != null ? (RelateEventInfo) redirector.redirect((short) 5, (Object) this, (Object) parcel) : createInstance(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public RelateEventInfo[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36047, (short) 4);
                    return redirector != null ? (RelateEventInfo[]) redirector.redirect((short) 4, (Object) this, i) : createArray(i);
                }

                public RelateEventInfo createInstance(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36047, (short) 2);
                    return redirector != null ? (RelateEventInfo) redirector.redirect((short) 2, (Object) this, (Object) parcel) : new RelateEventInfo(parcel);
                }

                public RelateEventInfo[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36047, (short) 3);
                    return redirector != null ? (RelateEventInfo[]) redirector.redirect((short) 3, (Object) this, i) : new RelateEventInfo[i];
                }
            };
        }
    }

    public RelateEventInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36048, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36048, (short) 4);
        // 0 tells Android the parcel holds no file descriptors or other special objects.
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36048, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) parcel, (Object) Integer.valueOf(i));
            return;
        }
        // writeParcelable writes a null marker for a null member, so an event with no relation
        // reads back with relation null. The flags in i are passed on to each nested write.
        parcel.writeParcelable(this.basic, i);
        parcel.writeParcelable(this.relation, i);
    }

    public RelateEventInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36048, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) parcel);
        } else {
            // Reads basic first and relation second, matching writeToParcel. The class loader lets
            // readParcelable resolve the class name stored in the parcel.
            this.basic = (HotEvent) parcel.readParcelable(HotEvent.class.getClassLoader());
            this.relation = (RelationInfo) parcel.readParcelable(RelationInfo.class.getClassLoader());
        }
    }
}
