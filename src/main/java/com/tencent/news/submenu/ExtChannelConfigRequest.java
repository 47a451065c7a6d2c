/*
 * Configures NetworkChannelFetcher to fetch the extended channel config. It supplies a JSON parser
 * that uses the shared Gson instance and a protobuf parser that reads a QNChannelsReply and maps
 * it to ExtChannelConfig through PbDataManager. It also names the request parameters for the
 * version ("version_ext") and the channel list ("user_channels_ext"). Both parsers declare
 * Exception, so parse failures pass to whatever calls them.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;

import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.protocol.proto3.nano.GetQNChannels$QNChannelsReply;
import com.tencent.news.qnchannel.model.ExtChannelConfig;
import com.tencent.news.utilshelper.PbDataManager;
import com.tencent.renews.network.base.command.ByteArrayParser;
import com.tencent.renews.network.base.command.StringParser;

public class ExtChannelConfigRequest extends NetworkChannelFetcher<ExtChannelConfig> {

    @NonNull
    @Override
    public StringParser<ExtChannelConfig> createJsonParser() {
        return ExtChannelConfigRequest::parseChannelConfigJson;
    }

    @NonNull
    @Override
    public ByteArrayParser<ExtChannelConfig> createBytesParser() {
        return ExtChannelConfigRequest::parseChannelConfigPb;
    }

    @Override
    public String getVersionParamName() {
        return "version_ext";
    }

    @Override
    public String getChannelsParamName() {
        return "user_channels_ext";
    }

    public static ExtChannelConfig parseChannelConfigPb(byte[] resoponse) throws Exception {
        // The bytes are decoded as a QNChannelsReply message first, and PbDataManager then
        // converts that message into the ExtChannelConfig model.
        GetQNChannels$QNChannelsReply reply = GetQNChannels$QNChannelsReply
            .parseFrom(resoponse);
        return PbDataManager.parse(reply, ExtChannelConfig.class);
    }

    public static ExtChannelConfig parseChannelConfigJson(String resoponse) throws Exception {
        return GsonProvider2.getGson().fromJson(resoponse, ExtChannelConfig.class);
    }

}
