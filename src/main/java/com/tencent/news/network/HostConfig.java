/*
 * Supplies a process-wide HostUrls provider that callers read through getUrls. The static
 * initializer builds a default anonymous provider and stores it in both static fields. Its
 * getRHost and getWHost join getScheme to fixed hosts, and its other two getters return empty
 * strings. Every method first asks PatchRedirectCenter for a redirector; when one is returned, the
 * call goes to it and its result replaces the method body's.
 */
package com.tencent.news.network;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class HostConfig {
    /**
     * Keeps the first provider built here, so code can go back to it after setUrls has replaced
     * urls; it is null when the initializer is redirected.
     */
    public static final HostUrls DEFAULT_URLS;
    /**
     * Public and non-final, so this field can be reassigned directly as well as through setUrls.
     */
    public static HostUrls urls;

    public interface HostUrls {
        String getRHost();

        String getSecondaryHost();

        String getTertiaryHost();

        String getWHost();
    }

    static {
        // A non-null redirector takes over the whole static setup, and the default provider is
        // then never built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36853, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            // a patched initializer leaves the defaults unset
            DEFAULT_URLS = null;
        } else {
            HostUrls hostUrls = new HostUrls() { // from class: com.tencent.news.network.HostConfig.1
                {
                    // The anonymous provider's initializer runs its own redirector check, passing
                    // itself, before any getter can be called.
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(36851, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override // com.tencent.news.network.HostConfig.HostUrls
                public String getRHost() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36851, (short) 3);
                    if (redirector != null) {
                        return (String) redirector.redirect((short) 3, this);
                    }
                    return HostConfig.getScheme() + "r.api.example/";
                }

                @Override // com.tencent.news.network.HostConfig.HostUrls
                public String getWHost() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36851, (short) 2);
                    if (redirector != null) {
                        return (String) redirector.redirect((short) 2, this);
                    }
                    return HostConfig.getScheme() + "w.api.example/";
                }

                @Override // com.tencent.news.network.HostConfig.HostUrls
                public String getSecondaryHost() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36851, (short) 7);
                    if (redirector != null) {
                        return (String) redirector.redirect((short) 7, this);
                    }
                    return "";
                }

                @Override // com.tencent.news.network.HostConfig.HostUrls
                public String getTertiaryHost() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36851, (short) 6);
                    if (redirector != null) {
                        return (String) redirector.redirect((short) 6, this);
                    }
                    return "";
                }
            };
            DEFAULT_URLS = hostUrls;
            // Both fields start as the same instance; setUrls reassigns only urls.
            urls = hostUrls;
        }
    }

    @NonNull
    public static HostUrls getUrls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36853, (short) 3);
        if (redirector != null) {
            return (HostUrls) redirector.redirect((short) 3);
        }
        return urls;
    }

    public static void setUrls(HostUrls hostUrls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36853, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, hostUrls);
            return;
        }
        urls = hostUrls;
    }

    public static String getScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36853, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        // The default getRHost and getWHost use this prefix unless a redirector supplies another
        // one.
        return "https://";
    }
}
