/*
 * Tests whether a seconds-based timestamp falls on a calendar date written after the pattern as
 * year.month.day, where any part may be x to accept every value. The stripped text is split on
 * dots, and the timestamp is broken into local calendar fields with android.text.format.Time. Each
 * field is then compared as an unpadded decimal string. Any exception along the way goes to
 * logError and counts as no match.
 */
package com.tencent.news.utils.dateformat.matcher.keymatcher;

import android.text.format.Time;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Matcher by date.
 */
public class DateMatcher extends BaseKeyMatcher {
    public DateMatcher(String str) {
        super(str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36914, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
        }
    }

    @Override // com.tencent.news.utils.dateformat.matcher.keymatcher.BaseKeyMatcher
    public boolean matches(String str, long timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36914, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, str, Long.valueOf(timestamp)});
        }
        if (!containsPattern(str)) {
            return false;
        }
        String stripPattern = stripPattern(str);
        try {
            // At least three dot-separated parts are needed; parts after the third are ignored, so
            // x.3.5.9 behaves like x.3.5.
            String[] split = stripPattern.split("\\.");
            if (split.length < 3) {
                return false;
            }
            Time time = new Time();
            time.set(timestamp * 1000L);
            String year = "" + time.year;
            // Time.month counts from 0, so one is added before comparing with the written month.
            // Because fields are compared as strings, 03 never matches month 3; only 3 does.
            String month = "" + (time.month + 1);
            String day = "" + time.monthDay;
            boolean matched = true;
            // "x" in any position matches any value; the date of the timestamp argument is tested.
            boolean yearMatched = year.equals(split[0]) || "x".equalsIgnoreCase(split[0]);
            boolean monthMatched = month.equals(split[1]) || "x".equalsIgnoreCase(split[1]);
            boolean dayMatched = day.equals(split[2]) || "x".equalsIgnoreCase(split[2]);
            if (!yearMatched || !monthMatched || !dayMatched) {
                matched = false;
            }
            return matched;
        } catch (Throwable e) {
            logError(e);
            return false;
        }
    }
}
