/*
 * Holds two display strings for a subscribed programme, a count to show and a heat index, and
 * supports copying, Java serialization and Android parcelling. The no-argument constructor starts
 * both fields as empty strings, the setters replace them, and the getters return them through
 * StringUtil.nullToEmpty. writeToParcel and the Parcel constructor move displayNum then hotIndex,
 * in that order. clone builds a fresh instance through the no-argument constructor and the setters
 * rather than Object.clone. Each method first asks PatchRedirectCenter for a redirector and, when
 * one is returned, hands the call over and skips its body.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 订阅节目订阅信息
 */
public class RssControlInfo implements Serializable, Parcelable, Cloneable {
    private static final long serialVersionUID = -3989012458451611091L;

    /**
     * Public as well as behind a setter, so code can change it without setDisplayNum. clone and
     * writeToParcel read whatever is stored here.
     */
    public String displayNum;           // 显示数量
    public String hotIndex;             // 热度指数

    public RssControlInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object)this);
            return;
        }
        // Empty strings rather than null, so a freshly built instance can be cloned and parcelled
        // without null fields.
        this.displayNum = "";
        this.hotIndex = "";
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 8);
        if (redirector != null) {
            return redirector.redirect((short) 8, (Object)this);
        }
        // Builds the copy by hand instead of calling super.clone. The result is a plain
        // RssControlInfo even when called on a subclass, and subclass fields are not copied.
        RssControlInfo info = new RssControlInfo();
        // new String gives the copy its own String object with the same characters. A null field,
        // stored through a setter, the public field or a parcel, makes this throw
        // NullPointerException.
        info.setDisplayNum(new String(this.displayNum));
        info.setHotIndex(new String(this.hotIndex));
        return info;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 7);
        if (redirector != null) {
            return ((Integer)redirector.redirect((short) 7, (Object)this)).intValue();
        }
        return 0;
    }

    public String getDisplayNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 3);
        if (redirector != null) {
            return (String)redirector.redirect((short) 3, (Object)this);
        }
        return StringUtil.nullToEmpty(this.displayNum);
    }

    public String getHotIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 5);
        if (redirector != null) {
            return (String)redirector.redirect((short) 5, (Object)this);
        }
        return StringUtil.nullToEmpty(this.hotIndex);
    }

    /**
     * Accepts null. getDisplayNum passes the value through nullToEmpty, but clone and
     * writeToParcel use the raw field.
     */
    public void setDisplayNum(String displayNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object)this, (Object)displayNum);
        } else {
            this.displayNum = displayNum;
        }
    }

    public void setHotIndex(String hotIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object)this, (Object)hotIndex);
        } else {
            this.hotIndex = hotIndex;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object)this, (Object)dest, (Object)flags);
            return;
        }
        // displayNum must come before hotIndex here and in RssControlInfo(Parcel), or the two
        // values swap after a round trip.
        dest.writeString(this.displayNum);
        dest.writeString(this.hotIndex);
    }

    public static final Parcelable.Creator<RssControlInfo> CREATOR;
    static {
        // If a redirector exists at class load, CREATOR is assigned null; otherwise the anonymous
        // Creator below is built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[0]);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RssControlInfo>() {
                 {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15303, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object)this);
                    }
                }

                @Override
                public RssControlInfo createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15303, (short) 5);
                    if (redirector != null) {
                        return (RssControlInfo)redirector.redirect((short) 5, (Object)this, (Object)source);
                    }
                    // Goes through createRssControlInfo, which calls RssControlInfo(Parcel), so
                    // either step can be redirected.
                    return createRssControlInfo(source);
                }

                @Override
                public RssControlInfo[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15303, (short) 4);
                    if (redirector != null) {
                        return (RssControlInfo[])redirector.redirect((short) 4, (Object)this, size);
                    }
                    // Returns an array of nulls of the requested length. A negative size throws
                    // NegativeArraySizeException.
                    return createRssControlInfoArray(size);
                }

                public RssControlInfo createRssControlInfo(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15303, (short) 2);
                    if (redirector != null) {
                        return (RssControlInfo)redirector.redirect((short) 2, (Object)this, (Object)source);
                    }
                    return new RssControlInfo(source);
                }

                public RssControlInfo[] createRssControlInfoArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15303, (short) 3);
                    if (redirector != null) {
                        return (RssControlInfo[])redirector.redirect((short) 3, (Object)this, size);
                    }
                    return new RssControlInfo[size];
                }
            };
        }
    }

    public RssControlInfo(Parcel source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15304, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object)this, (Object)source);
            return;
        }
        // These empty-string defaults are replaced straight away by readString, which yields null
        // wherever null was written. An unparcelled instance can therefore carry null fields that
        // make clone throw.
        this.displayNum = "";
        this.hotIndex = "";
        this.displayNum = source.readString();
        this.hotIndex = source.readString();
    }
}
