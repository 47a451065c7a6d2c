/*
 * Bundles title, schema and image strings with an Item, and can be moved by Java serialization or
 * by Android's Parcel. Its only constructor reads from a Parcel, and CREATOR reaches it through
 * createFromParcel and createInstance. writeToParcel writes the three strings and then the Item as
 * a nested Parcelable, and the constructor must read them back in that order. Each method defers
 * to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import java.io.Serializable;

public class RelateVideoInfo implements Serializable, Parcelable {
    public static final Parcelable.Creator<RelateVideoInfo> CREATOR;
    public String image;
    public String schema;
    public String title;
    public Item videoItem;

    static {
        // When a class-level redirector exists, it takes the static setup and CREATOR is left
        // null; only the branch without one builds the Creator.
        IPatchRedirector staticRedirector = PatchRedirectCenter.getRedirector(36052, (short) 4);
        if (staticRedirector != null) {
            staticRedirector.redirect((short) 4);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RelateVideoInfo>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36051, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public RelateVideoInfo createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36051, (short) 5);
                    // Goes through createInstance, which does its own redirector check before
                    // calling the Parcel constructor.
                    return redirector != null ? (RelateVideoInfo) redirector.redirect((short) 5, this, parcel) : createInstance(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public RelateVideoInfo[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36051, (short) 4);
                    return redirector != null ? (RelateVideoInfo[]) redirector.redirect((short) 4, this, i) : createArray(i);
                }

                public RelateVideoInfo createInstance(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36051, (short) 2);
                    return redirector != null ? (RelateVideoInfo) redirector.redirect((short) 2, this, parcel) : new RelateVideoInfo(parcel);
                }

                public RelateVideoInfo[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36051, (short) 3);
                    return redirector != null ? (RelateVideoInfo[]) redirector.redirect((short) 3, this, i) : new RelateVideoInfo[i];
                }
            };
        }
    }

    public RelateVideoInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36052, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parcel);
            return;
        }
        // Reads title, schema, image, then videoItem, the same order writeToParcel uses. The
        // strings come first, then the Item, which is resolved with Item's class loader.
        this.title = parcel.readString();
        this.schema = parcel.readString();
        this.image = parcel.readString();
        this.videoItem = (Item) parcel.readParcelable(Item.class.getClassLoader());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36052, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, this)).intValue() : 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36052, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, Integer.valueOf(i));
            return;
        }
        // The order is title, schema, image, videoItem. For example, title "A" and schema "B" come
        // back in the right fields only because the constructor reads title first and schema
        // second.
        parcel.writeString(this.title);
        parcel.writeString(this.schema);
        parcel.writeString(this.image);
        // The flags in i are passed on to the Item's own write, and a null videoItem is written as
        // a null marker and read back as null.
        parcel.writeParcelable(this.videoItem, i);
    }
}
