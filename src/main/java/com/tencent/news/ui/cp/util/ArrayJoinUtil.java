/*
 * Joins slices of a string array into one comma-separated string. joinAfter finds the first
 * element equal to srcStr and passes the index range after it to joinRange; with no srcStr it asks
 * for the first limit elements instead. joinRange keeps the non-null elements from low through
 * high, stops at the array's end, and joins them with StringUtil.joinList. Both methods first ask
 * PatchRedirectCenter for a redirector and return its result instead when one exists.
 */
package com.tencent.news.ui.cp.util;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ArrayJoinUtil {
    public static String joinAfter(int limit, String[] arr, String srcStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15307, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, new Object[]{Integer.valueOf(limit), arr, srcStr});
        }
        if (arr == null || arr.length == 0) {
            return "";
        }
        if (srcStr == null || srcStr.length() == 0) {
            // With limit 3 this requests indices 0 through 2; with limit 1 it calls joinRange(0,
            // 0), which returns an empty string.
            return joinRange(0, limit - 1, arr);
        }
        int len = arr.length;
        int pos = 0;
        for (int i = 0; i < len; i++) {
            if (arr[i] != null && arr[i].equals(srcStr)) {
                pos = i;
                break;
            }
        }
        // A match at index 0 is treated the same as no match.
        if (pos != 0) {
            // Takes up to limit elements after the match: for {"a","b","c","d"}, srcStr "b" and
            // limit 2, pos is 1, the range is 2..3, and the result is "c,d".
            return joinRange(pos + 1, pos + limit, arr);
        }
        return "";
    }

    public static String joinRange(int low, int high, String[] arr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15307, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, new Object[]{Integer.valueOf(low), Integer.valueOf(high), arr});
        }
        // Both bounds being zero counts as an empty request and returns "" without reading the
        // array.
        if (arr == null || arr.length == 0 || (low == 0 && high == 0)) {
            return "";
        }
        List<String> lst = new ArrayList<>();
        int len = arr.length;
        // The range is inclusive and clamped to the array length, so a high past the end is safe;
        // if low is greater than high, nothing is added.
        for (int i = low; i <= high && i < len; i++) {
            if (arr[i] != null) {
                lst.add(arr[i]);
            }
        }
        return StringUtil.joinList(lst, ",");
    }
}
