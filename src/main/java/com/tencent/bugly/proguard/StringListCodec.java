/*
 * Packs a list of strings into one '|'-separated string and unpacks it again. Each element gets a
 * marker prefix: 'origin_' for text stored as-is, or 'base64_' for text that itself contains '|'.
 * decodeList can then split on the separator and reverse each part by its prefix.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public final class StringListCodec {

    /**
     * Both are 7, taken from the literal markers so the substring offsets match them.
     */
    public final static int BASE64_PREFIX_LENGTH = "base64_".length();
    public final static int ORIGIN_PREFIX_LENGTH = "origin_".length();

    public static String encodeList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder(256);
        int index = 0;
        String value;

        for (String pre : list) {
            // Null elements are skipped without a separator, since index only grows for parts
            // actually written.
            if (pre == null) {
                continue;
            }
            if (index > 0) {
                stringBuilder.append("|");
            }

            // An empty element is written with no prefix, as an empty part between separators.
            if (pre.isEmpty()) {
                value = "";
            } else {
                // Values containing the separator are Base64-encoded so the joined string stays splittable
                if (pre.contains("|")) {
                    value = "base64_" + Base64.encodeToString(pre.getBytes(), Base64.NO_WRAP);
                } else {
                    value = "origin_" + pre;
                }
            }
            stringBuilder.append(value);
            index++;
        }
        return stringBuilder.toString();
    }

    public static List<String> decodeList(String string) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(string)) {
            try {
                // A negative limit keeps trailing empty strings, so empty elements at the end of the
                // list are kept, e.g. ["a", ""] decodes to ["a", ""].
                String[] parts = string.split("\\|", -1);
                for (String part : parts) {
                    String decoded;
                    if (part.startsWith("origin_")) {
                        decoded = part.substring(ORIGIN_PREFIX_LENGTH);
                    } else if (part.startsWith("base64_")) {
                        decoded = new String(Base64.decode(part.substring(BASE64_PREFIX_LENGTH), Base64.NO_WRAP));
                    } else {
                        // Parts without a prefix, such as the empty parts written for empty
                        // elements, pass through unchanged.
                        decoded = part;
                    }
                    list.add(decoded);
                }
            } catch (Throwable ignore) {
                ;
            }
        }
        return list;
    }
}
