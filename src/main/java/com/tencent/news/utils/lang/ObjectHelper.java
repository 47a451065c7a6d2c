/*
 * Null-tolerant equality and varargs hashing helpers. Each method first asks PatchRedirectCenter
 * for a redirector and returns that redirector's result when one exists.
 */
package com.tencent.news.utils.lang;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Arrays;

/**
 * 基本实用类
 */
public class ObjectHelper {
    /**
     * 判断两个对象是否相等
     */
    public static boolean isEqual(Object obj1, Object obj2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37312, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, obj1, obj2);
        }
        // Two nulls are equal through the identity check. A null obj1 with a non-null obj2 gives
        // false without calling equals.
        return (obj1 == obj2) || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * 根据可变参数计算出 HashCode
     */
    public static int hashArgs(Object... obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37312, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, obj);
        }
        // Element hashes are combined in order, so hashArgs(a, b) and hashArgs(b, a) usually
        // differ.
        return Arrays.hashCode(obj);
    }
}
