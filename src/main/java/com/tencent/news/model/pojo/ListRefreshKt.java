/*
 * Static accessors for list-refresh state on an IListRefreshDataProviderJava, each first handing
 * the call to a PatchRedirectCenter redirector under class id 35679 when one exists. Without a
 * redirector, most of them return fixed defaults: empty strings for the cursor and token, "0" for
 * the channel id, false for refreshing, zero for the counts and time, and null for the cached
 * list, id array and extra list. getDisplayList is the only method that reads the provider; it
 * builds its result from the provider's news list.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.extension.CollectionExtKt;

import java.util.List;

public final class ListRefreshKt {

    @Nullable
    public static String getNextCursor(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        // Each getter in this class uses its own index, and together they cover 1 to 11 with none
        // shared.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, iListRefreshDataProviderJava);
        }
        return "";
    }

    @Nullable
    public static String getRefreshToken(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, iListRefreshDataProviderJava);
        }
        return "";
    }

    public static boolean isRefreshing(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 5);
        if (redirector != null) {
            // The redirector returns an Object that is unboxed through Boolean here, so a null
            // result from it fails at this cast rather than giving false.
            return (Boolean) redirector.redirect((short) 5, iListRefreshDataProviderJava);
        }
        return false;
    }

    public static int getPageIndex(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 7);
        if (redirector != null) {
            // The same unboxing applies to the Integer and Long results in the int and long
            // getters of this class.
            return (Integer) redirector.redirect((short) 7, iListRefreshDataProviderJava);
        }
        return 0;
    }

    public static int getListSize(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, iListRefreshDataProviderJava);
        }
        return 0;
    }

    @Nullable
    public static String getChannelId(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, iListRefreshDataProviderJava);
        }
        // The channel id falls back to the string "0", not to an empty string as the cursor and
        // token do.
        return "0";
    }

    @Nullable
    public static List<?> getCachedList(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 11);
        if (redirector != null) {
            return (List<?>) redirector.redirect((short) 11, iListRefreshDataProviderJava);
        }
        return null;
    }

    public static long getLastUpdateTime(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 3);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 3, iListRefreshDataProviderJava);
        }
        return 0L;
    }

    @Nullable
    public static Id[] getIdArray(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 2);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 2, iListRefreshDataProviderJava);
        }
        return null;
    }

    @Nullable
    public static List<?> getDisplayList(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 10);
        if (redirector != null) {
            return (List<?>) redirector.redirect((short) 10, iListRefreshDataProviderJava);
        }
        // The result is whatever CollectionExtKt.copyToList returns for getNewsList(), so its
        // behaviour for a null or empty news list rests on that helper.
        return CollectionExtKt.copyToList(iListRefreshDataProviderJava.getNewsList());
    }

    @Nullable
    public static List<?> getExtraList(IListRefreshDataProviderJava iListRefreshDataProviderJava) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35679, (short) 9);
        if (redirector != null) {
            return (List<?>) redirector.redirect((short) 9, iListRefreshDataProviderJava);
        }
        return null;
    }
}
