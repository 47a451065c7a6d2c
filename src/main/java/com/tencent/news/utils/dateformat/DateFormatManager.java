/*
 * Keeps one shared set of configurable relative-time formatters and offers one formatting method
 * per display context. Each public format method passes a fixed config key to getConfigFormatter,
 * which reuses or creates a RelativeTimeFormatter for that key and loads that key's patterns from
 * DateFormatConfig into it. format3 then turns the millisecond timestamp into text. Any failure
 * along that path is swallowed: the method returns an empty string, and logError reports the
 * failure only in debug builds. The configMap cache is the state that every call shares through
 * the single instance.
 */
package com.tencent.news.utils.dateformat;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.HashMap;
import java.util.Locale;

public class DateFormatManager {
    /**
     * Cache of formatters keyed by config key. An entry is added the first time a key is requested
     * and is never removed, so the map holds at most one formatter per distinct key passed to
     * getConfigFormatter.
     */
    public HashMap<String, RelativeTimeFormatter> configMap = new HashMap<>();

    /**
     * Holder-class idiom. The JVM builds the instance when this nested class is first initialised,
     * normally on the first getInstance call, and class initialisation guarantees that it runs
     * once.
     */
    public static class DateFormatManagerHolder {
        public static DateFormatManager instance = new DateFormatManager();
    }

    public DateFormatManager() {
    }

    public static DateFormatManager getInstance() {
        return DateFormatManagerHolder.instance;
    }

    /**
     * Same shape as every format method below. str stays empty until format3 succeeds, so an
     * exception from the config lookup, setPatterns or format3 yields an empty string instead of
     * propagating to the caller.
     */
    public String formatTimeLineTime(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("time_line_time_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatNewsDetailSubTitleTime(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("news_detail_sub_title_time_display_new_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatBriefDetailTime(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("brief_detail_sub_title_time_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatSharePosterTime(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("news_detail_share_poster_time_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatSquareTime(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("square_time_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatGuestPageTime(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("guest_page_time_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatPushHistoryTime(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("push_history_time_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatSearchTimeLine(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("search_time_line_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatEventTimeLine(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("event_time_line_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatTag724TimeLine(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("tag_724_time_line_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatTag724TimeLineV2(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("tag_724_time_line_v2_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    /**
     * Uses the 24-hour config key. TimeFormatUtil.format24HourTimeLine does not reach this method;
     * it calls formatHotTimeLine instead.
     */
    public String format24HourTimeLine(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("24_hour_time_line_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatHotTimeLine(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("hot_time_line_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatMixedCellTime(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("mixed_cell_time_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatFocusTimeLine(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("focus_time_line_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    public String formatAttentionTime(long timeMillis) {
        String str = "";
        try {
            str = getConfigFormatter("attention_time_display_config").format3(timeMillis);
            return str;
        } catch (Throwable th) {
            logError(th);
            return str;
        }
    }

    /**
     * Returns the cached formatter for the given config key, refreshed with the current patterns.
     */
    public RelativeTimeFormatter getConfigFormatter(String str) throws Exception {
        // A key seen for the first time gets exactly one new formatter, stored in configMap, and
        // later calls with the same key reuse that instance.
        RelativeTimeFormatter relativeTimeFormatter;
        if (this.configMap.containsKey(str)) {
            relativeTimeFormatter = this.configMap.get(str);
        } else {
            // New formatters are always built with the Chinese locale, whatever the device locale
            // is.
            RelativeTimeFormatter relativeTimeFormatter2 = new RelativeTimeFormatter(Locale.CHINA);
            this.configMap.put(str, relativeTimeFormatter2);
            relativeTimeFormatter = relativeTimeFormatter2;
        }
        // Patterns are reapplied on every call, not only at creation. A cached formatter therefore
        // always matches what DateFormatConfig currently returns for the key, at the cost of one
        // config lookup per formatted time.
        relativeTimeFormatter.setPatterns(DateFormatConfig.getTimeDisplayConfig(str));
        return relativeTimeFormatter;
    }

    public final void logError(Throwable th) {
        // Does nothing outside debug mode or for a null throwable. In debug mode the message is
        // shown as a toast and the full stack trace is logged as a warning.
        if (AppUtil.isDebugMode() && th != null) {
            ToastHelper2.getInstance().showDefault("DateFormat error:" + th.getMessage());
            LogUtils.logWarn("DateFormatManager", StringUtil.stackTraceToString(th));
        }
    }
}
