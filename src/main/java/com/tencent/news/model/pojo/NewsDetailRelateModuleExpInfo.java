/*
 * Holds a type code, a channel name, a count and a list of Item, and carries them between
 * components either by Java serialization or as an Android Parcel. writeToParcel and the Parcel
 * constructor form a matched pair, and the CREATOR reaches that constructor through
 * createFromParcel and readFromParcel. Every constructor and method first asks PatchRedirectCenter
 * for a redirector. When one is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailRelateModuleExpInfo implements Serializable, Parcelable {
    public static final Parcelable.Creator<NewsDetailRelateModuleExpInfo> CREATOR;
    /**
     * Changing this value makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6763878920070005331L;
    public String exp_back_channel_name;
    public List<Item> exp_back_hot_list;
    public int exp_back_num;
    /**
     * isTypeValid accepts only 1 to 4. The int default of 0 is also what safeGetType reports for a
     * null object, so neither counts as valid.
     */
    public int exp_back_type;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35756, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            CREATOR = null;
        } else {
            // createFromParcel and newArray forward to readFromParcel and newTypedArray, which
            // build the concrete NewsDetailRelateModuleExpInfo type and array. Each of the four
            // checks its own redirector before doing so.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35755, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35755, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return readFromParcel(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35755, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return newTypedArray(size);
                }

                public NewsDetailRelateModuleExpInfo readFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35755, (short) 2);
                    if (redirector != null) {
                        return (NewsDetailRelateModuleExpInfo) redirector.redirect((short) 2, this, parcel);
                    }
                    return new NewsDetailRelateModuleExpInfo(parcel);
                }

                public NewsDetailRelateModuleExpInfo[] newTypedArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35755, (short) 3);
                    if (redirector != null) {
                        return (NewsDetailRelateModuleExpInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    return new NewsDetailRelateModuleExpInfo[size];
                }
            };
        }
    }

    /**
     * Without a redirector the fields keep their Java defaults: a null name and list, and zero for
     * both ints.
     */
    public NewsDetailRelateModuleExpInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35756, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static so callers can pass a possibly null object without checking it first. A null argument
     * yields 0, and an instance yields its raw exp_back_type.
     */
    public static int safeGetType(NewsDetailRelateModuleExpInfo newsDetailRelateModuleExpInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35756, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, newsDetailRelateModuleExpInfo);
        }
        return newsDetailRelateModuleExpInfo != null ? newsDetailRelateModuleExpInfo.exp_back_type : 0;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35756, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return 0;
    }

    /**
     * Builds a new list on each call, so callers may change it without touching exp_back_hot_list.
     * A null hot list gives an empty result. Null items and items whose getTitle() is null are
     * skipped, so three items with one null title give two strings, in list order.
     */
    public List<String> getTitles() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35756, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        List<String> arrayList = new ArrayList<>();
        List<Item> list = this.exp_back_hot_list;
        if (list != null) {
            for (Item item : list) {
                if (item != null && item.getTitle() != null) {
                    arrayList.add(item.getTitle());
                }
            }
        }
        return arrayList;
    }

    public boolean isTypeValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35756, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Inclusive range check: a type of 0 or 5 gives false, while 1 and 4 give true.
        return this.exp_back_type > 0 && this.exp_back_type <= 4;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35756, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, parcel, flags);
            return;
        }
        // Writes type, channel name, count, then list. The Parcel constructor reads in exactly
        // this order, so reordering or adding a field on one side only shifts every later read.
        parcel.writeInt(this.exp_back_type);
        parcel.writeString(this.exp_back_channel_name);
        parcel.writeInt(this.exp_back_num);
        // writeTypedList records a null list as a length of -1, and createTypedArrayList turns
        // that back into null, so a null hot list stays null after a round trip.
        parcel.writeTypedList(this.exp_back_hot_list);
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * exp_back_hot_list.
     */
    public NewsDetailRelateModuleExpInfo(int exp_back_type, String exp_back_channel_name, int exp_back_num,
            List<Item> exp_back_hot_list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35756, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(exp_back_type), exp_back_channel_name,
                    Integer.valueOf(exp_back_num), exp_back_hot_list);
            return;
        }
        this.exp_back_type = exp_back_type;
        this.exp_back_channel_name = exp_back_channel_name;
        this.exp_back_num = exp_back_num;
        this.exp_back_hot_list = exp_back_hot_list;
    }

    public NewsDetailRelateModuleExpInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35756, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, parcel);
            return;
        }
        // Must mirror the write order in writeToParcel: int, String, int, typed list.
        this.exp_back_type = parcel.readInt();
        this.exp_back_channel_name = parcel.readString();
        this.exp_back_num = parcel.readInt();
        // Item.CREATOR builds each element, so Item must be Parcelable for this read to match the
        // writeTypedList call.
        this.exp_back_hot_list = parcel.createTypedArrayList(Item.CREATOR);
    }
}
