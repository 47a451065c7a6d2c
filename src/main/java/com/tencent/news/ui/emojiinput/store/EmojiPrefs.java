/*
 * Persists emoji configuration in one private SharedPreferences file: the resource version, the
 * JSON of the full, pinned, cherished and pinned-cherished emoji lists, and the day and night icon
 * URLs. Each public getter and saver maps a fixed key onto the four generic read and write helpers
 * at the bottom, so every value lands in the same file. Readers fall back to a default when a key
 * has never been written. A process-wide flag records whether initialization has run, but that
 * flag lives only in memory.
 */
package com.tencent.news.ui.emojiinput.store;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tencent.news.utils.AppUtil;

public class EmojiPrefs {

    /**
     * Key names are the stored identity of each value; renaming one leaves the old entry orphaned
     * and readers get the default again.
     */
    private static final String EMOJI_VERSION = "version_v2";
    private static final String EMOJI_JSON = "emoji_res_json_v2";
    private static final String EMOJI_NIGHT_ICON_URL = "emoji_night_icon_url";
    private static final String EMOJI_DAY_ICON_URL = "emoji_day_icon_url";
    private static final String TOP_EMOJI_JSON = "top_emoji_res_json_v2";
    private static final String CHERISH_EMOJI_JSON = "cherish_emoji_res_json";
    private static final String TOP_CHERISH_EMOJI_JSON = "top_cherish_emoji_res_json";

    /**
     * Not persisted, so every new process starts uninitialized until markInitialized is called.
     */
    public static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void markInitialized() {
        initialized = true;
    }

    // --------------------------------------------------------------
    // 保存 / 读取
    // --------------------------------------------------------------

    public static int getVersion() {
        // Zero is returned when no version was ever saved, so zero stands for no stored version.
        return getInt2(EMOJI_VERSION, 0);
    }

    public static void saveVersion(int value) {
        putInt(EMOJI_VERSION, value);
    }

    public static String getEmojiJson() {
        return getString4(EMOJI_JSON, "");
    }

    public static void saveEmojiJson(String value) {
        putString(EMOJI_JSON, value);
    }

    // 夜间配置
    public static String getEmojiNightIconUrl() {
        // Without a saved value the built-in night URL is returned, so the icon still resolves
        // before the first save.
        return getString4(EMOJI_NIGHT_ICON_URL,
                "https://static.example/emoji/night_icon");
    }

    public static void saveEmojiNightIconUrl(String value) {
        putString(EMOJI_NIGHT_ICON_URL, value);
    }

    // 日间配置
    public static String getEmojiDayIconUrl() {
        return getString4(EMOJI_DAY_ICON_URL,
                "https://static.example/emoji/day_icon");
    }

    public static void saveEmojiDayIconUrl(String value) {
        putString(EMOJI_DAY_ICON_URL, value);
    }

    // --------------------------------------------------------------
    // 置顶emoji
    // --------------------------------------------------------------

    public static String getTopEmojiJson() {
        return getString4(TOP_EMOJI_JSON, "");
    }

    public static void saveTopEmojiJson(String value) {
        putString(TOP_EMOJI_JSON, value);
    }

    // --------------------------------------------------------------
    // 自定义珍惜emoji
    // --------------------------------------------------------------

    public static String getCherishEmojiJson() {
        return getString4(CHERISH_EMOJI_JSON, "");
    }

    public static void saveCherishEmojiJson(String value) {
        putString(CHERISH_EMOJI_JSON, value);
    }

    // --------------------------------------------------------------
    // 置顶 自定义珍惜emoji
    // --------------------------------------------------------------

    public static String getTopCherishEmojiJson() {
        return getString4(TOP_CHERISH_EMOJI_JSON, "");
    }

    public static void saveTopCherishEmojiJson(String value) {
        putString(TOP_CHERISH_EMOJI_JSON, value);
    }

    // --------------------------------------------------------------
    // SharedPreferences 读写
    // --------------------------------------------------------------

    private static final String EMOJI_SP_CONFIG = "emoji_sp_config";

    public static String getString4(@NonNull String key, @NonNull String defaultVal) {
        // Mode 0 is Context.MODE_PRIVATE, and the file name is shared by every key above.
        return AppUtil.getSharedPreferences(EMOJI_SP_CONFIG, 0).getString(key, defaultVal);
    }

    public static void putString(@NonNull String key, @NonNull String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a later
        // read in the same process sees the new value even before the disk write finishes.
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences(EMOJI_SP_CONFIG, 0).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static int getInt2(@NonNull String key, int defaultVal) {
        return AppUtil.getSharedPreferences(EMOJI_SP_CONFIG, 0).getInt(key, defaultVal);
    }

    public static void putInt(@NonNull String key, int value) {
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences(EMOJI_SP_CONFIG, 0).edit();
        edit.putInt(key, value);
        edit.apply();
    }
}
