/*
 * Maps an end-point string to the ChannelBarConfig implementation that styles that kind of channel
 * bar, serving as a ConfigProvider. Most cases build a new config object on every call. The "car"
 * and "wenda" cases instead ask the service that Services resolves for ChannelBarApi or
 * QaNavigatorApi. Any unmatched string falls back to DefaultChannelBarConfig.
 */
package com.tencent.news.ui.view.channelbar;

import car.api.ChannelBarApi;
import com.tencent.news.channelbar.config.ChannelBarConfig;
import com.tencent.news.channelbar.config.ConfigProvider;
import com.tencent.news.channelbar.config.DefaultChannelBarConfig;
import com.tencent.news.qa.api.QaNavigatorApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.guest.view.GuestChannelBarStyle;
import com.tencent.news.ui.view.channelbar.config.CenterChannelBarConfig;
import com.tencent.news.ui.view.channelbar.config.ChannelBarDefaultFlagsConfig;
import com.tencent.news.ui.view.channelbar.config.ChannelBarItemConfig;
import com.tencent.news.ui.view.channelbar.config.ChannelBarScaledConfig;
import com.tencent.news.ui.view.channelbar.config.ChannelBarStyleConfig;
import com.tencent.news.ui.view.channelbar.config.DisabledChannelBarConfig;
import com.tencent.news.ui.view.channelbar.config.ThemeChannelBarConfig;

/**
 * Channelbar 配置实现类工厂
 */
public class ChannelBarConfigFactory implements ConfigProvider {

    @Override
    public ChannelBarConfig findConfig(String endPoint) {
        // Matching is exact and case-sensitive, so "News" falls to the default branch; a null
        // endPoint throws NullPointerException, because a switch on a String dereferences it.
        switch (endPoint) {
            case "recommend":
                return new ChannelBarScaledConfig();
            case "car":
                // The returned config is whatever the resolved ChannelBarApi implementation
                // supplies, not an object built here.
                return Services.get(ChannelBarApi.class).getChannelBarConfig();
            case "user":
                return new ChannelBarItemConfig();
            case "wenda":
                return Services.get(QaNavigatorApi.class).getChannelBarConfig();
            case "center":
                return new CenterChannelBarConfig();
            case "secondCenter":
                return new DisabledChannelBarConfig();
            case "videoTopic":
                return new ThemeChannelBarConfig();
            case "news":
                return new ChannelBarStyleConfig();
            case "noShadow":
                return new ChannelBarDefaultFlagsConfig();
            case "newLive":
                return new GuestChannelBarStyle();
            default:
                return new DefaultChannelBarConfig();
        }
    }
}
