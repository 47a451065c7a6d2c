/*
 * Holds a search word with a tag and a slot position for exposure tracking and report building. It
 * is Serializable rather than Parcelable, so the whole object goes through Java serialization,
 * including its exposed-key set. getTitle joins the query and the tag, and that title feeds both
 * the exposure key (together with the position and the context holder's key) and the report map.
 * Each method first checks PatchRedirectCenter under class id 36239 and hands the call over when a
 * redirector is returned.
 */
package com.tencent.news.ui.search.resultpage.model;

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

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SearchStringWithIcon implements Serializable, IContextInfoProvider, IExposureJava {
    /**
     * Fixed so that serialized instances stay readable after compatible field changes; changing it
     * makes data serialized earlier fail to load.
     */
    private static final long serialVersionUID = -7198903299026563554L;
    private ContextInfoHolder contextInfo;
    /**
     * Not transient, so the exposed keys are serialized with the object; the set is created only
     * in the no-arg constructor.
     */
    private Set<String> mHasExposed;
    /**
     * Defaults to 0 and is part of the exposure key, so the same word at two positions yields two
     * distinct keys.
     */
    private int position;
    private String queryString;
    private String tag;

    public String getQueryString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 2);
        // Returns the field unchanged, possibly null, while getFullReportData passes it through
        // StringUtil.emptyIfNull before hashing.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, this) : this.queryString;
    }

    public String getTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 3);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, this) : this.tag;
    }

    public SearchStringWithIcon() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        this.mHasExposed = new HashSet();
    }

    @Override
    @NonNull
    public ContextInfoHolder getContextInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 4);
        if (iPatchRedirector != null) {
            return (ContextInfoHolder) iPatchRedirector.redirect((short) 4, this);
        }
        // Created on first use and kept, so the exposure key and the report map never receive a
        // null holder.
        if (this.contextInfo == null) {
            this.contextInfo = new ContextInfoHolder();
        }
        return this.contextInfo;
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfoHolder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, contextInfoHolder);
        } else {
            this.contextInfo = contextInfoHolder;
        }
    }

    @Override
    public boolean hasExposed(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 6);
        // Matches only keys that setHasExposed stored on this instance or that came in with its
        // serialized set.
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 6, this, str) : this.mHasExposed.contains(str);
    }

    @Override
    public void setHasExposed(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, str);
        } else {
            this.mHasExposed.add(str);
        }
    }

    @Override
    public String getExposureKey() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 8);
        // Built from the title, "_", the position, the holder's key and then "205"; with query
        // "abc", tag "hot" and position 3 it starts "abc_hot_3" and ends with "205".
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 8, this) : getTitle() + "_" + this.position + ContextInfoHolder.getExposureKey(getContextInfo()) + "205";
    }

    @Override
    public Map getBaseReportData() {
        // Builds nothing locally: it returns ExposureKt.getReportMap for this instance and does no
        // redirector check.
        return ExposureKt.getReportMap(this);
    }

    @Override
    @Nullable
    public Map<String, String> getFullReportData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 9);
        // newsID hashes only the query, not the tag, so two entries with the same word share a
        // newsID while their titles differ; articleType "205" and the cell_id constant are fixed.
        return iPatchRedirector != null ? (Map) iPatchRedirector.redirect((short) 9, this) : new StringMapBuilder().putAllNotEmpty(getContextInfo().getBaseReportData()).putIfKeyNotEmpty("newsID", "SEARCH" + StringUtil.emptyIfNull(this.queryString).hashCode()).putIfKeyNotEmpty("title", getTitle()).putIfKeyNotEmpty("articleType", "205").putIfKeyNotEmpty("cell_id", "search_scroll_word_icon_cell").getMap();
    }

    public String getTitle() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 10);
        // A null query or tag is concatenated as the text "null"; for example, query "abc" with no
        // tag gives "abc_null".
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 10, this) : this.queryString + "_" + this.tag;
    }

    public int getPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 11);
        return iPatchRedirector != null ? (Integer) iPatchRedirector.redirect((short) 11, this) : this.position;
    }

    public void setPosition(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36239, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, i);
        } else {
            // Any int is stored without a range check.
            this.position = i;
        }
    }

    @Override
    public Map getAutoReportData() {
        // Both this method and triggerOnce delegate to ExposureKt with this instance and skip the
        // redirector check.
        return ExposureKt.getExtraMap(this);
    }

    @Override
    public void triggerOnce(String str, Function0<Unit> action) {
        ExposureKt.exposeOnce(this, str, action);
    }
}
