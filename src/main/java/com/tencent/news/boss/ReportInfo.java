/*
 * A string-to-string HashMap used as a chainable builder of report parameters. Each typed append
 * overload turns its value into text with String.valueOf and passes it to append(String, String),
 * which stores the entry. Every overload first offers the call to a redirector and returns that
 * redirector's result when one exists. append(ReportInfo) merges another map in, and all overloads
 * return this so calls can be chained.
 */
package com.tencent.news.boss;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;

/**
 * Because it extends HashMap, put and putAll stay public and skip the empty-key check that append
 * applies.
 */
public class ReportInfo extends HashMap<String, String> {

    public ReportInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public ReportInfo append(String key, byte value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 2);
        if (redirector != null) {
            return (ReportInfo) redirector.redirect((short) 2, new Object[]{this, key, Byte.valueOf(value)});
        }
        // For example, append("pos", (byte) 3) stores "pos" -> "3".
        return append(key, String.valueOf(value));
    }

    public ReportInfo append(String key, short value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 3);
        if (redirector != null) {
            return (ReportInfo) redirector.redirect((short) 3, new Object[]{this, key, Short.valueOf(value)});
        }
        return append(key, String.valueOf(value));
    }

    public ReportInfo append(String key, char value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 4);
        if (redirector != null) {
            return (ReportInfo) redirector.redirect((short) 4, new Object[]{this, key, Character.valueOf(value)});
        }
        return append(key, String.valueOf(value));
    }

    public ReportInfo append(String key, int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 5);
        if (redirector != null) {
            return (ReportInfo) redirector.redirect((short) 5, this, key, value);
        }
        return append(key, String.valueOf(value));
    }

    public ReportInfo append(String key, float value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 6);
        if (redirector != null) {
            return (ReportInfo) redirector.redirect((short) 6, new Object[]{this, key, Float.valueOf(value)});
        }
        return append(key, String.valueOf(value));
    }

    public ReportInfo append(String key, long value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 7);
        if (redirector != null) {
            return (ReportInfo) redirector.redirect((short) 7, new Object[]{this, key, Long.valueOf(value)});
        }
        return append(key, String.valueOf(value));
    }

    public ReportInfo append(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 8);
        if (redirector != null) {
            return (ReportInfo) redirector.redirect((short) 8, this, key, value);
        }
        // String.valueOf(Object) turns a null value into the text "null", so that text is what
        // reaches append(String, String).
        return append(key, String.valueOf(value));
    }

    public ReportInfo append(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 9);
        if (redirector != null) {
            return (ReportInfo) redirector.redirect((short) 9, this, key, value);
        }
        // A null or empty key stores nothing and still returns this, so append("", 5) leaves the
        // map unchanged.
        if (!TextUtils.isEmpty(key)) {
            // The value passes through StringUtil.emptyIfNull before storage. A repeated key
            // replaces the earlier value, as with HashMap.put.
            super.put(key, StringUtil.emptyIfNull(value));
        }
        return this;
    }

    public ReportInfo append(ReportInfo reportInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20351, (short) 10);
        if (redirector != null) {
            return (ReportInfo) redirector.redirect((short) 10, this, reportInfo);
        }
        // A null argument is ignored. Otherwise every entry of reportInfo is copied in as it
        // stands, bypassing the key check, and replaces any value under an equal key.
        if (reportInfo != null) {
            super.putAll(reportInfo);
        }
        return this;
    }
}
