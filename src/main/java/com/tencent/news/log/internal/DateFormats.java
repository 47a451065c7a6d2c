/*
 * Supplies SimpleDateFormat instances for log timestamps, with a day pattern "yyyy.MM.dd" and a
 * time-of-day pattern "HH:mm:ss:SSS", both in Locale.US. The new* methods build fresh instances
 * and the get* methods forward to them. The thread-local holders call get* from initialValue, so
 * each thread lazily receives its own instance. Frequent callers use getThreadDayFormat or
 * getThreadTimeFormat because SimpleDateFormat keeps mutable state and must not be shared across
 * threads. Every method first asks PatchRedirectCenter for a redirector under this class's id and
 * its own index; if one is returned, it delegates to it and skips the local body.
 */
package com.tencent.news.log.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    /**
     * Assigned once in the static block; each thread's first get() runs initialValue, which ends
     * in newDayFormat.
     */
    public static ThreadLocal<SimpleDateFormat> dayFormatHolder;
    public static ThreadLocal<SimpleDateFormat> timeFormatHolder;

    /**
     * Unless redirected, this returns a new instance on every call rather than a cached one; the
     * thread-local holder relies on that to seed each thread separately.
     */
    public static SimpleDateFormat getDayFormat() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36803, (short) 6);
        return redirectHolder != null ? (SimpleDateFormat) redirectHolder.redirect((short) 6) : newDayFormat();
    }

    public static SimpleDateFormat getTimeFormat() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36803, (short) 7);
        return redirectHolder != null ? (SimpleDateFormat) redirectHolder.redirect((short) 7) : newTimeFormat();
    }

    public static SimpleDateFormat newDayFormat() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36803, (short) 4);
        // Locale.US keeps digits and separators fixed whatever the device locale is.
        return redirectHolder != null ? (SimpleDateFormat) redirectHolder.redirect((short) 4) : new SimpleDateFormat("yyyy.MM.dd", Locale.US);
    }

    public static SimpleDateFormat newTimeFormat() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36803, (short) 5);
        // Milliseconds follow a colon, not a dot: 13 h, 5 min, 9 s and 42 ms format as
        // "13:05:09:042".
        return redirectHolder != null ? (SimpleDateFormat) redirectHolder.redirect((short) 5) : new SimpleDateFormat("HH:mm:ss:SSS", Locale.US);
    }

    public static SimpleDateFormat getThreadDayFormat() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36803, (short) 2);
        if (redirectHolder != null) {
            return (SimpleDateFormat) redirectHolder.redirect((short) 2);
        }
        SimpleDateFormat simpleDateFormat = dayFormatHolder.get();
        // A locally run initialValue never yields null, so this branch only covers a null coming
        // from elsewhere, such as a redirected initialValue; the caller then gets an unshared
        // fresh instance.
        return simpleDateFormat == null ? newDayFormat() : simpleDateFormat;
    }

    public static SimpleDateFormat getThreadTimeFormat() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36803, (short) 3);
        if (redirectHolder != null) {
            return (SimpleDateFormat) redirectHolder.redirect((short) 3);
        }
        SimpleDateFormat simpleDateFormat = timeFormatHolder.get();
        return simpleDateFormat == null ? newTimeFormat() : simpleDateFormat;
    }

    static {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(36803, (short) 8);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 8);
        } else {
            // The instance initializer offers the new ThreadLocal to a redirector, and
            // initialValue reaches getDayFormat through createFormat.
            dayFormatHolder = new ThreadLocal<SimpleDateFormat>() {
                {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36801, (short) 1);
                    if (redirectHolder2 != null) {
                        redirectHolder2.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public SimpleDateFormat initialValue() {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36801, (short) 3);
                    return redirectHolder2 != null ? (SimpleDateFormat) redirectHolder2.redirect((short) 3, (Object) this) : createFormat();
                }

                public SimpleDateFormat createFormat() {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36801, (short) 2);
                    return redirectHolder2 != null ? (SimpleDateFormat) redirectHolder2.redirect((short) 2, (Object) this) : DateFormats.getDayFormat();
                }
            };
            timeFormatHolder = new ThreadLocal<SimpleDateFormat>() {
                {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36802, (short) 1);
                    if (redirectHolder2 != null) {
                        redirectHolder2.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public SimpleDateFormat initialValue() {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36802, (short) 3);
                    return redirectHolder2 != null ? (SimpleDateFormat) redirectHolder2.redirect((short) 3, (Object) this) : createFormat();
                }

                public SimpleDateFormat createFormat() {
                    IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(36802, (short) 2);
                    return redirectHolder2 != null ? (SimpleDateFormat) redirectHolder2.redirect((short) 2, (Object) this) : DateFormats.getTimeFormat();
                }
            };
        }
    }
}
