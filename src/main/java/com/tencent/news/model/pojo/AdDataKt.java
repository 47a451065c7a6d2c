/*
 * Static accessors that read and write an ad key, an AdList and an AdLoidHolder on an
 * IAdDataProviderJava. Each method first asks PatchRedirectCenter for a redirector under class id
 * 35660 and its own index. When a redirector is returned, the call and its arguments go to it and
 * its result is returned. Without a redirector the getters return null and the setters do nothing,
 * so the local code stores nothing on the provider.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.tads.feeds.AdLoidHolder;
import com.tencent.news.core.tads.model.AdList;

public final class AdDataKt {

    @Nullable
    public static String getAdKey(IAdDataProviderJava iAdDataProvider) {
        // Indices belong to methods, not fields, and are not paired in order: the key getter and
        // setter use 6 and 1, the list pair uses 2 and 3, and the holder pair uses 4 and 5.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35660, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, iAdDataProvider);
        }
        return null;
    }

    @Nullable
    public static AdList getAdList(IAdDataProviderJava iAdDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35660, (short) 2);
        if (redirector != null) {
            return (AdList) redirector.redirect((short) 2, iAdDataProvider);
        }
        return null;
    }

    @Nullable
    public static AdLoidHolder getAdLoidHolder(IAdDataProviderJava iAdDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35660, (short) 4);
        if (redirector != null) {
            return (AdLoidHolder) redirector.redirect((short) 4, iAdDataProvider);
        }
        return null;
    }

    public static void setAdKey(IAdDataProviderJava iAdDataProvider, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35660, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, iAdDataProvider, str);
        }
    }

    public static void setAdList(IAdDataProviderJava iAdDataProvider, AdList adList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35660, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, iAdDataProvider, adList);
        }
    }

    public static void setAdLoidHolder(IAdDataProviderJava iAdDataProvider, AdLoidHolder adLoidHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35660, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, iAdDataProvider, adLoidHolder);
        }
    }
}
