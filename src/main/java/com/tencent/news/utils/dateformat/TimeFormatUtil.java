/*
 * Static helpers that turn epoch timestamps into Chinese display labels such as minutes ago,
 * yesterday or a month-day date. Several helpers take seconds, as strings or longs, convert them
 * to milliseconds and delegate to a DateFormatManager config key. The string-parsing ones among
 * them turn unparseable or zero input into an empty string first. The others build labels directly
 * from the elapsed time against System.currentTimeMillis, from DateUtils.isToday with whole-day
 * shifts, and from Calendar year or day-of-year comparisons, then format the result with a new
 * SimpleDateFormat. Results depend on the moment of the call and on the device's default time
 * zone.
 */
package com.tencent.news.utils.dateformat;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import com.tencent.news.utils.text.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeFormatUtil {
    public static String formatAttentionTime(String str) {
        // The string is read as seconds and multiplied by 1000. Unlike the string helpers below,
        // nothing here turns a zero result into an empty string.
        return DateFormatManager.getInstance().formatAttentionTime(StringUtil.parseLongOrZero(str) * 1000);
    }

    public static String format24HourTimeLine(long timeMillis) {
        // Non-positive input gives an empty string. Positive millis go to the hot-time-line config
        // key, not to DateFormatManager.format24HourTimeLine.
        if (timeMillis <= 0) {
            return "";
        }
        return DateFormatManager.getInstance().formatHotTimeLine(timeMillis);
    }

    public static String formatFractionalSecondsTime(String str) {
        try {
            // Fractional seconds are scaled and then truncated: "12.3456" becomes 12345 ms. Any
            // Exception, including a null or non-numeric string, yields an empty string.
            return formatRelativeTimeDefault((long) (Double.parseDouble(str) * 1000.0d));
        } catch (Exception unused) {
            return "";
        }
    }

    public static String formatRelativeTimeDefault(long timeMillis) {
        return formatRelativeTime(timeMillis, true);
    }

    /**
     * With {@code handleFuture}, times up to one minute ahead (or later today) show as "just now",
     * later future times as a full date.
     */
    @SuppressLint({"SimpleDateFormat"})
    public static String formatRelativeTime(long timeMillis, boolean handleFuture) {
        String str;
        // The clock is read once, and that single value feeds both the elapsed difference and the
        // current-year Calendar, so every branch sees the same "now".
        long currentTimeMillis = System.currentTimeMillis();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timeMillis);
        long elapsed = currentTimeMillis - timeMillis;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        if (handleFuture && elapsed <= 0) {
            if (!DateUtils.isToday(timeMillis) && elapsed <= -60000) {
                str = new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(timeMillis));
            } else {
                str = "刚刚";
            }
        } else if (elapsed >= 0 && elapsed <= 43200000) {
            if (elapsed < 3600000) {
                if (elapsed >= 60000) {
                    if (elapsed < 3600000) {
                        str = (elapsed / 60000) + "分钟前";
                    } else {
                        str = "";
                    }
                } else {
                    str = "刚刚";
                }
            } else {
                str = (elapsed / 3600000) + "小时前";
            }
        } else if (DateUtils.isToday(timeMillis)) {
            str = "今天";
        } else if (DateUtils.isToday(86400000 + timeMillis)) {
            str = "昨天";
        } else if (instance.get(1) == target.get(1)) {
            str = new SimpleDateFormat("MM月dd日").format(Long.valueOf(timeMillis));
        } else {
            str = new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(timeMillis));
        }
        return str;
    }

    public static String formatSharePosterTime(String str) {
        long timeMillis;
        try {
            // Input is seconds. A parse failure, including null, or the value "0" becomes an empty
            // string before the manager is called; negative values pass through. The same guard
            // appears in the string helpers below.
            timeMillis = Long.parseLong(str) * 1000;
        } catch (NumberFormatException unused) {
            timeMillis = 0;
        }
        if (timeMillis == 0) {
            return "";
        }
        return DateFormatManager.getInstance().formatSharePosterTime(timeMillis);
    }

    public static String formatMixedCellTime(String str) {
        long timeMillis;
        try {
            timeMillis = Long.parseLong(str) * 1000;
        } catch (NumberFormatException unused) {
            timeMillis = 0;
        }
        if (timeMillis == 0) {
            return "";
        }
        return DateFormatManager.getInstance().formatMixedCellTime(timeMillis);
    }

    public static String formatTimeLineTime(String str) {
        long timeMillis;
        try {
            timeMillis = Long.parseLong(str) * 1000;
        } catch (NumberFormatException unused) {
            timeMillis = 0;
        }
        if (timeMillis == 0) {
            return "";
        }
        return DateFormatManager.getInstance().formatTimeLineTime(timeMillis);
    }

    public static String formatSquareTime(String str) {
        long timeMillis;
        try {
            timeMillis = Long.parseLong(str) * 1000;
        } catch (NumberFormatException unused) {
            timeMillis = 0;
        }
        if (timeMillis == 0) {
            return "";
        }
        return DateFormatManager.getInstance().formatSquareTime(timeMillis);
    }

    public static String formatGuestPageTime(String str) {
        long timeMillis;
        try {
            timeMillis = Long.parseLong(str) * 1000;
        } catch (NumberFormatException unused) {
            timeMillis = 0;
        }
        if (timeMillis == 0) {
            return "";
        }
        return DateFormatManager.getInstance().formatGuestPageTime(timeMillis);
    }

    public static String formatFocusTimeLine(long seconds) {
        // Takes seconds as a long with no zero or negative check.
        return DateFormatManager.getInstance().formatFocusTimeLine(seconds * 1000);
    }

    public static String formatPushHistoryTime(long timeMillis) {
        // Unlike its neighbours, this helper takes milliseconds directly.
        if (timeMillis <= 0) {
            return "";
        }
        return DateFormatManager.getInstance().formatPushHistoryTime(timeMillis);
    }

    public static String formatEventTimeLine(String str) {
        long timeMillis;
        try {
            timeMillis = Long.parseLong(str) * 1000;
        } catch (NumberFormatException unused) {
            timeMillis = 0;
        }
        if (timeMillis == 0) {
            return "";
        }
        return DateFormatManager.getInstance().formatEventTimeLine(timeMillis);
    }

    public static String formatDayRelativeTime(String str) {
        long timeMillis;
        String result;
        try {
            timeMillis = Long.parseLong(str) * 1000;
        } catch (NumberFormatException unused) {
            timeMillis = 0;
        }
        if (timeMillis == 0) {
            return "";
        }
        Calendar instance = Calendar.getInstance();
        // Field 6 is DAY_OF_YEAR. It is read before setTimeInMillis, so today holds today's day
        // and day holds the target's day.
        int today = instance.get(6);
        instance.setTimeInMillis(timeMillis);
        int day = instance.get(6);
        long currentTimeMillis = System.currentTimeMillis() - timeMillis;
        // Future or current times show HH:mm when the day-of-year matches today, and month and day
        // otherwise.
        if (currentTimeMillis <= 0) {
            if (today == day) {
                result = new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
            } else {
                result = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(Long.valueOf(timeMillis));
            }
        } else if (currentTimeMillis < 86400000) {
            if (today == day) {
                result = new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
            } else {
                result = "昨天" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
            }
        } else if (currentTimeMillis < 172800000L) {
            // Between 24 and 48 hours ago can be yesterday or the day before, depending on the
            // clock time.
            if (DateUtils.isToday(timeMillis + 86400000)) {
                result = "昨天" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
            } else {
                result = "前天" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
            }
        } else if (currentTimeMillis < 259200000) {
            // 48–72 hours back. Today day 100 and target day 98 gives 前天HH:mm. Across New Year the
            // day-of-year restarts, so the equality fails and the month-day form is used.
            if (today == day + 2) {
                result = "前天" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
            } else {
                result = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(Long.valueOf(timeMillis));
            }
        } else {
            result = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(Long.valueOf(timeMillis));
        }
        return result;
    }

    public static String formatCalendarDay(long timeMillis, boolean dateOnly) {
        // Delegates with omitYear false, so a date in another year keeps its year.
        return formatCalendarDay(timeMillis, dateOnly, false);
    }

    /**
     * Yesterday, today and tomorrow are shown by name; other days as a date, with the year
     * only when it differs from the current one and {@code omitYear} is not set.
     */
    public static String formatCalendarDay(long timeMillis, boolean dateOnly, boolean omitYear) {
        // Non-positive input gives an empty string. Field 1 (YEAR) is read before and after
        // setTimeInMillis to compare the current year with the target's year.
        if (timeMillis <= 0) {
            return "";
        }
        Calendar instance = Calendar.getInstance();
        int nowYear = instance.get(1);
        instance.setTimeInMillis(timeMillis);
        int year = instance.get(1);
        String str;
        // Compares the calendar day including the year, so dates around New Year are named too.
        if (DateUtils.isToday(timeMillis + 86400000)) {
            str = dateOnly ? "昨天"
                    : "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
        } else if (DateUtils.isToday(timeMillis)) {
            str = dateOnly ? "今天"
                    : "今天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
        } else if (DateUtils.isToday(timeMillis - 86400000)) {
            str = dateOnly ? "明天"
                    : "明天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
        } else if (nowYear != year && !omitYear) {
            str = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Long.valueOf(timeMillis));
        } else {
            String pattern = dateOnly ? "MM月dd日" : "MM月dd日 HH:mm";
            str = new SimpleDateFormat(pattern, Locale.CHINA).format(Long.valueOf(timeMillis));
        }
        return str;
    }

    public static String formatTimeWithinRange(long timeMillis, long minElapsed, long maxElapsed) {
        // Both bounds are exclusive. With minElapsed 0, a future time or one exactly at now
        // returns an empty string.
        long currentTimeMillis = System.currentTimeMillis() - timeMillis;
        if (currentTimeMillis <= minElapsed || currentTimeMillis >= maxElapsed) {
            return "";
        }
        return formatTimeAgo(timeMillis);
    }

    public static String formatTimeAgo(long timeMillis) {
        // No seconds, clock time shown after yesterday or the day before, and the year only for
        // another year.
        return formatTimeDetail(timeMillis, false, true, false);
    }

    public static String formatTimeDetail(long timeMillis, boolean showSeconds, boolean showTime, boolean showYear) {
        String str;
        String str2 = "";
        if (timeMillis <= 0) {
            return str2;
        }
        String str3 = "刚刚";
        // A future time has negative elapsed, which is below 1000, so it returns 刚刚. Examples:
        // 45,000 ms gives "45秒前" only with showSeconds; 7,500,000 ms gives 7500000/3600000 = 2 →
        // "2小时前".
        long currentTimeMillis = System.currentTimeMillis() - timeMillis;
        Calendar instance = Calendar.getInstance();
        int nowYear = instance.get(1);
        instance.setTimeInMillis(timeMillis);
        int year = instance.get(1);
        if (currentTimeMillis < 1000) {
            return str3;
        }
        if (currentTimeMillis < 60000) {
            if (!showSeconds) {
                return str3;
            }
            return (currentTimeMillis / 1000) + "秒前";
        } else if (currentTimeMillis < 3600000) {
            return (currentTimeMillis / 60000) + "分钟前";
        } else {
            if (currentTimeMillis < 86400000) {
                return (currentTimeMillis / 3600000) + "小时前";
            } else if (DateUtils.isToday(timeMillis + 86400000)) {
                if (showTime) {
                    str = new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
                } else {
                    str = str2;
                }
                return "昨天" + str;
            } else if (DateUtils.isToday(timeMillis + 172800000L)) {
                if (showTime) {
                    str2 = new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(timeMillis));
                }
                return "前天" + str2;
            } else {
                // The year is shown whenever it differs from the current year, and within the
                // current year only if showYear is set.
                if (nowYear != year) {
                    str3 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Long.valueOf(timeMillis));
                } else {
                    if (showYear) {
                        str3 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Long.valueOf(timeMillis));
                    } else {
                        str3 = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(Long.valueOf(timeMillis));
                    }
                }
                return str3;
            }
        }
    }

    public static String formatTimeString(String str) {
        // Bounds of 0 and Long.MAX_VALUE exclude only times at or after now.
        return formatTimeInRange(str, 0, Long.MAX_VALUE);
    }

    public static String formatTimeInRange(String str, long minElapsed, long maxElapsed) {
        long seconds;
        try {
            // Input is seconds. Unparseable text, including null, returns an empty string before
            // the range check.
            seconds = Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return "";
        }
        return formatTimeWithinRange(seconds * 1000, minElapsed, maxElapsed);
    }

    public static String formatSearchTime(String str) {
        // Seconds are scaled to millis with no zero guard before the search-time-line config key
        // is applied.
        return DateFormatManager.getInstance().formatSearchTimeLine(StringUtil.parseLongOrZero(str) * 1000);
    }

    /**
     * A calendar entry's start time: the hour and minute ("HH:mm"), led by the day of the month
     * ("dd日 HH:mm") when withDay is set.
     */
    public static String formatDayTime(long timeMillis, boolean withDay) {
        String pattern = withDay ? "dd日 HH:mm" : "HH:mm";
        // Uses the device's default time zone, and a new formatter is created on each call.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(Long.valueOf(timeMillis));
    }
}
