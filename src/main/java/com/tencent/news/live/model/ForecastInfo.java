/*
 * Holds a single integer count and moves it through an Android Parcel as one int. Every method,
 * constructor and the static initialiser first asks PatchRedirectCenter for a redirector under
 * class id 35518 (the nested creator uses 35517), each with its own short index. When a redirector
 * comes back, the call is handed to it and the local body is skipped; otherwise the plain body
 * runs. writeToParcel and the Parcel constructor must stay in step, and both handle exactly one
 * int.
 */
package com.tencent.news.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.JsonCache.JsonCacheObject;

/**
 * 预告详情实体类
 */
public class ForecastInfo extends JsonCacheObject implements Parcelable {

    /**
     * Pins the serialized form's version, so objects serialized earlier still deserialize as long
     * as this value is unchanged.
     */
    private static final long serialVersionUID = -7149054194494101742L;
    /**
     * The only state this class carries; it is 0 until it is set or read from a parcel.
     */
    private int num;


    public int getNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35518, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, (Object) this);
        }
        return num;
    }

    public void setNum(int num) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35518, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, num);
            return;
        }
        this.num = num;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35518, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, (Object) this);
        }
        // No file descriptors are part of the contents, so the flag mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35518, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) dest, flags);
            return;
        }
        // Writes only num, in the same position where the Parcel constructor reads it back with
        // readInt.
        dest.writeInt(this.num);
    }

    public ForecastInfo() {
        // The redirected path does not return early, but the body is empty, so both paths leave
        // num at 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35518, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
        }
    }

    public ForecastInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35518, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) in);
            return;
        }
        // Consumes exactly one int, matching what writeToParcel wrote, so the parcel's read
        // position stays aligned for whatever follows.
        this.num = in.readInt();
    }

    public static final Parcelable.Creator<ForecastInfo> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35518, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            // the patch takes over static initialisation, so no creator is built here
            CREATOR = null;
        } else {
            // Parcel reads ForecastInfo through this creator; createFromParcel and newArray pass
            // through the typed helpers below, and each helper can be redirected on its own.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35517, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35517, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, (Object) this, (Object) source);
                    }
                    return createForecastInfo(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35517, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, (Object) this, size);
                    }
                    return newForecastInfoArray(size);
                }

                public ForecastInfo createForecastInfo(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35517, (short) 2);
                    if (redirector != null) {
                        return (ForecastInfo) redirector.redirect((short) 2, (Object) this, (Object) source);
                    }
                    // Hands off to the Parcel constructor, which consumes one int from source.
                    return new ForecastInfo(source);
                }

                public ForecastInfo[] newForecastInfoArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35517, (short) 3);
                    if (redirector != null) {
                        return (ForecastInfo[]) redirector.redirect((short) 3, (Object) this, size);
                    }
                    return new ForecastInfo[size];
                }
            };
        }
    }
}
