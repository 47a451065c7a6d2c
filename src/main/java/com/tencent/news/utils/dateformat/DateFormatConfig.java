/*
 * Supplies ordered lists of (key, format) pairs for time display, one list per named config key.
 * Each getter reads the JSON for its key through RemoteValuesKt, with a JSON literal held here as
 * the fallback, and passes it to loadConfig. loadConfig returns a cached parse while the JSON
 * string is unchanged; otherwise it calls parseConfig and refreshes two static maps keyed by
 * config key. parseConfig orders the pairs by the pipe-separated "keyOrder" entry, not by the JSON
 * object's own entries. Every public method first asks PatchRedirectCenter for a redirector under
 * class id 36908 and its own method index, and delegates the whole call to it when one is
 * returned.
 */
package com.tencent.news.utils.dateformat;

import android.util.Pair;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValuesKt;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * All state is static, so every caller in the process shares one pair of caches.
 */
public class DateFormatConfig {
    /**
     * Maps a config key to the exact JSON string last parsed for it; loadConfig compares the
     * freshly read string against this to decide whether parsedCache is still valid.
     */
    public static HashMap<String, String> jsonCache;
    /**
     * Maps a config key to the list parsed from jsonCache's string for the same key, and
     * loadConfig always writes the two maps together. The list stored here is the same instance
     * handed to callers, so a caller that modifies it changes what later calls receive.
     */
    public static HashMap<String, List<Pair<String, String>>> parsedCache;

