package com.tencent.dcl.library.common.log.impl.utils;

/**
 * String helpers of the log library.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Replaces every occurrence of each of the searched strings by the replacement, e.g. ("a b/c", {" ", "/"},
     * "") gives "abc". A null text is given back as it is.
     */
    public static String replaceEach(String text, String[] searchList, String replacement) {
        if (text == null || text.isEmpty() || searchList == null) {
            return text;
        }
        String result = text;
        String with = replacement == null ? "" : replacement;
        for (String search : searchList) {
            if (search != null && !search.isEmpty()) {
                result = result.replace(search, with);
            }
        }
        return result;
    }

    /**
     * True when the text is not wholly matched by the regular expression.
     */
    public static boolean notMatches(String text, String regex) {
        return text == null || !text.matches(regex);
    }
}
