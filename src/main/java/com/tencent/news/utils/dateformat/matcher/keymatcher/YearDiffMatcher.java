/*
 * Matches when the current calendar year minus the timestamp's calendar year equals the integer
 * written after the pattern, with both years taken in local time through android.text.format.Time.
 */
package com.tencent.news.utils.dateformat.matcher.keymatcher;

import android.text.format.Time;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Matcher by year different.
 */
public class YearDiffMatcher extends BaseKeyMatcher {
    public YearDiffMatcher(String str) {
        super(str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36918, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
        }
    }

    @Override // com.tencent.news.utils.dateformat.matcher.keymatcher.BaseKeyMatcher
    public boolean matches(String str, long timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36918, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, str, Long.valueOf(timestamp)});
        }
        if (!containsPattern(str)) {
            return false;
        }
        String stripPattern = stripPattern(str);
        try {
            // The remainder is parsed first, so a non-integer throws before any time is computed,
            // and the catch returns false.
            int intValue = Integer.valueOf(stripPattern).intValue();
            Time time = new Time();
            time.set(timestamp * 1000L);
            int year = time.year;
            Time time2 = new Time();
            time2.set(System.currentTimeMillis());
            // Compares calendar years, not elapsed time: a timestamp from the last days of the
            // previous year gives a difference of 1 even if only days have passed.
            return time2.year - year == intValue;
        } catch (Throwable e) {
            return false;
        }
    }
}
