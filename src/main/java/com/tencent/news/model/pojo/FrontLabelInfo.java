/*
 * Pairs a title with an array of ListItemLeftBottomLabel and moves them through Java serialization
 * or an Android Parcel. writeToParcel emits the title, then the typed array. The Parcel
 * constructor, reached through CREATOR.createFromParcel and parseParcel, reads them back in the
 * same order using the label type's own CREATOR. The static initializer, the constructors, the
 * methods and the creator's members all consult the patch redirector first and skip the local body
 * when one is returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class FrontLabelInfo implements Serializable, Parcelable {
    // Not final: the patch redirector may take over the static initializer.
    public static Parcelable.Creator<FrontLabelInfo> CREATOR;
    private static final long serialVersionUID = -5769883303626715695L;
    public ListItemLeftBottomLabel[] labelList;
    public String title;

    static {
        // When this redirect is taken, this block leaves CREATOR unassigned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35647, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(35646, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35646, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Goes through parseParcel, so a redirect on either index can intercept
                    // reading before the Parcel constructor runs.
                    return parseParcel(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35646, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    // Yields an array of the requested size with all elements null.
                    return newInfoArray(size);
                }

                public FrontLabelInfo parseParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35646, (short) 2);
                    if (redirector != null) {
                        return (FrontLabelInfo) redirector.redirect((short) 2, this, parcel);
                    }
                    return new FrontLabelInfo(parcel);
                }

                public FrontLabelInfo[] newInfoArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35646, (short) 3);
                    if (redirector != null) {
                        return (FrontLabelInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    return new FrontLabelInfo[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35647, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        // No file descriptors or other special objects are written, so the flag set is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35647, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel, flags);
            return;
        }
        // Order matters: the title string must come before the label array, because the Parcel
        // constructor reads them by position.
        parcel.writeString(this.title);
        // A null labelList is written as a length of -1, and createTypedArray turns that back into
        // null rather than an empty array; flags are passed through to each label's writeToParcel.
        parcel.writeTypedArray(this.labelList, flags);
    }

    public FrontLabelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35647, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    public FrontLabelInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35647, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel);
            return;
        }
        this.title = parcel.readString();
        // Relies on ListItemLeftBottomLabel.CREATOR to rebuild each non-null element; the array
        // length read here is the one written by writeTypedArray.
        this.labelList = parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR);
    }
}
