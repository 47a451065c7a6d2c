/*
 * Holds a tag's basic item, its vertical info and a list of parent tags of this same type. It
 * carries them through Android Parcels, Java serialization and Gson, which reads the parent list
 * from the "parent_tags" key. Every method, constructor and initializer first asks
 * PatchRedirectCenter for a redirector under its own short index, and when one is returned it
 * hands the call over instead of running its own body. Writing and reading must stay in step:
 * writeToParcel puts basic, then vertical, then the parent list, and the Parcel constructor reads
 * them back in that same order, rebuilding each nested parent through CREATOR.
 */
package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class TagInfoItemFull implements Serializable, Parcelable {
    public static final Parcelable.Creator<TagInfoItemFull> CREATOR;

    static {
        // The class initializer is itself routed through a redirector. Only the unredirected
        // branch builds the creator that the Parcel constructor depends on when it rebuilds nested
        // parents.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11);
            // a patched class initializer leaves the creator unset
            CREATOR = null;
        } else {
            // The creator works as a chain. createFromParcel delegates to fromParcel, which calls
            // the Parcel constructor, and newArray delegates to createTypedArray, which allocates
            // a plain array of the requested length. Each step can be intercepted on its own
            // through its own redirector index.
            CREATOR = new Parcelable.Creator<TagInfoItemFull>() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36066, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public TagInfoItemFull createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36066, (short) 5);
                    if (iPatchRedirector != null) {
                        return (TagInfoItemFull) iPatchRedirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return fromParcel(parcel);
                }

                @Override
                public TagInfoItemFull[] newArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36066, (short) 4);
                    return iPatchRedirector != null ? (TagInfoItemFull[]) iPatchRedirector.redirect((short) 4, (Object) this, i) : createTypedArray(i);
                }

                public TagInfoItemFull fromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36066, (short) 2);
                    return iPatchRedirector != null ? (TagInfoItemFull) iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel) : new TagInfoItemFull(parcel);
                }

                public TagInfoItemFull[] createTypedArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36066, (short) 3);
                    return iPatchRedirector != null ? (TagInfoItemFull[]) iPatchRedirector.redirect((short) 3, (Object) this, i) : new TagInfoItemFull[i];
                }
            };
        }
    }

    /**
     * A fixed serial version keeps Java-serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1789335347316815415L;
    private TagInfoItem basic;

    /**
     * Each parent entry is itself a full tag with its own parent list, so parents of parents can
     * nest to any depth.
     */
    @SerializedName("parent_tags")
    private List<TagInfoItemFull> parentTags;
    private TagVerticalInfo vertical;

    public TagInfoItem getBasic() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 1);
        return iPatchRedirector != null ? (TagInfoItem) iPatchRedirector.redirect((short) 1, (Object) this) : this.basic;
    }

    public List<TagInfoItemFull> getParentTags() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 5);
        return iPatchRedirector != null ? (List) iPatchRedirector.redirect((short) 5, (Object) this) : this.parentTags;
    }

    public TagVerticalInfo getVertical() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 3);
        return iPatchRedirector != null ? (TagVerticalInfo) iPatchRedirector.redirect((short) 3, (Object) this) : this.vertical;
    }

    public void setBasic(TagInfoItem tagInfoItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) tagInfoItem);
        } else {
            this.basic = tagInfoItem;
        }
    }

    public void setParentTags(List<TagInfoItemFull> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) list);
        } else {
            this.parentTags = list;
        }
    }

    public void setVertical(TagVerticalInfo tagVerticalInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) tagVerticalInfo);
        } else {
            this.vertical = tagVerticalInfo;
        }
    }

    /**
     * All three fields stay null until a setter or deserialization fills them.
     */
    public TagInfoItemFull() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 10);
        // Returns 0 unless redirected, which flags no special contents such as file descriptors.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 10, (Object) this)).intValue() : 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, (Object) parcel, i);
            return;
        }
        // The order of these three writes is the wire format. A null parent list is written as the
        // Parcel's null-list marker, which createTypedArrayList turns back into null.
        parcel.writeParcelable(this.basic, i);
        parcel.writeParcelable(this.vertical, i);
        parcel.writeTypedList(this.parentTags);
    }

    public TagInfoItemFull(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36067, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) parcel);
            return;
        }
        // Each nested object is read with its own class's loader so the framework can instantiate
        // it. These reads must match the write order exactly, or each field would be decoded from
        // another field's bytes.
        this.basic = (TagInfoItem) parcel.readParcelable(TagInfoItem.class.getClassLoader());
        this.vertical = (TagVerticalInfo) parcel.readParcelable(TagVerticalInfo.class.getClassLoader());
        // Rebuilds each parent through CREATOR, which comes back into this constructor once for
        // every nested parent.
        this.parentTags = parcel.createTypedArrayList(CREATOR);
    }
}
