/*
 * Static helpers that parse and format times as epoch milliseconds or seconds, count days and
 * seconds between two instants, check clock-time windows, and cache a string array from app
 * resources. Each public method first asks PatchRedirectCenter for a redirector under its own id
 * and returns that result when one exists. Formatting and parsing build a new SimpleDateFormat per
 * call, so no formatter is shared between threads, and all use the device's default time zone.
 * Parse failures become a RuntimeException in debug mode and 0 or an empty string otherwise,
 * except in parseDate, which throws to its caller.
 */
package com.tencent.news.utils.text;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.common_utils.ResIdHolder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * DateUtils.
 */
public class DateUtils2 {
    /**
     * Cache for getResourceStrings; null until first use, and a value placed here directly is
     * returned without loading resources.
     */
    public static String[] resourceStrings;

    /**
     * Parses a yyyy-MM-dd string to local midnight of that day in milliseconds; ParseException
     * propagates to the caller. Parsing reads from the start and may stop before the end, so
     * trailing text such as a time of day is ignored.
     */
    public static long parseDate(String dateString) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 21);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 21, (Object) dateString)).longValue();
        }
        final DateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        final Date       fDate    = inFormat.parse(dateString);
        return fDate.getTime();
    }

    /**
     * Whole days as elapsed time divided by 86,400,000 ms, truncated toward zero and signed: 36
     * hours gives 1, minus 36 hours gives -1, and calendar boundaries are ignored, so 23:00 to
     * 01:00 the next day gives 0.
     */
    public static long dayDifference(long fDate, long fDate2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 11);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 11, new Object[]{Long.valueOf(fDate), Long.valueOf(fDate2)})).longValue();
        }
        return (fDate - fDate2) / 86400000;
    }

    /**
     * Counts calendar-day boundaries between two instants in the local calendar, never negative
     * and independent of argument order. Full years in between are summed with the Gregorian leap
     * rule and the day-of-year difference is added.
     */
    public static int daysBetween(long fDate, long fDate2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 12);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 12, new Object[]{Long.valueOf(fDate), Long.valueOf(fDate2)})).intValue();
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(fDate));
        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date(fDate2));
        int d1 = c1.get(Calendar.DAY_OF_YEAR);
        int d2 = c2.get(Calendar.DAY_OF_YEAR);
        int days = 0;
        int maxDays = 0;
        int year1 = c1.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);
        if (year1 < year2) {
            for (int i = year1; i < year2; ++i) {
                if ((i % 4 == 0 && i % 100 != 0) || i % 400 == 0) {
                    maxDays = 366;
                } else {
                    maxDays = 365;
                }
                days += maxDays;
            }

            // Example: day 365 of a 365-day year to day 1 of the next gives 365 + (1 - 365) = 1.
            days += (d2 - d1);
            return days;
        } else if (year1 > year2) {
            for (int i = year2; i < year1; ++i) {
                if ((i % 4 == 0 && i % 100 != 0) || i % 400 == 0) {
                    maxDays = 366;
                } else {
                    maxDays = 365;
                }
                days += maxDays;
            }

            days += (d1 - d2);
            return days;
        }
        // Same year: plain distance between the two days of the year.
        return Math.abs(d2 - d1);
    }

    /**
     * Signed whole seconds, date1 minus date2, truncated toward zero: a gap of 2,500 ms gives 2.
     */
    public static long secondsBetween(long date1, long date2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 13);
        return iPatchRedirector != null ? ((Long) iPatchRedirector.redirect((short) 13, new Object[]{Long.valueOf(date1), Long.valueOf(date2)})).longValue() : (date1 - date2) / 1000;
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default locale; an invalid pattern
     * throws IllegalArgumentException.
     */
    public static String formatTime(String formatString, long time) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, (Object) formatString, time);
        }
        SimpleDateFormat formatter = new SimpleDateFormat(formatString, Locale.getDefault());
        return formatter.format(Long.valueOf(time));
    }

    /**
     * timestamp is epoch seconds as decimal text, multiplied by 1000 before formatting.
     * Non-numeric text or a bad pattern is logged and yields an empty string, or a
     * RuntimeException in debug mode.
     */
    public static String formatTimestamp(String formatString, String timestamp) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, (Object) formatString, (Object) timestamp);
        }
        try {
            return formatTime(formatString, Long.parseLong(timestamp) * 1000);
        } catch (Exception e) {
            SLog.error(e);
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
        }
        return "";
    }

    /**
     * Local date as yyyy-MM-dd with Locale.CHINA, so the output does not follow the device locale.
     */
    public static String formatDate(long time) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 17);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 17, new Object[]{Long.valueOf(time)}) : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.valueOf(time));
    }

    public static String formatDateTime(long time) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 14);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 14, new Object[]{Long.valueOf(time)}) : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Long.valueOf(time));
    }

    /**
     * Takes seconds, not milliseconds; 90 becomes 90,000 ms before formatting.
     */
    public static String formatDateTimeFromSeconds(long time) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 15);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 15, new Object[]{Long.valueOf(time)}) : formatDateTime(time * 1000);
    }

    public static long parseDateTime(String time) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 30);
        return iPatchRedirector != null ? ((Long) iPatchRedirector.redirect((short) 30, (Object) time)).longValue() : parseTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Returns 0 for null or empty text and, outside debug mode, for unparseable text, so 0 also
     * stands for the epoch itself; the formatter is built before the try, so a bad pattern throws
     * IllegalArgumentException.
     */
    public static long parseTime(String time, String formatString) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 31);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 31, (Object) time, (Object) formatString)).longValue();
        }
        if (TextUtils.isEmpty(time)) {
            return 0;
        }

        final DateFormat inFormat = new SimpleDateFormat(formatString, Locale.CHINA);
        try {
            final Date fDate = inFormat.parse(time);
            if (fDate != null) {
                return fDate.getTime();
            }
        } catch (ParseException e) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
        }
        return 0;
    }

    /**
     * Loads the string array named by ResIdHolder.resId from the global application's resources on
     * the first call and returns the same cached array afterwards; the null check is not
     * synchronized.
     */
    public static String[] getResourceStrings() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 3);
        if (iPatchRedirector != null) {
            return (String[]) iPatchRedirector.redirect((short) 3);
        }
        if (resourceStrings == null) {
            resourceStrings = AppUtil.getGlobalApplication().getResources().getStringArray(ResIdHolder.resId);
        }
        return resourceStrings;
    }

    /**
     * True when end is at or after start and no more than duration later, both limits inclusive:
     * start 100, end 160, duration 60 gives true, while end 161 or end 99 gives false.
     */
    public static boolean isWithinDuration(long start, long end, long duration) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 23);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 23, new Object[]{Long.valueOf(start), Long.valueOf(end), Long.valueOf(duration)})).booleanValue() : (end - start < 0 || end - start > duration) ? false : true;
    }

    /**
     * Whether the time (in seconds) falls between nightHourFrom:nightMinuteFrom and nightHourEnd:nightMinuteEnd
     * on the same day.
     */
    public static boolean isInTimeRange(long timeStamp, int nightHourFrom, int nightMinuteFrom, int nightHourEnd, int nightMinuteEnd) {
        // The range is split into three checks: whole hours strictly between the two hours, the
        // start hour from nightMinuteFrom onward, and the end hour before nightMinuteEnd.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 27);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 27, Long.valueOf(timeStamp), Integer.valueOf(nightHourFrom), Integer.valueOf(nightMinuteFrom), Integer.valueOf(nightHourEnd), Integer.valueOf(nightMinuteEnd))).booleanValue();
        } else {
            // Seconds become milliseconds; hour and minute come from the default time zone.
            final Date date = new Date(timeStamp * 1000);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // Example 9:15 to 11:45: at 10:05 this first check covers hour 10 only and passes; at
            // 11:50 only the last check applies and fails because 50 is not below 45.
            if (isInHourRange(hour, nightHourFrom + 1, nightHourEnd)) {
                return true;
            } else if (isInHourRange(hour, nightHourFrom, nightHourFrom + 1) && isInMinuteRange(minute, nightMinuteFrom, 60)) {
                return true;
            } else if (isInHourRange(hour, nightHourEnd, nightHourEnd + 1) && isInMinuteRange(minute, 0, nightMinuteEnd)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Whether target lies in [from, end); both bounds must be within 0..24.
     */
    public static boolean isInHourRange(int target, int from, int end) {
        // Bounds are checked before the comparison and 24 is a valid end, so isInHourRange(23, 23,
        // 24) is true, which lets a start hour of 23 pass the start-hour check.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 28);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 28, new Object[]{Integer.valueOf(target), Integer.valueOf(from), Integer.valueOf(end)})).booleanValue();
        } else if (target < from || from < 0 || from > 24 || end < 0 || end > 24) {
            return false;
        } else {
            return target < end;
        }
    }

    /**
     * Whether target lies in [from, end); both bounds must be within 0..60.
     */
    public static boolean isInMinuteRange(int target, int from, int end) {
        // Same rule with 60 as the upper limit; a negative target always fails, because from must
        // be at least 0 and target < from then holds.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37387, (short) 29);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 29, new Object[]{Integer.valueOf(target), Integer.valueOf(from), Integer.valueOf(end)})).booleanValue();
        } else if (target < from || from < 0 || from > 60 || end < 0 || end > 60) {
            return false;
        } else {
            return target < end;
        }
    }
}
