/*
 * Keeps a process-wide list of strings that is filled lazily from a ConfigProvider, and joins
 * string sets with "|".
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TagUtil {
    /**
     * This list is created once in the static initializer and then shared by every caller of
     * getCachedList.
     */
    public static List<String> CACHE;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38449, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
        } else {
            CACHE = new ArrayList();
        }
    }

    /**
     * Copies the provider's list into the cache only while the cache is empty and a provider is
     * given. A null or empty list from the provider leaves the cache empty, so the next call asks
     * the provider again. The live shared list is returned, not a copy, so a change a caller makes
     * to it is seen by later callers, and reads made outside this synchronized method are not
     * covered by its lock.
     */
    public static synchronized List<String> getCachedList(ConfigProvider configProvider) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38449, (short) 1);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 1, (Object) configProvider);
        }
        List<String> list = CACHE;
        if (((ArrayList) list).isEmpty() && configProvider != null) {
            List<String> provided = configProvider.getList();
            if (provided != null && !provided.isEmpty()) {
                ((ArrayList) list).addAll(provided);
            }
        }
        return list;
    }

    /**
     * Joins the items in the set's iteration order, so {a, b} gives "a|b". If anything throws
     * partway, including a null set, the text built so far is returned, which is "" for null.
     */
    public static String join(Set<String> set) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38449, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, (Object) set);
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (String item : set) {
                if (builder.length() > 0) {
                    builder.append("|");
                }
                builder.append(item);
            }
        } catch (Throwable ignored) {
        }
        return builder.toString();
    }
}
