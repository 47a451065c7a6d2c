/*
 * Disk-backed channel fetcher that names its preference key and cache file and parses cached
 * content into ChannelConfig with Gson. handleResult writes a result back to the cache only when
 * it is a ChannelConfig; any other ChannelConfig2 type is ignored.
 */
package com.tencent.news.submenu;

import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.qnchannel.api.ChannelConfig2;
import com.tencent.news.qnchannel.model.ChannelConfig;

public class LocalChannelFetcher extends DiskChannelFetcher {

    @Override
    public String getPrefKey() {
        return "key_channel_config";
    }

    @Override
    public String getCacheFileName() {
        return "qn_all_channel.json";
    }

    @Override
    public ChannelConfig2 parseConfig(String content) {
        return parseChannelConfig(content);
    }

    public ChannelConfig parseChannelConfig(String content) {
        return GsonProvider2.getGson().fromJson(content, ChannelConfig.class);
    }

    @Override
    public void handleResult(ChannelConfig2 config) {
        if (!(config instanceof ChannelConfig)) {
            return;
        }
        writeCache((ChannelConfig) config);
    }
}
