/*
 * Carries one page of list items together with a return code, a version and a timestamp, and can
 * travel through Java serialization or an Android Parcel. writeToParcel writes ret, newslist,
 * version and timestamp in that order, and the Parcel constructor reads them back in the same
 * order, so the two must change together. getCalItems exposes newslist as a fresh List for
 * ICalLineItemsProvider callers. Each method first checks PatchRedirectCenter and, when given a
 * redirector, hands the call over instead of running its own body.
 */
package com.tencent.news.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Response4MainMore implements Serializable, Parcelable, ICalLineItemsProvider {
    /**
     * Required by Parcelable to rebuild instances. It is filled in by the static block below and
     * left null when that block is redirected.
     */
    public static final Parcelable.Creator<Response4MainMore> CREATOR;
    private static final long serialVersionUID = 8715828517970861046L;
    private Item[] newslist;
    private int ret;
    private long timestamp;
    private String version;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
            CREATOR = null;
        } else {
            // Raw anonymous Creator: createFromParcel goes through parseFromParcel to the Parcel
            // constructor, and newArray goes through createArray to a typed Response4MainMore
            // array.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14817, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14817, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return parseFromParcel(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14817, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                public Response4MainMore parseFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14817, (short) 2);
                    if (redirector != null) {
                        return (Response4MainMore) redirector.redirect((short) 2, this, parcel);
                    }
                    return new Response4MainMore(parcel);
                }

                // Allocates an array of i null slots typed as Response4MainMore[], as
                // Parcelable.Creator.newArray expects.
                public Response4MainMore[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14817, (short) 3);
                    if (redirector != null) {
                        return (Response4MainMore[]) redirector.redirect((short) 3, this, i);
                    }
                    return new Response4MainMore[i];
                }
            };
        }
    }

    /**
     * Leaves every field at its default: newslist and version null, ret 0 and timestamp 0.
     */
    public Response4MainMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    @Override
    public List<? extends IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, this);
        }
        List arrayList = new ArrayList();
        CollectionUtils.addAllArray(arrayList, this.newslist);
        return arrayList;
    }

    /**
     * Returns the stored array itself, so writes into it change this response.
     */
    public Item[] getNewslist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 3);
        if (redirector != null) {
            return (Item[]) redirector.redirect((short) 3, this);
        }
        return this.newslist;
    }

    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 1);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 1, this)).intValue();
        }
        return this.ret;
    }

    public long getTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 7);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 7, this)).longValue();
        }
        return this.timestamp;
    }

    public String getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.version;
    }

    /**
     * Stores the caller's array reference without copying it.
     */
    public void setNewslist(Item[] itemArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, itemArr);
            return;
        }
        this.newslist = itemArr;
    }

    public void setRet(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, i);
            return;
        }
        this.ret = i;
    }

    public void setTimestamp(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, j);
            return;
        }
        this.timestamp = j;
    }

    public void setVersion(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
            return;
        }
        this.version = str;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 9);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 9, this)).intValue();
        }
        // Zero declares that the parcelled form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, parcel, i);
            return;
        }
        parcel.writeInt(this.ret);
        // Writes the array length and then each element with its class name. A null array is
        // written as a marker that readParcelableArray turns back into null; flags 0 are passed to
        // the elements.
        parcel.writeParcelableArray(this.newslist, 0);
        parcel.writeString(this.version);
        parcel.writeLong(this.timestamp);
    }

    /**
     * Parcel counterpart of writeToParcel, reached through CREATOR. Fields must be read in exactly
     * the order they were written, or later values are read from the wrong position.
     */
    public Response4MainMore(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14818, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, parcel);
            return;
        }
        this.ret = parcel.readInt();
        // Item's class loader is passed so that Item entries in the array can be rebuilt. The cast
        // assumes the array read back holds Item elements, which are copied into an Item array.
        Parcelable[] parcelables = parcel.readParcelableArray(Item.class.getClassLoader());
        // A null array stays null; otherwise a Parcelable[3] becomes an Item[3] with the same
        // elements, and Arrays.copyOf throws ArrayStoreException if an element is not an Item.
        this.newslist = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, Item[].class);
        this.version = parcel.readString();
        this.timestamp = parcel.readLong();
    }
}
