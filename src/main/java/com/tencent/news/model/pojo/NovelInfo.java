/*
 * Carries a novel's book, author, category and chapter identifiers plus display text, and can be
 * passed by Parcel or by Java serialization. Through IExposureJava, it builds report maps from
 * book_id and category_id. A lazily created string set records which exposure keys are marked,
 * backing hasExposed and setHasExposed. writeToParcel and the parcel constructor must keep the
 * same field order. Methods hand the call to a PatchRedirectCenter redirector when one is
 * returned, except triggerOnce, which always goes straight to ExposureKt.exposeOnce.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.StringMapBuilder;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NovelInfo implements Serializable, Parcelable, IExposureJava {
    /**
     * Null when the static block finds a redirector; otherwise it is an anonymous creator with its
     * own redirect key, which builds instances through the parcel constructor.
     */
    public static final Parcelable.Creator<NovelInfo> CREATOR;
    private static final long serialVersionUID = 3121573324018863035L;
    public String author;
    public String author_id;
    public String book_id;
    public int category_id;
    public String category_name;
    public String cover;
    public String first_chapter_id;
    public String intro;
    /**
     * Not written to the parcel, so an instance rebuilt from a parcel starts with no exposure
     * marks. As a non-transient field, it is included in Java serialization.
     */
    private Set<String> mExposureSet;
    public int status;
    public String title;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35774, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35774, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return create(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35774, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return newTypedArray(i);
                }

                public NovelInfo create(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35774, (short) 2);
                    if (redirector != null) {
                        return (NovelInfo) redirector.redirect((short) 2, this, parcel);
                    }
                    return new NovelInfo(parcel);
                }

                public NovelInfo[] newTypedArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35774, (short) 3);
                    if (redirector != null) {
                        return (NovelInfo[]) redirector.redirect((short) 3, this, i);
                    }
                    return new NovelInfo[i];
                }
            };
        }
    }

    @Override
    public void triggerOnce(String str, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        ExposureKt.exposeOnce(this, str, action);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return 0;
    }

    public NovelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            // title starts as an empty string, while every other reference field starts null.
            this.title = "";
        }
    }

    public NovelInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        this.title = "";
        // readString returns null when null was written, so title can be null after unparceling
        // despite the default just above.
        this.title = parcel.readString();
        this.cover = parcel.readString();
        this.intro = parcel.readString();
        this.author = parcel.readString();
        // The two ints sit between strings; this sequence must mirror writeToParcel exactly, or
        // every later field is read from the wrong position.
        this.category_id = parcel.readInt();
        this.category_name = parcel.readString();
        this.status = parcel.readInt();
        this.book_id = parcel.readString();
        this.author_id = parcel.readString();
        this.first_chapter_id = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, Integer.valueOf(i));
            return;
        }
        parcel.writeString(this.title);
        parcel.writeString(this.cover);
        parcel.writeString(this.intro);
        parcel.writeString(this.author);
        parcel.writeInt(this.category_id);
        parcel.writeString(this.category_name);
        parcel.writeInt(this.status);
        parcel.writeString(this.book_id);
        parcel.writeString(this.author_id);
        parcel.writeString(this.first_chapter_id);
    }

    @Override
    @Nullable
    public Map<String, String> getBaseReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 6);
        // category_id is always turned into a string, so an unset id is sent as "0"; book_id goes
        // in unchanged and may be null.
        return redirector != null ? (Map) redirector.redirect((short) 6, this) : new StringMapBuilder().putIfKeyNotEmpty("novelid", this.book_id).putIfKeyNotEmpty("novelType", String.valueOf(this.category_id)).getMap();
    }

    @Override
    @Nullable
    public Map<String, String> getFullReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 7);
        // Full report data is the same content as the base data, built again on each call.
        return redirector != null ? (Map) redirector.redirect((short) 7, this) : getBaseReportData();
    }

    @Override
    @Nullable
    public Map<String, Object> getAutoReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 8);
        // Uses different key names than the base map and keeps category_id as an int rather than a
        // string.
        return redirector != null ? (Map) redirector.redirect((short) 8, this) : new MapBuilder().put("novel_id", this.book_id).put("novel_cid", this.category_id).getParams();
    }

    private Set<String> getExposedSet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 11);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 11, this);
        }
        // Created on first use by either hasExposed or setHasExposed; adding a key that is already
        // present leaves the set unchanged.
        if (this.mExposureSet == null) {
            this.mExposureSet = new HashSet();
        }
        return this.mExposureSet;
    }

    @Override
    public String getExposureKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 5);
        // The exposure key is the raw book_id, so it may be null.
        return redirector != null ? (String) redirector.redirect((short) 5, this) : this.book_id;
    }

    @Override
    public boolean hasExposed(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 9);
        return redirector != null ? ((Boolean) redirector.redirect((short) 9, this, str)).booleanValue() : getExposedSet().contains(str);
    }

    @Override
    public void setHasExposed(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35775, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
        } else {
            getExposedSet().add(str);
        }
    }
}
