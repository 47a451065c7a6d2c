/*
 * Wraps a single Item and offers null-tolerant static helpers to reach it and its first
 * left-bottom label. safeGetLabel walks from the entry to the item to its label list and returns
 * element 0. getLabelType takes that label's type name, and isHotTraceLabel and
 * isLatestProgressLabel pass the name to ListItemLeftBottomLabel's checks of the same names. The
 * item is the only parcelled field. Every method defers to a patch redirector when one is
 * returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;

public class WeiboTraceEntry implements Serializable, Parcelable {
    public static Parcelable.Creator<WeiboTraceEntry> CREATOR;
    private static final long serialVersionUID = -3591763812898240407L;
    /**
     * Filled by setItem or by the Parcel constructor, and left null by the default constructor.
     */
    private Item item;

    static {
        // CREATOR is assigned only when no redirector is returned here.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11);
        } else {
            // createFromParcel goes through createEntry to new WeiboTraceEntry(parcel), and
            // newArray goes through newEntryArray to a null-filled array. Each hop checks its own
            // redirector.
            CREATOR = new Parcelable.Creator<WeiboTraceEntry>() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35946, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public WeiboTraceEntry createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35946, (short) 5);
                    return iPatchRedirector2 != null ? (WeiboTraceEntry) iPatchRedirector2.redirect((short) 5, (Object) this, (Object) parcel) : createEntry(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public WeiboTraceEntry[] newArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35946, (short) 4);
                    return iPatchRedirector2 != null ? (WeiboTraceEntry[]) iPatchRedirector2.redirect((short) 4, (Object) this, i) : newEntryArray(i);
                }

                public WeiboTraceEntry createEntry(Parcel parcel) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35946, (short) 2);
                    return iPatchRedirector2 != null ? (WeiboTraceEntry) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) parcel) : new WeiboTraceEntry(parcel);
                }

                public WeiboTraceEntry[] newEntryArray(int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(35946, (short) 3);
                    return iPatchRedirector2 != null ? (WeiboTraceEntry[]) iPatchRedirector2.redirect((short) 3, (Object) this, i) : new WeiboTraceEntry[i];
                }
            };
        }
    }

    /**
     * Returns null when the entry, its item or its label list is missing or empty, and that null
     * is what the two label checks then receive.
     */
    private static String getLabelType(WeiboTraceEntry weiboTraceEntry) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 10);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 10, (Object) weiboTraceEntry);
        }
        ListItemLeftBottomLabel safeGetLabel = safeGetLabel(weiboTraceEntry);
        if (safeGetLabel != null) {
            return safeGetLabel.getTypeName();
        }
        return null;
    }

    /**
     * Decides from the first label only. For example, labels [hot-trace, latest-progress] give the
     * hot-trace type name, so that label decides the result.
     */
    public static boolean isHotTraceLabel(WeiboTraceEntry weiboTraceEntry) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 9);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 9, (Object) weiboTraceEntry)).booleanValue() : ListItemLeftBottomLabel.isHotTraceLabel(getLabelType(weiboTraceEntry));
    }

    public static boolean isLatestProgressLabel(WeiboTraceEntry weiboTraceEntry) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 8);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 8, (Object) weiboTraceEntry)).booleanValue() : ListItemLeftBottomLabel.isLatestProgressLabel(getLabelType(weiboTraceEntry));
    }

    /**
     * Returns null for a null entry; otherwise it returns the item, which may itself be null.
     */
    public static Item safeGetItem(WeiboTraceEntry weiboTraceEntry) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 5);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 5, (Object) weiboTraceEntry);
        }
        if (weiboTraceEntry == null) {
            return null;
        }
        return weiboTraceEntry.item;
    }

    public static ListItemLeftBottomLabel safeGetLabel(WeiboTraceEntry weiboTraceEntry) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 7);
        if (iPatchRedirector != null) {
            return (ListItemLeftBottomLabel) iPatchRedirector.redirect((short) 7, (Object) weiboTraceEntry);
        }
        // Calls getLabelList twice, once for the emptiness test and once to take element 0, so
        // both calls should see the same array.
        if (weiboTraceEntry != null && weiboTraceEntry.item != null && !CollectionUtils.isEmptyArray(weiboTraceEntry.item.getLabelList())) {
            return weiboTraceEntry.item.getLabelList()[0];
        }
        return null;
    }

    /**
     * Its visibility is marked as being for tests. The stored item is replaced without copying.
     */
    @VisibleForTesting
    public void setItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) item);
        } else {
            this.item = item;
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 1);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 1, (Object) this)).intValue();
        }
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel, i);
        } else {
            // The entry's parcel form is just the item, so the Parcel constructor reads exactly
            // one parcelable back.
            parcel.writeParcelable(this.item, i);
        }
    }

    public WeiboTraceEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
        }
    }

    public WeiboTraceEntry(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35947, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) parcel);
        } else {
            // Uses Item's class loader to resolve the parcelled class, and a null item written
            // earlier comes back as null.
            this.item = (Item) parcel.readParcelable(Item.class.getClassLoader());
        }
    }
}
