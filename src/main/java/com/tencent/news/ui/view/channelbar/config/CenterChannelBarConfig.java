package com.tencent.news.ui.view.channelbar.config;

import com.tencent.news.channelbar.config.DefaultChannelBarConfig;

/**
 * Channel bar config of the "center" end point: the default config with the bar locked, so the
 * selected tab stays centred and follows the pager while it is dragged.
 */
public class CenterChannelBarConfig extends DefaultChannelBarConfig {

    @Override
    public boolean isLocked() {
        return true;
    }
}
