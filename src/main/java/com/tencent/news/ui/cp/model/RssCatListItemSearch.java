/*
 * Carries two public strings, flag and token, through an Android Parcel. writeToParcel and the
 * Parcel constructor handle flag first and token second, and CREATOR wraps the Parcel constructor
 * for Android's unparcelling. Unlike its neighbouring model classes, it implements Parcelable but
 * not Serializable. Each method first asks PatchRedirectCenter for a redirector and, if one is
 * returned, hands the call to it instead of running its body.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class RssCatListItemSearch implements Parcelable {
    /**
     * Public, so callers can assign it directly, bypassing getFlag. The raw value is what gets
     * parcelled.
     */
    public String flag;
    public String token;

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36186, (short) 5);
        if (redirector != null) {
            return ((Integer)redirector.redirect((short) 5, (Object)this)).intValue();
        }
        return 0;
    }

    public String getFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36186, (short) 3);
        if (redirector != null) {
            return (String)redirector.redirect((short) 3, (Object)this);
        }
        // flag goes through StringUtil.zeroIfEmpty, whereas getToken uses StringUtil.nullToEmpty.
        // Callers get each helper's result, not the raw field, so keep that distinction when
        // editing either getter.
        return StringUtil.zeroIfEmpty(this.flag);
    }

    public String getToken() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36186, (short) 4);
        if (redirector != null) {
            return (String)redirector.redirect((short) 4, (Object)this);
        }
        return StringUtil.nullToEmpty(this.token);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36186, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object)this, (Object)dest, (Object)flags);
            return;
        }
        // flag must stay before token here and in RssCatListItemSearch(Parcel). Swapping only one
        // side exchanges the values after a round trip, e.g. flag "a" and token "b" come back as
        // flag "b" and token "a".
        dest.writeString(this.flag);
        dest.writeString(this.token);
    }

    /**
     * Both fields stay null until assigned directly or read from a parcel.
     */
    public RssCatListItemSearch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36186, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object)this);
        }
    }

    public static final Parcelable.Creator<RssCatListItemSearch> CREATOR;
    static {
        // If a redirector exists at class load, CREATOR is assigned null and the anonymous Creator
        // below is never built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36186, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[0]);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RssCatListItemSearch>() {
                 {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36185, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object)this);
                    }
                }

                @Override
                public RssCatListItemSearch createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36185, (short) 5);
                    if (redirector != null) {
                        return (RssCatListItemSearch)redirector.redirect((short) 5, (Object)this, (Object)source);
                    }
                    // Delegates to createRssCatListItemSearch, which calls the Parcel constructor,
                    // so each step can be redirected separately.
                    return createRssCatListItemSearch(source);
                }

                @Override
                public RssCatListItemSearch[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36185, (short) 4);
                    if (redirector != null) {
                        return (RssCatListItemSearch[])redirector.redirect((short) 4, (Object)this, size);
                    }
                    // Allocates through createRssCatListItemSearchArray. Elements start null, and
                    // a negative size throws NegativeArraySizeException.
                    return createRssCatListItemSearchArray(size);
                }

                public RssCatListItemSearch createRssCatListItemSearch(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36185, (short) 2);
                    if (redirector != null) {
                        return (RssCatListItemSearch)redirector.redirect((short) 2, (Object)this, (Object)source);
                    }
                    return new RssCatListItemSearch(source);
                }

                public RssCatListItemSearch[] createRssCatListItemSearchArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36185, (short) 3);
                    if (redirector != null) {
                        return (RssCatListItemSearch[])redirector.redirect((short) 3, (Object)this, size);
                    }
                    return new RssCatListItemSearch[size];
                }
            };
        }
    }

    public RssCatListItemSearch(Parcel source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36186, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object)this, (Object)source);
            return;
        }
        // Reads in the same order writeToParcel wrote, and readString yields null where null was
        // written.
        this.flag = source.readString();
        this.token = source.readString();
    }
}
