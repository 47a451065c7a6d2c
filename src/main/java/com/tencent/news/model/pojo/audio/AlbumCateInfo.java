/*
 * An album category with an id, a name and a value that can travel both by Java serialization and
 * as an Android Parcel. writeToParcel and the Parcel constructor must keep the same order of the
 * three strings, because Parcel reads are positional. Each method, and the static setup of
 * CREATOR, first hands off to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.model.pojo.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class AlbumCateInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = -6745911057592102051L;
    public String cate_id;
    public String cate_name;
    public String cate_value;

    public static final Creator<AlbumCateInfo> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35957, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            // When a redirector handles class setup, CREATOR stays null; the final field still has
            // to be assigned on this branch for the class to compile.
            CREATOR = null;
        } else {
            CREATOR = new Creator() {
                {
                    // The anonymous Creator uses its own class id, 35956, separate from the 35957
                    // used by the outer class.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35956, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                public AlbumCateInfo createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35956, (short) 2);
                    if (redirector != null) {
                        return (AlbumCateInfo) redirector.redirect((short) 2, this, in);
                    }
                    return new AlbumCateInfo(in);
                }
                public AlbumCateInfo[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35956, (short) 3);
                    if (redirector != null) {
                        return (AlbumCateInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of the given size whose slots all start as null.
                    return new AlbumCateInfo[size];
                }
            };
        }
    }

    public AlbumCateInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35957, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, in);
            return;
        }
        // Reads the id, then the name, then the value, the same order in which writeToParcel
        // writes them; swapping the order on either side would put values in the wrong fields.
        cate_id = in.readString();
        cate_name = in.readString();
        cate_value = in.readString();
    }

    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35957, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Zero tells Parcelable that this parcel carries no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35957, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dest, flags);
            return;
        }
        dest.writeString(cate_id);
        dest.writeString(cate_name);
        dest.writeString(cate_value);
    }
}
