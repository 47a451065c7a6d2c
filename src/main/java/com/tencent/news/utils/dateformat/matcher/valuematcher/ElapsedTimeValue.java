/*
 * Replaces a pattern inside a format string with how long ago a seconds-based timestamp was, in
 * units set by a divisor. A caller checks containsPattern and then calls formatElapsed. That
 * method replaces every occurrence of the pattern with the elapsed seconds divided by getDivisor.
 */
package com.tencent.news.utils.dateformat.matcher.valuematcher;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Matcher value by elapsed time.
 */
public class ElapsedTimeValue {
    /**
     * Number of seconds per output unit, 1 by default. It must be non-zero, since formatElapsed
     * divides by it.
     */
    public int divisor;
    /**
     * Left null by the no-argument constructor, in which case containsPattern and formatElapsed
     * throw NullPointerException.
     */
    public String pattern;

    public ElapsedTimeValue(String str, int divisor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36919, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str, divisor);
            return;
        }
        this.divisor = 1;
        this.pattern = str;
        this.divisor = divisor;
    }

    public ElapsedTimeValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36919, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.divisor = 1;
    }

    public String formatElapsed(String str, long timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36919, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, new Object[]{this, str, Long.valueOf(timestamp)});
        }
        // Long division truncates: with divisor 60 and a timestamp 150 seconds ago, every
        // occurrence of the pattern becomes 2.
        return str.replace(this.pattern, "" + (((System.currentTimeMillis() / 1000) - timestamp) / getDivisor()));
    }

    public int getDivisor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36919, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return this.divisor;
    }

    public boolean containsPattern(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36919, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, str);
        }
        return str.contains(this.pattern);
    }
}
