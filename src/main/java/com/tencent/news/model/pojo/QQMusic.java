/*
 * Describes a song: album picture, two URLs, and one pipe-separated data string from which the
 * song id, name, singer and time are taken by position. getDatas splits data once and keeps the
 * pieces in the transient datas field, which the four position getters share. The class crosses
 * both Java serialization and Android Parcels. Only data, albumpic, murl and webPlayUrl are
 * carried, so datas is rebuilt from data on first use afterwards. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, uses its result instead of the
 * local body.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * QQ音乐数据结构
 */
public class QQMusic implements Parcelable, Serializable {
    private static final long serialVersionUID = 9129596681563811186L;
    /**
     * Pipe-separated record. The getters read piece 0 as the id, 1 as the name and 3 as the
     * singer. getSongTime multiplies piece 7 by 1000 before formatting it.
     */
    public String data;
    /**
     * Holds data split on '|'. Being transient, it is not serialized, and writeToParcel does not
     * write it either; getDatas refills it from data.
     */
    public transient String[] datas;

    public String albumpic;
    public String murl;
    public String webPlayUrl;

    public QQMusic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    private String[] getDatas() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 9);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 9, this);
        }
        String[] cached = this.datas;
        // Once a non-empty split is cached, later changes to data are not seen until datas is set
        // back to null.
        if (cached != null && cached.length > 0) {
            return cached;
        }
        if (!StringUtil.isEmpty(this.data)) {
            // The pipe is escaped because split takes a regex, where a bare '|' would match the
            // empty string between every character. Trailing empty pieces are dropped, so
            // "1|Song||Singer||" gives the four parts 1, Song, empty, Singer.
            this.datas = this.data.split("\\|");
            String[] parts = this.datas;
            // A data made only of pipes, such as "||", splits to an empty array and falls through
            // to the null result.
            if (parts != null && parts.length > 0) {
                return parts;
            }
        }
        // Nothing is cached for an empty or all-pipe data, so the split is attempted again on
        // every call.
        this.datas = null;
        return null;
    }

    public String getAlbumpic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.nullToEmpty(this.albumpic);
    }

    public String getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(this.data);
    }

    public String getMurl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.nullToEmpty(this.murl);
    }

    public String getSingerName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Needs at least four pieces even though only index 3 is read. With "1|Song|x|Singer" this
        // returns "Singer".
        String[] datas = getDatas();
        return StringUtil.nullToEmpty((datas == null || datas.length < 4) ? "" : datas[3]);
    }

    public String getSongId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        String[] datas = getDatas();
        // Also requires four pieces, so "1|Song" yields "" for the id even though index 0 exists.
        return StringUtil.nullToEmpty((datas == null || datas.length < 4) ? "" : datas[0]);
    }

    public String getSongName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        String[] datas = getDatas();
        // Only two pieces are needed here, so "1|Song" gives "Song".
        return StringUtil.nullToEmpty((datas == null || datas.length < 2) ? "" : datas[1]);
    }

    public String getSongTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        String[] datas = getDatas();
        // Needs eight pieces. Piece 7 is parsed with 0 passed as parseIntOr's default, then
        // multiplied by 1000 before formatDuration, so "215" passes 215000. The product is int
        // arithmetic, so a piece above 2147483 wraps around.
        return StringUtil.nullToEmpty((datas == null || datas.length < 8) ? "" : StringUtil.formatDuration(StringUtil.parseIntOr(datas[7], 0) * 1000));
    }

    public String getWebPlayUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return StringUtil.nullToEmpty(this.webPlayUrl);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
            return;
        }
        // data, albumpic, murl and webPlayUrl cross a parcel. The write order must
        // match the read order in the parcel constructor.
        parcel.writeString(this.data);
        parcel.writeString(this.albumpic);
        parcel.writeString(this.murl);
        parcel.writeString(this.webPlayUrl);
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them. datas stays null until
     * getDatas rebuilds it from data.
     */
    public QQMusic(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        this.data = parcel.readString();
        this.albumpic = parcel.readString();
        this.murl = parcel.readString();
        this.webPlayUrl = parcel.readString();
    }

    /**
     * The Android framework looks up this Parcelable.Creator by name to rebuild QQMusic objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<QQMusic> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35811, (short) 14);
        if (redirector != null) {
            // When the static initializer is redirected, CREATOR is left null and no local creator
            // is built.
            redirector.redirect((short) 14);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35810, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35810, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return parseParcel(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35810, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return newTypedArray(i);
                }

                public QQMusic[] newTypedArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35810, (short) 3);
                    if (redirector != null) {
                        return (QQMusic[]) redirector.redirect((short) 3, this, i);
                    }
                    return new QQMusic[i];
                }

                public QQMusic parseParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35810, (short) 2);
                    if (redirector != null) {
                        return (QQMusic) redirector.redirect((short) 2, this, parcel);
                    }
                    return new QQMusic(parcel);
                }
            };
        }
    }
}
