/*
 * Keeps a static list of ConfigProvider instances and resolves a channel-bar config for a key by
 * asking them in registration order. The list is a plain ArrayList shared by all callers, and both
 * methods are marked to run on the UI thread. When no provider answers, a fresh
 * DefaultChannelBarConfig is returned.
 */
package com.tencent.news.channelbar.config;

import androidx.annotation.UiThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelBarConfigManager {
    public static List<ConfigProvider> providers;

    static {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31236, (short) 4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 4);
        } else {
            providers = new ArrayList<>();
        }
    }

    @UiThread
    public static ChannelBarConfig findConfig(String key) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31236, (short) 2);
        if (patchRedirector != null) {
            return (ChannelBarConfig) patchRedirector.redirect((short) 2, key);
        }
        // An empty key skips the providers; like the no-match case, it yields a new default
        // instance on each call, so two calls do not share one.
        if (StringUtil.isEmpty(key)) {
            return new DefaultChannelBarConfig();
        }
        Iterator<ConfigProvider> it = providers.iterator();
        while (it.hasNext()) {
            ChannelBarConfig config = it.next().findConfig(key);
            // The first non-null answer wins, so an earlier-registered provider shadows later ones
            // for the same key.
            if (config != null) {
                return config;
            }
        }
        return new DefaultChannelBarConfig();
    }

    @UiThread
    public static void registerProvider(ConfigProvider configProvider) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(31236, (short) 3);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 3, configProvider);
            return;
        }
        // Null providers and providers already registered (by equals) are ignored, so the list
        // holds no duplicates and no nulls.
        if (configProvider != null && !providers.contains(configProvider)) {
            providers.add(configProvider);
        }
    }
}
