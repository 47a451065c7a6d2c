/*
 * Converts between a delimited string and a list of strings, with comma-separated shortcuts over
 * the split and join methods that take a delimiter.
 */
package com.tencent.news.global.joiner;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringListJoiner {

    /**
     * String转List，以逗号分隔
     *
     * @param s String
     */
    public static List<String> split(String s) {
        // When a redirector is returned, the call and its arguments go to it instead; each method
        // here starts with the same check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37599, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, s);
        }
        return splitWith(s, ",");
    }

    /**
     * String转List
     *
     * @param s           String
     * @param delimiter 分隔符
     */
    public static List<String> splitWith(String s, String delimiter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37599, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, s, delimiter);
        }
        List<String> list = new ArrayList<>();
        // Null or empty input gives an empty, modifiable list.
        if (s != null && !s.isEmpty()) {
            // String.split treats the delimiter as a regular expression and drops trailing empty
            // strings; e.g. "a,,b," gives [a, "", b].
            list.addAll(Arrays.asList(s.split(delimiter)));
        }
        return list;
    }

    /**
     * List转String，以逗号分隔
     *
     * @param list 要转换的List
     */
    public static String join(@Nullable List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37599, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, list);
        }
        return joinWith(list, ",");
    }

    /**
     * List转String
     *
     * @param list 要转换的List
     * @param delimiter  分隔符
     */
    public static String joinWith(@Nullable List<String> list, String delimiter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37599, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, list, delimiter);
        }
        // Null and empty lists both give an empty string.
        if (list == null || list.isEmpty()) {
            return "";
        }
        // 这里拷贝一份处理
        list = new ArrayList<>(list);
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // The delimiter goes before every element except the first; e.g. [a, b, c] with "," gives
        // "a,b,c", and a null element is appended as the text null.
        for (String s : list) {
            if (!first) {
                sb.append(delimiter);
            }
            first = false;
            sb.append(s);
        }
        return sb.toString();
    }
}
