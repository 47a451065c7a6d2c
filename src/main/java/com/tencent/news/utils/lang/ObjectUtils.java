/*
 * Offers the same equality and hashing as ObjectHelper under other names. objectsEqual delegates
 * to ObjectHelper.isEqual, and hashValues repeats Arrays.hashCode. Each method first defers to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.utils.lang;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Arrays;

/**
 * 基本实用类
 */
public class ObjectUtils {
    /**
     * 判断两个对象是否相等
     */
    public static boolean objectsEqual(Object obj1, Object obj2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37311, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, obj1, obj2);
        }
        // Because this goes through ObjectHelper, that class's redirector, if present, also
        // applies here.
        return ObjectHelper.isEqual(obj1, obj2);
    }

    /**
     * 根据可变参数计算出 HashCode
     */
    public static int hashValues(Object... obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37311, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, obj);
        }
        return Arrays.hashCode(obj);
    }
}
