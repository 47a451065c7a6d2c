/*
 * Pairs a key with a catalogue name and lets callers attach extra values in a lazily created map.
 * It travels both as Java Serializable and as an Android Parcelable: writeToParcel writes key then
 * catalogueName, and the CREATOR built in the static block reads them back in the same order
 * through createSection and the Parcel constructor. The extras map is never written to a parcel
 * and, being transient, is skipped by Java serialization, so it is lost on either round trip. Each
 * method first checks PatchRedirectCenter and, given a redirector, delegates the whole call to it.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.HashMap;

public class Section implements Serializable, Parcelable {
    private static final long serialVersionUID = 7735037502932592599L;
    public String catalogueName;
    /**
     * Created on the first putExtraData and null until then, so readers must tolerate null.
     */
    public transient HashMap<String, Object> mExtraData;
    public String key;

    public static final Parcelable.Creator<Section> CREATOR;

    static {
        // CREATOR is assigned once, when the class loads; if a redirector exists at that time, the
        // redirector is invoked and CREATOR is left null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35854, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(35853, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35853, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, source);
                    }
                    // Delegates to createSection, which calls the Parcel constructor; the parcel
                    // must be positioned at a key written by writeToParcel.
                    return createSection(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35853, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    // Returns an array of the requested length filled with nulls, via
                    // newSectionArray, for typed array unmarshalling.
                    return newSectionArray(size);
                }

                public Section createSection(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35853, (short) 2);
                    if (redirector != null) {
                        return (Section) redirector.redirect((short) 2, this, source);
                    }
                    return new Section(source);
                }

                public Section[] newSectionArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35853, (short) 3);
                    if (redirector != null) {
                        return (Section[]) redirector.redirect((short) 3, this, size);
                    }
                    return new Section[size];
                }
            };
        }
    }

    public Section() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35854, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public Object getExtraData(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35854, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this, str);
        }
        // Returns null when no extras are stored; otherwise HashMap.get gives null both for an
        // absent key and for a key stored with null, so these two cases cannot be told apart.
        if (CollectionUtils.isEmptyMap(mExtraData)) {
            return null;
        }
        return mExtraData.get(str);
    }

    public void putExtraData(String str, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35854, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str, obj);
            return;
        }
        // A repeated key replaces the earlier value.
        if (this.mExtraData == null) {
            this.mExtraData = new HashMap<>();
        }
        this.mExtraData.put(str, obj);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35854, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35854, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, parcel, flags);
        } else {
            // Write order is part of the format: readFromParcel and the Parcel constructor read
            // key first, then catalogueName, so changing one side without the other swaps the
            // fields.
            parcel.writeString(this.key);
            parcel.writeString(this.catalogueName);
        }
    }

    public void readFromParcel(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35854, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, parcel);
        } else {
            // Overwrites this instance's fields in place and leaves mExtraData untouched.
            this.key = parcel.readString();
            this.catalogueName = parcel.readString();
        }
    }

    public Section(String key, String catalogueName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35854, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, key, catalogueName);
            return;
        }
        this.key = key;
        this.catalogueName = catalogueName;
    }
    public Section(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35854, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, parcel);
            return;
        }
        this.key = parcel.readString();
        this.catalogueName = parcel.readString();
    }
}
