/*
 * Holds a ret code and a NewsPickModule, passed by Android Parcel and also marked Serializable.
 * Instances are built only from a Parcel. The constructor reads ret and then the module, in the
 * order writeToParcel writes them, and CREATOR reaches that constructor through createFromParcel.
 * Unlike the other models, getNewsPickModule does no lazy creation and can return null. Every
 * method first checks for a redirector and hands the call over when one is found.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class VideoDetailRelateModule implements Serializable, Parcelable {
    public static final Parcelable.Creator<VideoDetailRelateModule> CREATOR;
    /**
     * Null when the writing side had no module, because readParcelable then returns null.
     */
    private NewsPickModule newsPickModule;
    /**
     * On a parcel read, this is set to -1 first and then replaced by the int read from the parcel.
     */
    private int ret;

    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35907, (short) 4);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 4, (Object) this)).intValue();
        }
        // Returns the stored code as is. When a redirector takes the Parcel constructor, the code
        // stays 0 rather than -1.
        return this.ret;
    }

    public NewsPickModule getNewsPickModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35907, (short) 5);
        if (redirector != null) {
            return (NewsPickModule) redirector.redirect((short) 5, (Object) this);
        }
        // There is no fallback object here, so callers must handle null.
        return this.newsPickModule;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35907, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) this)).intValue();
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35907, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dest, Integer.valueOf(flags));
            return;
        }
        // ret is written before the module, and the constructor reads in this order. Passing flags
        // on gives the nested Parcelable the same write flags.
        dest.writeInt(this.ret);
        dest.writeParcelable(this.newsPickModule, flags);
    }

    public VideoDetailRelateModule(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35907, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) in);
            return;
        }
        // This -1 never survives the constructor, because readInt replaces it on the next line.
        this.ret = -1;
        this.ret = in.readInt();
        // The module's class loader lets the nested Parcelable class be found when unparceling.
        this.newsPickModule = (NewsPickModule) in.readParcelable(NewsPickModule.class.getClassLoader());
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35907, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            // CREATOR stays null when a redirector is returned while the class loads.
            CREATOR = null;
        } else {
            // This is a raw Creator, so its Object-returning interface methods forward to the
            // typed createItem and createArray.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35906, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35906, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, (Object) this, (Object) source);
                    }
                    return createItem(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35906, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, (Object) this, size);
                    }
                    return createArray(size);
                }

                public VideoDetailRelateModule createItem(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35906, (short) 2);
                    if (redirector != null) {
                        return (VideoDetailRelateModule) redirector.redirect((short) 2, (Object) this, (Object) source);
                    }
                    // Instances built here always go through the Parcel constructor, so the read
                    // order there must match writeToParcel.
                    return new VideoDetailRelateModule(source);
                }

                public VideoDetailRelateModule[] createArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35906, (short) 3);
                    if (redirector != null) {
                        return (VideoDetailRelateModule[]) redirector.redirect((short) 3, (Object) this, size);
                    }
                    return new VideoDetailRelateModule[size];
                }
            };
        }
    }
}
