/*
 * Emits a single param, set to true, telling the player to reset its decoder on parameter change,
 * but only when reset_decoder_on_def_switch is on. Otherwise it returns an immutable empty list.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 生成重置解码器相关的可选参数
 */
class TVKOPResetDecoderBuilder implements ITVKOptionalParamBuilder {
    public TVKOPResetDecoderBuilder() {}

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext, boolean isAsync) {
        // 切换清晰度导致参数变化时重置解码器
        if (TVKMediaPlayerConfig.PlayerConfig.reset_decoder_on_def_switch) {
            // The value is always the constant true. With the config off, the param is omitted
            // rather than sent as false, so no value for this option is passed at all.
            final TPOptionalParam<Boolean> optionalParam =
                    TPOptionalParam.buildBoolean("optional_id_before_bool_reset_decoder_on_parameter_change",
                            true);
            final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
            optionalParamList.add(optionalParam);
            return optionalParamList;
        } else {
            return Collections.emptyList();
        }
    }
}
