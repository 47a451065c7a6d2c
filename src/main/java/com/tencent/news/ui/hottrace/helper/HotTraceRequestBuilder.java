/*
 * Collects settings for a focus request in public fields and turns them into a new FocusInfo on
 * each build call. The setters return the builder for chaining; title, subtitle, showTitle,
 * showSubtitle, pageArea and traceType are public fields that callers may write directly. build
 * copies the fields across, mapping several to differently named FocusInfo setters, and ends by
 * passing traceType to reportTrace.
 */
package com.tencent.news.ui.hottrace.helper;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.PageArea;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.SpHotTrace;

public class HotTraceRequestBuilder {
    public Context context;
    public Item item;
    @FocusType
    public int focusType;
    public boolean showCover;
    public boolean showTitle;
    public boolean showSubtitle;
    public String title;
    public String subtitle;
    public String channelId;
    @PageArea
    public String pageArea;
    @SpHotTrace.HotTraceType
    public String traceType;

    /**
     * Field mapping as written: showCover goes to setEnabled, showTitle to setVisible,
     * showSubtitle to setHighlighted, channelId to setTag, title to setSchemeUrl and subtitle to
     * setTraceId. Each call makes a fresh FocusInfo, so building twice gives two objects with the
     * same values and calls reportTrace twice.
     */
    public FocusInfo build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26882, (short) 13);
        if (redirector != null) {
            return (FocusInfo) redirector.redirect((short) 13, (Object) this);
        }
        FocusInfo focusInfo = new FocusInfo();
        focusInfo.setFocusType(this.focusType);
        focusInfo.setEnabled(this.showCover);
        focusInfo.setVisible(this.showTitle);
        focusInfo.setHighlighted(this.showSubtitle);
        focusInfo.setContext(this.context);
        focusInfo.setItem(this.item);
        focusInfo.setTag(this.channelId);
        focusInfo.setSchemeUrl(this.title);
        focusInfo.setTraceId(this.subtitle);
        focusInfo.setPageArea(this.pageArea);
        focusInfo.reportTrace(this.traceType);
        return focusInfo;
    }

    /**
     * focusType starts at 2, FocusType.TYPE_HOT_TRACE, and the strings start empty, so build
     * passes no null for them unless a caller assigns one. context, item and channelId stay null,
     * and the show flags stay false, until set.
     */
    public HotTraceRequestBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26882, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            return;
        }
        this.focusType = 2;
        this.title = "";
        this.subtitle = "";
        this.pageArea = "";
        this.traceType = "";
    }

    /**
     * Each setter stores its argument and returns this, so calls chain, e.g. new
     * HotTraceRequestBuilder().setContext(c).setItem(item).build().
     */
    public HotTraceRequestBuilder setChannelId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26882, (short) 8);
        if (redirector != null) {
            return (HotTraceRequestBuilder) redirector.redirect((short) 8, (Object) this, (Object) str);
        }
        this.channelId = str;
        return this;
    }

    public HotTraceRequestBuilder setContext(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26882, (short) 6);
        if (redirector != null) {
            return (HotTraceRequestBuilder) redirector.redirect((short) 6, (Object) this, (Object) context);
        }
        this.context = context;
        return this;
    }

    /**
     * Accepts any int; nothing here checks it against the FocusType values.
     */
    public HotTraceRequestBuilder setFocusType(@FocusType int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26882, (short) 2);
        if (redirector != null) {
            return (HotTraceRequestBuilder) redirector.redirect((short) 2, (Object) this, i);
        }
        this.focusType = i;
        return this;
    }

    public HotTraceRequestBuilder setShowCover(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26882, (short) 3);
        if (redirector != null) {
            return (HotTraceRequestBuilder) redirector.redirect((short) 3, (Object) this, z);
        }
        this.showCover = z;
        return this;
    }

    public HotTraceRequestBuilder setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26882, (short) 7);
        if (redirector != null) {
            return (HotTraceRequestBuilder) redirector.redirect((short) 7, (Object) this, (Object) item);
        }
        this.item = item;
        return this;
    }
}