    static {
        // Runs once at class initialisation; when a redirector is present for index 24 it takes
        // the place of the cache creation, and this block leaves both maps unassigned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24);
        } else {
            jsonCache = new HashMap<>();
            parsedCache = new HashMap<>();
        }
    }

    /**
     * Resolves a config key to its list by exact string comparison against the keys the getters
     * below use, so each recognised key gets that getter's built-in default JSON.
     */
    public static List<Pair<String, String>> getTimeDisplayConfig(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, key);
        } else if ("time_line_time_display_config".equals(key)) {
            return getTimeLineConfig();
        } else {
            if ("push_history_time_display_config".equals(key)) {
                return getPushHistoryTimeConfig();
            }
            if ("search_time_line_display_config".equals(key)) {
                return getSearchTimeLineConfig();
            }
            if ("attention_time_display_config".equals(key)) {
                return getAttentionTimeConfig();
            }
            if ("event_time_line_display_config".equals(key)) {
                return getEventTimeLineConfig();
            }
            if ("tag_724_time_line_display_config".equals(key)) {
                return getTag724TimeLineConfig();
            }
            if ("tag_724_time_line_v2_config".equals(key)) {
                return getTag724TimeLineV2Config();
            }
            if ("24_hour_time_line_display_config".equals(key)) {
                return get24HourTimeLineConfig();
            }
            if ("focus_time_line_display_config".equals(key)) {
                return getFocusTimeLineConfig();
            }
            if ("square_time_display_config".equals(key)) {
                return getSquareTimeConfig();
            }
            if ("guest_page_time_display_config".equals(key)) {
                return getGuestPageTimeConfig();
            }
            if ("music_list_time_display_config".equals(key)) {
                return getMusicListTimeConfig();
            }
            if ("album_audio_list_time_display_config".equals(key)) {
                return getAlbumAudioListTimeConfig();
            }
            if ("news_detail_sub_title_time_display_new_config".equals(key)) {
                return getNewsDetailSubTitleTimeConfig();
            }
            if ("news_detail_share_poster_time_display_config".equals(key)) {
                return getNewsDetailSharePosterTimeConfig();
            }
            if ("brief_detail_sub_title_time_display_config".equals(key)) {
                return getBriefDetailSubTitleTimeConfig();
            }
            if ("hot_time_line_display_config".equals(key)) {
                return getHotTimeLineConfig();
            }
            if ("mixed_cell_time_display_config".equals(key)) {
                return getMixedCellTimeConfig();
            }
            // A key matched by none of the branches is still loaded and cached, but with an empty
            // default, so its result depends only on the remote value; if that is empty too,
            // parseConfig returns an empty list.
            return loadConfig(key, "");
        }
    }

    public static List<Pair<String, String>> getTimeLineConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8);
        }
        // keyOrder puts MAX-86400 first with an empty format, so that pair precedes every T- and
        // D- entry; seven keys are listed, giving seven pairs.
        return loadConfig("time_line_time_display_config", "{\n\t\t\"MAX-86400\": \"\",\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-28800\": \"%h小时前\",\n\t\t\"D-0\": \"8小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"keyOrder\": \"MAX-86400|T-60|T-3600|T-28800|D-0|D-1|D-2\"\n\t}");
    }

    public static List<Pair<String, String>> getNewsDetailSubTitleTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4);
        }
        // Nine pairs result; the four MAX- keys come last, ordered from the largest number to the
        // smallest, exactly as keyOrder lists them.
        return loadConfig("news_detail_sub_title_time_display_new_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-86400\": \"%h小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"MAX-31535999\": \"%y年前\",\n\t\t\"MAX-2678399\": \"%M个月前\",\n\t\t\"MAX-604799\": \"%w周前\",\n\t\t\"MAX-172799\": \"%d天前\",\n\t\t\"keyOrder\": \"T-60|T-3600|T-86400|D-1|D-2|MAX-31535999|MAX-2678399|MAX-604799|MAX-172799\"\n\t}");
    }

    public static List<Pair<String, String>> getNewsDetailSharePosterTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5);
        }
        // keyOrder names only MAX-1, so parseConfig returns a single pair whose key is MAX-1.
        return loadConfig("news_detail_share_poster_time_display_config", "{\n\t\t\"MAX-1\":\"MM月dd日 HH:mm\",\n\t\t\"keyOrder\":\"MAX-1\"\n\t}");
    }

    public static List<Pair<String, String>> getBriefDetailSubTitleTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6);
        }
        // The default JSON is identical to the news detail subtitle default; only the remote key
        // differs, so the two can diverge only through remote values.
        return loadConfig("brief_detail_sub_title_time_display_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-86400\": \"%h小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"MAX-31535999\": \"%y年前\",\n\t\t\"MAX-2678399\": \"%M个月前\",\n\t\t\"MAX-604799\": \"%w周前\",\n\t\t\"MAX-172799\": \"%d天前\",\n\t\t\"keyOrder\": \"T-60|T-3600|T-86400|D-1|D-2|MAX-31535999|MAX-2678399|MAX-604799|MAX-172799\"\n\t}");
    }

    public static List<Pair<String, String>> getMixedCellTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7);
        }
        // In the JSON, MAX-604799 is written after MAX-172799, but keyOrder moves it to the front,
        // so the first pair is MAX-604799 with an empty format and MAX-172799 is last; list order
        // comes from keyOrder alone.
        return loadConfig("mixed_cell_time_display_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-86400\": \"%h小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"MAX-172799\": \"%d天前\",\n\t\t\"MAX-604799\": \"\",\n\t\t\"keyOrder\": \"MAX-604799|T-60|T-3600|T-86400|D-1|D-2|MAX-172799\"\n\t}");
    }

    public static List<Pair<String, String>> getPushHistoryTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 9);
        if (redirector != null) {
            return (List) redirector.redirect((short) 9);
        }
        // Starts with T-1, smaller than the T-60 first entry of the other defaults, and ends with
        // MAX-1, giving seven pairs.
        return loadConfig("push_history_time_display_config", "{\n\t\t\"T-1\": \"刚刚\",\n\t\t\"T-60\": \"%s秒前\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"D-0\": \"%h小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"MAX-1\": \"yyyy年MM月dd日\",\n\t\t\"keyOrder\": \"T-1|T-60|T-3600|D-0|D-1|D-2|MAX-1\"\n\t}");
    }

    public static List<Pair<String, String>> getSearchTimeLineConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10);
        }
        // Adds a Y-0 entry between D-2 and MAX-1, for seven pairs in all.
        return loadConfig("search_time_line_display_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-86400\": \"%h小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"Y-0\": \"MM月dd日\",\n\t\t\"MAX-1\": \"yyyy年MM月dd日\",\n\t\t\"keyOrder\": \"T-60|T-3600|T-86400|D-1|D-2|Y-0|MAX-1\"\n\t}");
    }

    public static List<Pair<String, String>> getAttentionTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11);
        }
        // Indented with spaces instead of tabs; JSONObject ignores whitespace between tokens, so
        // the parsed pairs are unaffected.
        return loadConfig("attention_time_display_config", "{\n  \"T-60\": \"刚刚\",\n  \"T-3600\": \"%m分钟前\",\n  \"T-28800\": \"%h小时前\",\n  \"D-0\": \"8小时前\",\n  \"D-1\": \"昨天HH:mm\",\n  \"D-2\": \"前天HH:mm\",\n  \"Y-0\": \"MM月dd日HH:mm\",\n  \"MAX-1\": \"yyyy年MM月dd日\",\n  \"keyOrder\": \"T-60|T-3600|T-28800|D-0|D-1|D-2|Y-0|MAX-1\"\n}");
    }

    public static List<Pair<String, String>> getEventTimeLineConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12);
        }
        // Same keys and order as the attention default; only the D-1, D-2 and Y-0 formats differ.
        return loadConfig("event_time_line_display_config", "{\n  \"T-60\": \"刚刚\",\n  \"T-3600\": \"%m分钟前\",\n  \"T-28800\": \"%h小时前\",\n  \"D-0\": \"8小时前\",\n  \"D-1\": \"昨天\",\n  \"D-2\": \"前天\",\n  \"Y-0\": \"MM月dd日\",\n  \"MAX-1\": \"yyyy年MM月dd日\",\n  \"keyOrder\": \"T-60|T-3600|T-28800|D-0|D-1|D-2|Y-0|MAX-1\"\n}");
    }

    public static List<Pair<String, String>> getTag724TimeLineConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13);
        }
        // One pair: MAX-1 with format HH:mm.
        return loadConfig("tag_724_time_line_display_config", "{\n  \"MAX-1\": \"HH:mm\",\n  \"keyOrder\": \"MAX-1\"\n}");
    }

    public static List<Pair<String, String>> getTag724TimeLineV2Config() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14);
        }
        // Same keys and formats as the attention default; only the whitespace and the remote key
        // differ.
        return loadConfig("tag_724_time_line_v2_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-28800\": \"%h小时前\",\n\t\t\"D-0\": \"8小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"Y-0\": \"MM月dd日HH:mm\",\n\t\t\"MAX-1\": \"yyyy年MM月dd日\",\n\t\t\"keyOrder\": \"T-60|T-3600|T-28800|D-0|D-1|D-2|Y-0|MAX-1\"\n\t}");
    }

    public static List<Pair<String, String>> get24HourTimeLineConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 15);
        if (redirector != null) {
            return (List) redirector.redirect((short) 15);
        }
        // Shares its default content with the tag 724 v2 and attention configs, but is cached
        // under its own key, so each is parsed and cached separately.
        return loadConfig("24_hour_time_line_display_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-28800\": \"%h小时前\",\n\t\t\"D-0\": \"8小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"Y-0\": \"MM月dd日HH:mm\",\n\t\t\"MAX-1\": \"yyyy年MM月dd日\",\n\t\t\"keyOrder\": \"T-60|T-3600|T-28800|D-0|D-1|D-2|Y-0|MAX-1\"\n\t}");
    }

    public static List<Pair<String, String>> getFocusTimeLineConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 16);
        if (redirector != null) {
            return (List) redirector.redirect((short) 16);
        }
        // The only default here with a T-604800 entry; it yields five pairs, ending in MAX-1 with
        // a fixed string.
        return loadConfig("focus_time_line_display_config", "{\n\t\t\"T-60\": \"1分钟前\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-86400\": \"%h小时前\",\n\t\t\"T-604800\": \"%d天前\",\n\t\t\"MAX-1\": \"1周前\",\n\t\t\"keyOrder\": \"T-60|T-3600|T-86400|T-604800|MAX-1\"\n\t}");
    }

    public static List<Pair<String, String>> getSquareTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17);
        }
        // Ends with MAX-0 rather than MAX-1; no other default uses that key.
        return loadConfig("square_time_display_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-28800\": \"%h小时前\",\n\t\t\"D-0\": \"8小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"Y-0\": \"MM月dd日HH:mm\",\n\t\t\"MAX-0\": \"%y年前\",\n\t\t\"keyOrder\": \"T-60|T-3600|T-28800|D-0|D-1|D-2|Y-0|MAX-0\"\n\t}");
    }

    public static List<Pair<String, String>> getGuestPageTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 18);
        if (redirector != null) {
            return (List) redirector.redirect((short) 18);
        }
        // Same content as the album audio list default below, cached under a different key.
        return loadConfig("guest_page_time_display_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-86400\": \"%h小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"Y-0\": \"MM月dd日HH:mm\",\n\t\t\"MAX-1\": \"yyyy年MM月dd日\",\n\t\t\"keyOrder\": \"T-60|T-3600|T-86400|D-1|D-2|Y-0|MAX-1\"\n\t}");
    }

    public static List<Pair<String, String>> getHotTimeLineConfig() {
        // Uses redirect index 20 while the music list getter below uses 19; each index belongs to
        // a method, not to its position in the class.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 20);
        if (redirector != null) {
            return (List) redirector.redirect((short) 20);
        }
        // Four pairs; D-0 follows T-3600 and there is no D-1 or D-2 entry.
        return loadConfig("hot_time_line_display_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"D-0\": \"HH:mm\",\n\t\t\"MAX-1\": \"yyyy年MM月dd日HH:mm\",\n\t\t\"keyOrder\": \"T-60|T-3600|D-0|MAX-1\"\n\t}");
    }

    public static List<Pair<String, String>> getMusicListTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 19);
        if (redirector != null) {
            return (List) redirector.redirect((short) 19);
        }
        // MAX-28800 leads with an empty format, followed only by T- entries, so the list has four
        // pairs.
        return loadConfig("music_list_time_display_config", "{\n\t\t\"MAX-28800\": \"\",\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-28800\": \"%h小时前\",\n\t\t\"keyOrder\": \"MAX-28800|T-60|T-3600|T-28800\"\n\t}");
    }

    public static List<Pair<String, String>> getAlbumAudioListTimeConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 21);
        if (redirector != null) {
            return (List) redirector.redirect((short) 21);
        }
        return loadConfig("album_audio_list_time_display_config", "{\n\t\t\"T-60\": \"刚刚\",\n\t\t\"T-3600\": \"%m分钟前\",\n\t\t\"T-86400\": \"%h小时前\",\n\t\t\"D-1\": \"昨天HH:mm\",\n\t\t\"D-2\": \"前天HH:mm\",\n\t\t\"Y-0\": \"MM月dd日HH:mm\",\n\t\t\"MAX-1\": \"yyyy年MM月dd日\",\n\t\t\"keyOrder\": \"T-60|T-3600|T-86400|D-1|D-2|Y-0|MAX-1\"\n\t}");
    }

    // Builds (key, format) pairs in the order given by the "keyOrder" entry, separated by '|'.
    public static List<Pair<String, String>> parseConfig(String json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 23);
        if (redirector != null) {
            return (List) redirector.redirect((short) 23, json);
        }
        // This one list is returned on each non-throwing path and stays empty unless the keyOrder
        // loop ran.
        ArrayList result = new ArrayList();
        // Null or empty input yields an empty list without touching JSONObject.
        if (StringUtil.isEmpty(json)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // When keyOrder is missing or explicitly null, a debug build throws; the catch below
            // rethrows it because it is a RuntimeException. A release build falls through and
            // returns the empty list.
            if (!jsonObject.has("keyOrder") || jsonObject.isNull("keyOrder")) {
                if (AppUtil.isDebugMode()) {
                    throw new RuntimeException("DateFormatConfigHelper do not have keyOrder: " + json);
                }
            } else {
                // split takes a regex, so the pipe is escaped. split drops trailing empty strings,
                // so "T-60|T-3600|" gives two keys, while a leading pipe gives an empty first key.
                for (String rawKey : jsonObject.optString("keyOrder").split("\\|")) {
                    // Trimming lets keyOrder be written as "T-60 | T-3600"; the lookup then uses
                    // the trimmed key.
                    String key = rawKey.trim();
                    // A key named in keyOrder but absent from the object gets an empty string from
                    // optString instead of failing. A key repeated in keyOrder yields repeated
                    // pairs, and object keys not named in keyOrder are dropped.
                    result.add(new Pair(key, jsonObject.optString(key)));
                }
            }
            return result;
        } catch (Throwable e) {
            // Malformed JSON raises JSONException, which is a checked exception rather than a
            // RuntimeException. It is swallowed even in debug builds and the empty list is
            // returned; only runtime failures escape, and only in debug mode.
            if (e instanceof RuntimeException && AppUtil.isDebugMode()) {
                throw (RuntimeException) e;
            }
            return result;
        }
    }

    // Reuses the cached parse result while the remote JSON for the key is unchanged.
    public static List<Pair<String, String>> loadConfig(String key, String defaultJson) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36908, (short) 22);
        if (redirector != null) {
            return (List) redirector.redirect((short) 22, key, defaultJson);
        }
        // defaultJson is passed as the fallback. Reading the value on every call is what lets a
        // remote change take effect without anyone clearing the caches.
        String json = RemoteValuesKt.getString(key, defaultJson);
        String cachedJson = jsonCache.get(key);
        List list = parsedCache.get(key);
        // A cache hit needs the same string and a non-empty parsed list, so an empty result from
        // bad or missing JSON is re-parsed on every call. Example: the first call for a key parses
        // and stores; a second call with an identical string returns the stored list; if the
        // remote value then changes, the strings differ and the list is rebuilt.
        if (json.equals(cachedJson) && list != null && list.size() > 0) {
            return list;
        }
        List<Pair<String, String>> parsed = parseConfig(json);
        // Both maps are overwritten even when parsing produced an empty list, keeping the string
        // and its parse in step for the next comparison.
        jsonCache.put(key, json);
        parsedCache.put(key, parsed);
        return parsed;
    }
}
