/*
 * Configures the DiskChannelFetcher base for the extended channel config. It names the preference
 * key and the cache file, parses JSON content into ExtChannelConfig with Gson, and passes results
 * to writeCache. handleResult caches only configs that are ExtChannelConfig instances. Each method
 * first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.submenu;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.model.ExtChannelConfig;

public class ExtChannelConfigStore extends DiskChannelFetcher {

    public ExtChannelConfigStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21336, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void handleResult(ChannelConfig2 config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21336, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, config);
            return;
        }
        // Configs of any other ChannelConfig2 type, and null, fail this check and are not cached.
        if (!(config instanceof ExtChannelConfig)) return;

        ExtChannelConfig extConfig = (ExtChannelConfig) config;
        writeCache(extConfig);
    }

    @Override
    public String getPrefKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21336, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "key_ext_channel_config";
    }

    @Override
    public String getCacheFileName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21336, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return "qn_ext_channel.json";
    }

    @Override
    public ChannelConfig2 parseConfig(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21336, (short) 6);
        if (redirector != null) {
            return (ChannelConfig2) redirector.redirect((short) 6, this, content);
        }
        return parseExtConfig(content);
    }

    public ExtChannelConfig parseExtConfig(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21336, (short) 5);
        if (redirector != null) {
            return (ExtChannelConfig) redirector.redirect((short) 5, this, content);
        }
        // Gson maps the JSON fields onto ExtChannelConfig. Malformed JSON makes fromJson throw
        // JsonSyntaxException, which is not caught here.
        return GsonProvider2.getGson().fromJson(content, ExtChannelConfig.class);
    }
}
