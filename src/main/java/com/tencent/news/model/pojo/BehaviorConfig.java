/*
 * Carries two integer settings, listTitle and listImage, that can pass between Android components
 * in a Parcel or be stored through Java serialization. writeToParcel and the Parcel constructor
 * must agree on field order. CREATOR, built in the static initializer, is how the platform
 * rebuilds instances from a Parcel.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * Java serialization needs no constructor here, but parceling goes only through the Parcel
 * constructor below.
 */
public class BehaviorConfig implements Serializable, Parcelable {
    public static final Parcelable.Creator<BehaviorConfig> CREATOR;

    static {
        // A registered hotfix patch takes over the initializer when present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35575, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            // CREATOR is final, so both branches must assign it; when a patch handles the
            // initializer, CREATOR stays null.
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<BehaviorConfig>() {
                {
                    // The anonymous creator has its own patch class id, 35574, separate from the
                    // 35575 used by the outer class.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35574, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public BehaviorConfig createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35574, (short) 2);
                    if (redirector != null) {
                        return (BehaviorConfig) redirector.redirect((short) 2, this, in);
                    }
                    return new BehaviorConfig(in);
                }

                @Override
                public BehaviorConfig[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35574, (short) 3);
                    if (redirector != null) {
                        return (BehaviorConfig[]) redirector.redirect((short) 3, this, size);
                    }
                    return new BehaviorConfig[size];
                }
            };
        }
    }

    public int listImage;
    public int listTitle;

    /**
     * Reads listTitle and then listImage, the same order in which writeToParcel writes them.
     */
    public BehaviorConfig(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35575, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, in);
            return;
        }
        this.listTitle = in.readInt();
        this.listImage = in.readInt();
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35575, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35575, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dest, flags);
            return;
        }
        // Order must match the Parcel constructor: with listTitle 1 and listImage 0 the parcel
        // holds 1 then 0, and swapping either side would read them into the wrong fields.
        dest.writeInt(this.listTitle);
        dest.writeInt(this.listImage);
    }
}
