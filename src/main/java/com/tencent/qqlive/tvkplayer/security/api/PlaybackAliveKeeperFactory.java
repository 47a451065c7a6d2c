/*
 * Creates the playback keep-alive plugin only while the polling-report switch in the player config
 * is on, and returns null otherwise, so callers must handle a null plugin.
 */
package com.tencent.qqlive.tvkplayer.security.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;
import com.tencent.qqlive.tvkplayer.security.TVKPlaybackAliveKeeper;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

/**
 * 播放保活插件创建工厂，未开启轮询上报时返回 null
 **/
public class PlaybackAliveKeeperFactory {

    @Nullable
    public static Plugin createPlugin(@NonNull TVKContext context) {
        return TVKMediaPlayerConfig.PlayerConfig.enable_polling_report
                ? new TVKPlaybackAliveKeeper(context) : null;
    }
}
