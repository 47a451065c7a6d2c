/*
 * Holds the state for one follow or trace action on a news item: the item, an Android context, a
 * focus type, enabled, visible and highlighted flags, and strings for tag, scheme URL, trace id
 * and page area. Every field is public and also reachable through a getter and setter pair on that
 * same field, so writes through either route are seen by both. Each method first asks
 * PatchRedirectCenter for a redirector under this class key and its own method index. When one is
 * returned, the call is forwarded to it and the local body is skipped. SpecialFocusHelper reads
 * the item and focus type from an instance to decide which report to send.
 */
package com.tencent.news.ui.hottrace.helper;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.PageArea;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.SpHotTrace;

public class FocusInfo {
    public boolean enabled;

    /**
     * Read by SpecialFocusHelper.dispatchFocus: 1 leads to a follow report and 2 to a trace
     * report. Any other value, including the default 0, only logs a warning.
     */
    @FocusType
    public int focusType;
    public boolean highlighted;
    public Context mContext;
    /**
     * Item the action targets; when it is null, dispatchFocus sends no report and logs nothing.
     */
    public Item mItem;
    @PageArea
    public String pageArea;
    public String schemeUrl;
    public String tag;
    public String traceId;
    /**
     * The visible, enabled and highlighted flags are independent; nothing in this class ties them
     * together, so setting one never changes another.
     */
    public boolean visible;

    /**
     * Leaves every field at its Java default (false, 0 or null); a registered redirector is
     * additionally handed the new instance.
     */
    public FocusInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Getter pattern shared by every accessor below. With a redirector, the boxed value it returns
     * is cast and unboxed, so a null result for an int or boolean getter throws
     * NullPointerException. Without one, the field is returned directly.
     */
    @FocusType
    public int getFocusType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return this.focusType;
    }

    /**
     * Setter pattern shared below: with a redirector the new value is forwarded and the method
     * returns before assigning, so the field keeps its old value in that case.
     */
    public void setFocusType(@FocusType int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, i);
            return;
        }
        this.focusType = i;
    }

    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return this.enabled;
    }

    public void setEnabled(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, z);
            return;
        }
        this.enabled = z;
    }

    public boolean isVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return this.visible;
    }

    public void setVisible(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, z);
            return;
        }
        this.visible = z;
    }

    public boolean isHighlighted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return this.highlighted;
    }

    public void setHighlighted(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        this.highlighted = z;
    }

    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 10);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 10, this);
        }
        return this.mContext;
    }

    public void setContext(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, context);
            return;
        }
        this.mContext = context;
    }

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 12);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 12, this);
        }
        return this.mItem;
    }

    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item);
            return;
        }
        this.mItem = item;
    }

    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return this.tag;
    }

    public void setTag(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, str);
            return;
        }
        this.tag = str;
    }

    public String getSchemeUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return this.schemeUrl;
    }

    public void setSchemeUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
            return;
        }
        this.schemeUrl = str;
    }

    public String getTraceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return this.traceId;
    }

    public void setTraceId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, str);
            return;
        }
        this.traceId = str;
    }

    @PageArea
    public String getPageArea() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return this.pageArea;
    }

    public void setPageArea(@PageArea String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, str);
            return;
        }
        this.pageArea = str;
    }

    /**
     * Has an effect only through a redirector registered for index 23. With none registered it
     * returns at once, and unlike the setters it stores nothing on this object.
     */
    public void reportTrace(@SpHotTrace.HotTraceType String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26883, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, str);
        }
    }
}
