package com.tencent.qqlive.tvkplayer.tools.utils;

import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The player's small helpers for config values: sampling, device black/white lists, lenient
 * number parsing and splitting, and the MD5 text digest.
 */
public final class SampleHitUtil {

    private static final Random RANDOM = new Random();

    private SampleHitUtil() {
    }

    /**
     * Rolls once against a sample ratio given in percent (0 never, 100 or more always).
     */
    public static boolean isSampleHit(float ratioPercent) {
        if (ratioPercent <= 0) {
            return false;
        }
        if (ratioPercent >= 100) {
            return true;
        }
        return RANDOM.nextFloat() * 100f < ratioPercent;
    }

    /**
     * Whether this device's model is one of the comma-separated models of the list (case ignored).
     */
    public static boolean isDeviceModelInList(String modelList) {
        return isInList(Build.MODEL, splitToList(modelList, ","));
    }

    /** A black list of device models: true when this device is in it. */
    public static boolean isInBlacklist(String modelList) {
        return isDeviceModelInList(modelList);
    }

    public static boolean isInBlackList(String modelList) {
        return isDeviceModelInList(modelList);
    }

    /** Whether value equals one of the entries (trimmed, case ignored). */
    public static boolean isInList(String value, List<String> list) {
        if (TextUtils.isEmpty(value) || list == null) {
            return false;
        }
        for (String item : list) {
            if (item != null && value.trim().equalsIgnoreCase(item.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The non-empty trimmed parts of text; an empty list for empty text. */
    public static List<String> splitToList(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<>();
        for (String part : text.split(separator)) {
            String item = part.trim();
            if (!item.isEmpty()) {
                list.add(item);
            }
        }
        return list;
    }

    /** The non-empty trimmed parts of text; an empty array for empty text. */
    public static String[] split(String text, String separator) {
        List<String> list = splitToList(text, separator);
        return list.toArray(new String[0]);
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static int toIntOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** "true"/"false" (case ignored) or a number (non-zero is true); else the default. */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        String text = value.trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        try {
            return Long.parseLong(text) != 0;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The MD5 digest of the text's UTF-8 bytes, as upper-case hex; empty for null text. */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(String.format(Locale.ROOT, "%02X", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
