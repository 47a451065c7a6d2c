/*
 * Holds a text pattern and the shared helpers that concrete matchers use to decide whether a
 * format key applies to a timestamp. A subclass's matches first checks containsPattern on the key
 * text, then reads the text after the pattern with stripPattern and compares it against the
 * timestamp, reporting some parse failures through logError. Each public method first asks
 * PatchRedirectCenter for a redirector under its own id; when one is returned, the call is handed
 * to it and the body is skipped.
 */
package com.tencent.news.utils.dateformat.matcher.keymatcher;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

/**
 * Abstract class for key matcher.
 */
public abstract class BaseKeyMatcher {
    /**
     * Starts empty and is then set from the constructor argument; stripPattern relies only on its
     * length.
     */
    public String pattern;

    public BaseKeyMatcher(String pattern) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36913, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, pattern);
            return;
        }
        this.pattern = "";
        this.pattern = pattern;
    }

    public BaseKeyMatcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36913, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.pattern = "";
    }

    /**
     * Drops as many leading characters as the pattern has, without checking that str actually
     * starts with the pattern; with a two-character pattern, ab3600 gives 3600. A str no longer
     * than the pattern gives an empty string, which the numeric subclasses then fail to parse.
     */
    public String stripPattern(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36913, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, str);
        }
        if (str.length() > this.pattern.length()) {
            return str.substring(this.pattern.length(), str.length());
        }
        return "";
    }

    public boolean containsPattern(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36913, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, str);
        }
        return str.contains(this.pattern);
    }

    /**
     * Does nothing for a null throwable or outside debug mode; otherwise it shows a short toast
     * and logs the stack trace as a warning.
     */
    public void logError(Throwable e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36913, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, e);
            return;
        }
        if (e != null && AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showDefault("TimeStamp format error:");
            LogUtils.logWarn("Format", StringUtil.stackTraceToString(e));
        }
    }

    /**
     * Timestamps are seconds since the epoch; subclasses multiply them by 1000 or compare them
     * with the current time divided by 1000.
     */
    public abstract boolean matches(String str, long timestamp);
}
