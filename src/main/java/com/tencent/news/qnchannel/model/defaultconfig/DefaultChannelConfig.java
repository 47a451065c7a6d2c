/*
 * Lazily loads the bundled default channel configuration from the asset qn_default_channel.json
 * and parses it with Gson into a ChannelConfig. It caches the result in the static field, so once
 * loaded, later calls return the same object. The synchronized getter serialises the first load.
 */
package com.tencent.news.qnchannel.model.defaultconfig;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.model.ChannelConfig;
import com.tencent.news.utils.file.FileUtil2;

public class DefaultChannelConfig {
    public static volatile ChannelConfig2 instance;

    @NonNull
    public static synchronized ChannelConfig2 getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30779, (short) 2);
        if (redirector != null) {
            return (ChannelConfig2) redirector.redirect((short) 2);
        }
        if (instance != null) {
            return instance;
        }

        String configStr = FileUtil2.readAssetUtf8("qn_default_channel.json");
        instance = GsonProvider2.getGson().fromJson(configStr, ChannelConfig.class);
        // Gson's fromJson yields null when the asset text is null or empty, so an empty
        // ChannelConfig keeps the @NonNull promise.
        if (instance == null) {
            instance = new ChannelConfig();
        }
        return instance;
    }

}
