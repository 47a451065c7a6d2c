/*
 * Wraps a search query string as a list element that can be sent through an Android Parcel and
 * tracked for exposure reporting. The query and an optional ContextInfoHolder are written by
 * writeToParcel and read back by the Parcel constructor in that order. The set of already-exposed
 * keys lives only in memory. The exposure key and the full report map are both built from
 * getArticleType, getQueryString and getContextInfo, so changing any of these changes both
 * outputs. Each method first asks PatchRedirectCenter for a redirector under class id 36238 (36237
 * for the creator) and a method index; when one is returned, the call is handed to it and the
 * local body is skipped.
 */
package com.tencent.news.ui.search.resultpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.ExposureKt;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.IExposureJava;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SearchString implements Parcelable, IContextInfoProvider, IExposureJava
{
    public static final Parcelable.Creator<SearchString> CREATOR;
    /**
     * Raw query as given to the constructor or read from a Parcel; the key and report builders
     * read it through getQueryString rather than this field.
     */
    private String queryString;
    /**
     * May stay null until getContextInfo creates one lazily or setContextInfo assigns one;
     * writeToParcel writes it as it is, null included.
     */
    private ContextInfoHolder contextInfo;
    /**
     * Keys recorded by setHasExposed. They are not written to the Parcel, so an instance rebuilt
     * from a Parcel starts with an empty set.
     */
    @NonNull
    private Set<String> mHasExposed;

    static {
        // CREATOR is built only when no redirector is returned for index 15; otherwise the local
        // stays null and that value is assigned to CREATOR.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 15);
        Parcelable.Creator<SearchString> creator = null;
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15);
        } else {
            creator = new Parcelable.Creator() {

                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36237, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this);
                    }
                }

                // These two framework entry points forward to the typed helpers below, and each
                // has its own redirector index.
                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36237, (short) 4);
                    if (iPatchRedirector != null) {
                        return (Object[]) iPatchRedirector.redirect((short) 4, this, i);
                    }
                    return newSearchStringArray(i);
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36237, (short) 5);
                    if (iPatchRedirector != null) {
                        return iPatchRedirector.redirect((short) 5, this, parcel);
                    }
                    return parseParcel(parcel);
                }

                // Rebuilds an instance through the Parcel constructor, which reads the fields in
                // the order writeToParcel wrote them.
                public SearchString parseParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36237, (short) 2);
                    return iPatchRedirector != null ? (SearchString) iPatchRedirector.redirect((short) 2, this, parcel) : new SearchString(parcel);
                }

                public SearchString[] newSearchStringArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36237, (short) 3);
                    return iPatchRedirector != null ? (SearchString[]) iPatchRedirector.redirect((short) 3, this, i) : new SearchString[i];
                }
            };
        }
        CREATOR = creator;
    }

    /**
     * Fixed article type "205". It is the prefix of the exposure key and the articleType value in
     * the full report map.
     */
    public String getArticleType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 13);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 13, this) : "205";
    }

    public SearchString(@NonNull String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, str);
            return;
        }
        // Each constructor creates its own empty set, so exposure state is never shared between
        // instances.
        this.mHasExposed = new HashSet();
        this.queryString = str;
    }

    public SearchString(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, parcel);
            return;
        }
        this.mHasExposed = new HashSet();
        // The read order must mirror writeToParcel, string first and then the holder; if either
        // side changes order, the stream is misread.
        this.queryString = parcel.readString();
        // Uses ContextInfoHolder's class loader to resolve the nested Parcelable; a holder written
        // as null comes back as null.
        this.contextInfo = (ContextInfoHolder) parcel.readParcelable(ContextInfoHolder.class.getClassLoader());
    }

    public String getQueryString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, this) : StringUtil.emptyIfNull(this.queryString);
    }

    @Override
    @NonNull
    public ContextInfoHolder getContextInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 3);
        if (iPatchRedirector != null) {
            return (ContextInfoHolder) iPatchRedirector.redirect((short) 3, this);
        }
        // Creates the holder on first use and keeps it, so getExposureKey and getFullReportData
        // always receive a non-null holder and later calls return the same object.
        if (this.contextInfo == null) {
            this.contextInfo = new ContextInfoHolder();
        }
        return this.contextInfo;
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfoHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, contextInfoHolder);
        } else {
            // Accepts null; the next getContextInfo call then replaces it with a fresh holder.
            this.contextInfo = contextInfoHolder;
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 7);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 7, this);
        }
        // The parcel holds no special objects such as file descriptors, so the content flag mask
        // is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, parcel, i);
            return;
        }
        // This field order defines the format that the Parcel constructor reads back.
        parcel.writeString(this.queryString);
        parcel.writeParcelable(this.contextInfo, i);
    }

    @Override
    public boolean hasExposed(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 8);
        // An exact string lookup in mHasExposed: a key counts as exposed only after setHasExposed
        // has stored it on this same instance.
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 8, this, str) : this.mHasExposed.contains(str);
    }

    @Override
    public void setHasExposed(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, str);
        } else {
            // Adding a key that is already present leaves the set unchanged.
            this.mHasExposed.add(str);
        }
    }

    @Override
    public String getExposureKey() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 10);
        // Joins article type, query and the holder's key with no separator; for query "abc" the
        // key starts "205abc" and ends with ContextInfoHolder.getExposureKey of the lazily created
        // holder.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 10, this) : getArticleType() + getQueryString() + ContextInfoHolder.getExposureKey(getContextInfo());
    }

    @Override
    @Nullable
    public Map<String, String> getBaseReportData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 11);
        if (iPatchRedirector != null) {
            return (Map) iPatchRedirector.redirect((short) 11, this);
        }
        // Adds only the constant cell_id entry; getFullReportData merges this map right after the
        // holder's base data.
        return new StringMapBuilder().putIfKeyNotEmpty("cell_id", "media_hint_cell").getMap();
    }

    @Override
    @Nullable
    public Map<String, String> getFullReportData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36238, (short) 12);
        // Merges the holder's base data, this object's base data, a newsID of "SEARCH" plus the
        // query's hashCode, the query as title and the article type. For query "a" the hashCode is
        // 97, so newsID is "SEARCH97"; a negative hash gives ids such as "SEARCH-123".
        return iPatchRedirector != null ? (Map) iPatchRedirector.redirect((short) 12, this) : new StringMapBuilder().putAllNotEmpty(getContextInfo().getBaseReportData()).putAllNotEmpty(getBaseReportData()).putIfKeyNotEmpty("newsID", "SEARCH" + getQueryString().hashCode()).putIfKeyNotEmpty("title", getQueryString()).putIfKeyNotEmpty("articleType", getArticleType()).getMap();
    }

    @Override
    public Map getAutoReportData() {
        // This method and triggerOnce pass this instance to ExposureKt helpers and, unlike the
        // rest of the class, do no redirector check.
        return ExposureKt.getExtraMap(this);
    }

    @Override
    public void triggerOnce(String str, Function0<Unit> action) {
        ExposureKt.exposeOnce(this, str, action);
    }
}
