/*
 * Lazily loads the bundled extended channel configuration from the asset qn_ext_channel.json and
 * parses it with Gson into an ExtChannelConfig. It caches the result in the static field, so once
 * loaded, later calls return that object. Creation is serialised by the synchronized getter.
 */
package com.tencent.news.qnchannel.model.defaultconfig;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.model.ExtChannelConfig;
import com.tencent.news.utils.file.FileUtil2;

public class DefaultExtChannelConfig {
    public static volatile ChannelConfig2 instance;

    @NonNull
    public static synchronized ChannelConfig2 getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30780, (short) 2);
        if (redirector != null) {
            return (ChannelConfig2) redirector.redirect((short) 2);
        }
        if (instance != null) {
            return instance;
        }

        String configStr = FileUtil2.readAssetUtf8("qn_ext_channel.json");
        instance = GsonProvider2.getGson().fromJson(configStr, ExtChannelConfig.class);
        // Gson's fromJson yields null for null or empty asset text, so an empty ExtChannelConfig
        // stands in to keep the @NonNull result.
        if (instance == null) {
            instance = new ExtChannelConfig();
        }
        return instance;
    }
}
