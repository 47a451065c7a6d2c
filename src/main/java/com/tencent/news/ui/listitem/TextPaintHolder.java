/*
 * Provides one TextPaint, taken from a TextView inflated from a list layout, and caches it in a
 * static field for reuse. getPaint inflates on first use. If inflation fails, it returns a fresh
 * anti-aliased paint without caching it, so the next call tries inflation again.
 */
package com.tencent.news.ui.listitem;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListLayout;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.utils.AppUtil;

public class TextPaintHolder {
    public static TextPaint sharedPaint;

    public static class TextPaintHolderException extends BuglyCustomException {
        public TextPaintHolderException(Throwable e) {
            super(e);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27013, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, e);
            }
        }
    }

    public static TextPaint getPaint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27014, (short) 3);
        if (redirector != null) {
            return (TextPaint) redirector.redirect((short) 3);
        }
        // Once cached, the same TextPaint instance is returned to every caller, so any change a
        // caller makes to it is seen by all later callers.
        if (sharedPaint != null) {
            return sharedPaint;
        }
        TextView tv = inflateTextView();
        if (tv == null) {
            // The flag 1 is Paint.ANTI_ALIAS_FLAG. This fallback is not stored, so every call
            // returns a new one until inflation succeeds.
            return new TextPaint(1);
        }
        sharedPaint = tv.getPaint();
        return sharedPaint;
    }

    public static TextView inflateTextView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27014, (short) 2);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 2);
        }
        // Inflates with the application context and no parent. Any Throwable is caught and turned
        // into a null result.
        try {
            return (TextView) LayoutInflater.from(AppUtil.getGlobalApplication()).inflate(NewsListLayout.big_item_para_style, null);
        } catch (Throwable e) {
            return null;
        }
    }
}
