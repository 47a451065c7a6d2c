/*
 * Collects every start index at which str2 occurs in str, overlapping matches included, by calling
 * indexOf again from one past each previous hit until no match remains.
 */
package com.tencent.news.widget.simpletext;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class IndexFinder {
    public static List<Integer> findAllIndexes(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31916, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, str, str2);
        }
        List<Integer> arrayList = new ArrayList<>();
        int indexOf = str.indexOf(str2);
        while (indexOf >= 0) {
            arrayList.add(indexOf);
            // Restarting at indexOf + 1 is what finds overlaps: "aaa" searched for "aa" gives [0,
            // 1].
            indexOf = indexOf < str.length() ? str.indexOf(str2, indexOf + 1) : -1;
        }
        return arrayList;
    }
}
