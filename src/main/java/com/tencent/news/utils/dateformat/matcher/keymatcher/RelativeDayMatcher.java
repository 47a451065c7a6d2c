/*
 * Matches when a seconds-based timestamp falls on the day that is a given number of days before
 * today, with that number written after the pattern.
 */
package com.tencent.news.utils.dateformat.matcher.keymatcher;

import android.text.format.DateUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Matcher by relative day.
 */
public class RelativeDayMatcher extends BaseKeyMatcher {
    public RelativeDayMatcher(String str) {
        super(str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36915, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
        }
    }

    @Override // com.tencent.news.utils.dateformat.matcher.keymatcher.BaseKeyMatcher
    public boolean matches(String str, long timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36915, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, str, Long.valueOf(timestamp)});
        }
        if (containsPattern(str)) {
            String stripPattern = stripPattern(str);
            try {
                // Shifts the timestamp forward by n whole days and asks DateUtils.isToday about
                // the result. With n = 1, a timestamp from yesterday lands on today and matches,
                // and n = 0 means today. A non-integer remainder throws and yields false.
                return DateUtils.isToday(timestamp * 1000L + Integer.valueOf(stripPattern).intValue() * 24 * 60 * 60 * 1000);
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }
}
