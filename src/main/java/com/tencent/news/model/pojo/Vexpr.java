/*
 * Holds an id, last_set_id, egid, color and a list of VexprItem entries, and can travel both as a
 * Java Serializable and as an Android Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order, and CREATOR rebuilds instances through that constructor. getList
 * lazily replaces a null list with an empty ArrayList, while the string getters return fields as
 * stored, null included. Every method, the static initializer and the anonymous creator first ask
 * for a redirector (class numbers 18327 and 18326) and delegate when one is returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Vexpr implements Parcelable, Serializable {
    /**
     * Android finds this static field by name when unparcelling a Vexpr; it is assigned once, in
     * the static block at the end of the class.
     */
    public static final Parcelable.Creator<Vexpr> CREATOR;
    private static final long serialVersionUID = -2851768929271860844L;
    private String color;
    private String egid;
    private String id;
    private String last_set_id;
    /**
     * Elements must be Parcelable, because writeToParcel writes them with writeTypedList and the
     * Parcel constructor rebuilds them through VexprItem.CREATOR.
     */
    private List<VexprItem> list;

    public String getColor() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 9);
        // Unlike getList, this and the other string getters return null when the field was never
        // set.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 9, this) : this.color;
    }

    public String getEgid() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 7);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 7, this) : this.egid;
    }

    public String getId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 3);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, this) : this.id;
    }

    public String getLast_set_id() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 5);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 5, this) : this.last_set_id;
    }

    public List<VexprItem> getList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 11);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 11, this);
        }
        // The new empty list is stored back, so adding to the returned list changes this object's
        // contents.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        return this.list;
    }

    public void setColor(String color) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, color);
        } else {
            this.color = color;
        }
    }

    public void setEgid(String egid) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, egid);
        } else {
            this.egid = egid;
        }
    }

    public void setId(String id) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, id);
        } else {
            this.id = id;
        }
    }

    public void setLast_set_id(String lastSetId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, lastSetId);
        } else {
            this.last_set_id = lastSetId;
        }
    }

    public void setList(List<VexprItem> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, list);
        } else {
            // Stores the reference as given; null is allowed, and a later getList call replaces it
            // with an empty list.
            this.list = list;
        }
    }

    public Vexpr() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 13);
        // 0 declares no special objects such as file descriptors among the flattened contents.
        return iPatchRedirector != null ? (Integer) iPatchRedirector.redirect((short) 13, this) : 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, this, parcel, i);
            return;
        }
        // The order id, last_set_id, egid, color, list must mirror the Parcel constructor exactly;
        // reordering would shift every read and put values into the wrong fields.
        parcel.writeString(this.id);
        parcel.writeString(this.last_set_id);
        parcel.writeString(this.egid);
        parcel.writeString(this.color);
        // A null list is written as a -1 length marker and read back as null rather than as an
        // empty list; a two-item list writes the count 2 followed by each item.
        parcel.writeTypedList(this.list);
    }

    /**
     * Reads in the same order writeToParcel wrote; createTypedArrayList builds each element
     * through VexprItem.CREATOR.
     */
    public Vexpr(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, parcel);
            return;
        }
        this.id = parcel.readString();
        this.last_set_id = parcel.readString();
        this.egid = parcel.readString();
        this.color = parcel.readString();
        this.list = parcel.createTypedArrayList(VexprItem.CREATOR);
    }

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18327, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15);
            CREATOR = null;
        } else {
            // The creator is declared against the raw Parcelable.Creator type, so createFromParcel
            // and newArray return Object types and forward to the typed helpers parseVexpr and
            // createVexprArray.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18326, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18326, (short) 5);
                    return iPatchRedirector2 != null ? iPatchRedirector2.redirect((short) 5, this, parcel) : parseVexpr(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18326, (short) 4);
                    // newArray(3), for example, yields a Vexpr[3] of nulls for the caller to fill.
                    return iPatchRedirector2 != null ? (Object[]) iPatchRedirector2.redirect((short) 4, this, i) : createVexprArray(i);
                }

                public Vexpr parseVexpr(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18326, (short) 2);
                    // Builds through the Vexpr(Parcel) constructor, so the field read order lives
                    // in one place.
                    return iPatchRedirector2 != null ? (Vexpr) iPatchRedirector2.redirect((short) 2, this, parcel) : new Vexpr(parcel);
                }

                public Vexpr[] createVexprArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(18326, (short) 3);
                    return iPatchRedirector2 != null ? (Vexpr[]) iPatchRedirector2.redirect((short) 3, this, i) : new Vexpr[i];
                }
            };
        }
    }
}
