/*
 * Configures a NetworkChannelFetcher to produce ChannelConfig objects. JSON bodies are read with
 * Gson. Binary bodies are decoded as a QNChannelsReply protobuf and then converted by
 * PbDataManager. Each parser lambda hands off to a static parse method, and parse errors propagate
 * to the caller.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;

import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.protocol.proto3.nano.GetQNChannels$QNChannelsReply;
import com.tencent.news.qnchannel.model.ChannelConfig;
import com.tencent.news.utilshelper.PbDataManager;
import com.tencent.renews.network.base.command.ByteArrayParser;
import com.tencent.renews.network.base.command.StringParser;

/**
 * Fetches the user's channel config, parsed from either a JSON or a protobuf response.
 */
public class ChannelConfigRequest extends NetworkChannelFetcher<ChannelConfig> {

    @Override
    @NonNull
    public StringParser<ChannelConfig> createJsonParser() {
        return json -> parseChannelConfigJson(json);
    }

    @Override
    @NonNull
    public ByteArrayParser<ChannelConfig> createBytesParser() {
        return bytes -> parseChannelConfigBytes(bytes);
    }

    @Override
    public String getVersionParamName() {
        // "version" and "user_channels" are also listed in QnSignInterceptor.SIGN_KEYS, so their
        // values are included in the request signature. Renaming either one here without changing
        // SIGN_KEYS leaves it out of signing.
        return "version";
    }

    @Override
    public String getChannelsParamName() {
        return "user_channels";
    }

    public static ChannelConfig parseChannelConfigBytes(byte[] bytes) throws Exception {
        GetQNChannels$QNChannelsReply reply = GetQNChannels$QNChannelsReply.parseFrom(bytes);
        return PbDataManager.parse(reply, ChannelConfig.class);
    }

    public static ChannelConfig parseChannelConfigJson(String json) throws Exception {
        return GsonProvider2.getGson().fromJson(json, ChannelConfig.class);
    }
}
