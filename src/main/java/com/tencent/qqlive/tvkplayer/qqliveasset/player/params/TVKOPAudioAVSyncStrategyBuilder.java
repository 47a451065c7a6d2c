/*
 * Forwards the player-wide audio/video sync strategy to the player as a single int optional
 * parameter. The value comes only from static player config, so the context and the
 * play-mode-switch flag do not change the result.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 音视频同步策略
 */
class TVKOPAudioAVSyncStrategyBuilder implements ITVKOptionalParamBuilder {

    public TVKOPAudioAVSyncStrategyBuilder() {}

    @Override
    @NonNull
    public List<TPOptionalParam<?>> buildOptionalParamList( @NonNull final TVKQQLiveAssetPlayerContext context,
            final boolean playModeSwitch) {
        final List<TPOptionalParam<?>> audioAvSyncStrategy = new ArrayList<>();
        // The config field is read on each call, so a changed config value takes effect the next
        // time the list is built.
        audioAvSyncStrategy.add(TPOptionalParam.buildInt("optional_id_before_int_audio_avsync_strategy",
            TVKMediaPlayerConfig.PlayerConfig.audio_avsync_strategy));
        return audioAvSyncStrategy;
    }


}
