/*
 * Models a pick module: a shown flag, a picked flag, a count and a list of GuestInfo users. It can
 * be passed by Parcel or by Java serialization. equals compares the two flags and the count
 * directly, and compares the user lists position by position by user id. The parcel constructor
 * must read fields in exactly the order writeToParcel writes them. Every method, and the static
 * initializer, first checks PatchRedirectCenter and hands the call to the redirector when one is
 * returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsPickModule implements Serializable, Parcelable {
    /**
     * Set in the static block; it stays null when a redirector exists for that block.
     */
    public static final Parcelable.Creator<NewsPickModule> CREATOR;
    private boolean hasPicked;
    private boolean isShow;
    private long pickUserCount;
    private List<GuestInfo> pickUserList;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
            CREATOR = null;
        } else {
            // The anonymous creator uses its own redirect key. createFromParcel and newArray
            // forward to create and newTypedArray, which build one instance from the parcel or an
            // array of the given length.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35772, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35772, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return create(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35772, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return newTypedArray(i);
                }

                public NewsPickModule create(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35772, (short) 2);
                    if (redirector != null) {
                        return (NewsPickModule) redirector.redirect((short) 2, this, parcel);
                    }
                    return new NewsPickModule(parcel);
                }

                public NewsPickModule[] newTypedArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35772, (short) 3);
                    if (redirector != null) {
                        return (NewsPickModule[]) redirector.redirect((short) 3, this, i);
                    }
                    return new NewsPickModule[i];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Returns 0, so the parcel is declared to hold no special contents such as file
        // descriptors.
        return 0;
    }

    public NewsPickModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public boolean isShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 5);
        return redirector != null ? ((Boolean) redirector.redirect((short) 5, this)).booleanValue() : this.isShow;
    }

    public void setShow(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Boolean.valueOf(z));
        } else {
            this.isShow = z;
        }
    }

    public List<GuestInfo> getPickUserList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this);
        }
        List<GuestInfo> list = this.pickUserList;
        // A null list gives a new empty list that is not kept in the field, so edits to it do not
        // reach this object.
        return list == null ? new ArrayList() : list;
    }

    public void setPickUserList(List<GuestInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, list);
        } else {
            this.pickUserList = list;
        }
    }

    public long getPickUserCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 9);
        return redirector != null ? ((Long) redirector.redirect((short) 9, this)).longValue() : this.pickUserCount;
    }

    public void setPickUserCount(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Long.valueOf(j));
        } else {
            this.pickUserCount = j;
        }
    }

    public boolean isHasPicked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 11);
        return redirector != null ? ((Boolean) redirector.redirect((short) 11, this)).booleanValue() : this.hasPicked;
    }

    public void setHasPicked(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, Boolean.valueOf(z));
        } else {
            this.hasPicked = z;
        }
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // The list is printed through its own toString, so an unset list shows as null.
        return "NewsPickModule{isShow=" + this.isShow + ", pickUserList=" + this.pickUserList + ", pickUserCount=" + this.pickUserCount + ", hasPicked=" + this.hasPicked + '}';
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 14);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 14, this, obj)).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof NewsPickModule)) {
            return false;
        }
        NewsPickModule newsPickModule = (NewsPickModule) obj;
        // All four values must match; the lists go through isPickUserGroupSame, which compares
        // users by id rather than by GuestInfo.equals.
        if (!(this.isShow == newsPickModule.isShow && this.hasPicked == newsPickModule.hasPicked && this.pickUserCount == newsPickModule.pickUserCount && isPickUserGroupSame(this.pickUserList, newsPickModule.pickUserList))) {
            return false;
        }
        return true;
    }

    private boolean isPickUserGroupSame(List<GuestInfo> list, List<GuestInfo> list2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 15);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 15, this, list, list2)).booleanValue();
        }
        // The same reference, including both lists being null, counts as equal.
        if (list == list2) {
            return true;
        }
        // A null list counts as size 0, so null and an empty list compare equal: null versus []
        // gives 0 == 0, and the check below returns true.
        int size = list != null ? list.size() : 0;
        int size2 = list2 != null ? list2.size() : 0;
        if (size != size2) {
            return false;
        }
        if (size2 == 0) {
            return true;
        }
        // Reached only when both lists are non-null and of equal length. Order matters: [A, B]
        // against [B, A] fails at index 0 even though the same users appear.
        for (int i = 0; i < size2; i++) {
            if (!checkIfSameUser(list.get(i), list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean checkIfSameUser(GuestInfo guestInfo, GuestInfo guestInfo2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 16);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 16, this, guestInfo, guestInfo2)).booleanValue();
        }
        // A null entry on either side never matches, so two lists that each hold one null entry
        // are unequal.
        if (guestInfo == null || guestInfo2 == null) {
            return false;
        }
        return StringUtil.isEqualNonEmpty(guestInfo.getUserInfoId(), guestInfo2.getUserInfoId());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, Integer.valueOf(i));
            return;
        }
        // Booleans are written as single bytes, 1 for true and 0 for false; the parcel constructor
        // reads any non-zero byte as true.
        parcel.writeByte(this.isShow ? (byte) 1 : 0);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, so a null list stays null across the round trip.
        parcel.writeTypedList(this.pickUserList);
        parcel.writeLong(this.pickUserCount);
        parcel.writeByte(this.hasPicked ? (byte) 1 : 0);
    }

    /**
     * Reads in the write order: show byte, user list, count, picked byte. Changing one side
     * without the other shifts every later field.
     */
    public NewsPickModule(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35773, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        boolean z = true;
        this.isShow = parcel.readByte() != 0;
        this.pickUserList = parcel.createTypedArrayList(GuestInfo.CREATOR);
        this.pickUserCount = parcel.readLong();
        // z is always true here, so this amounts to readByte() != 0, as for isShow.
        this.hasPicked = parcel.readByte() == 0 ? false : z;
    }
}
