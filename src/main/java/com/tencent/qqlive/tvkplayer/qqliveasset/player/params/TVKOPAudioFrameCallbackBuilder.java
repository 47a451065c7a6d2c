/*
 * Turns per-asset config-map entries into optional parameters for audio frame callbacks: one
 * on/off switch plus up to four output format settings (sample format, channel layout, sample rate
 * and frame size). Each entry is looked up by its key with an empty-string default. The switch is
 * always emitted, but each format setting is emitted only when its entry is non-empty, so a key
 * that is not set adds no parameter at all. Values are parsed by helpers that are each given a
 * fallback value.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按需透传Audio解码相关配置
 */
public class TVKOPAudioFrameCallbackBuilder implements ITVKOptionalParamBuilder {

    @NonNull
    @Override
    public List<TPOptionalParam<?>> buildOptionalParamList(@NonNull final TVKQQLiveAssetPlayerContext context, final boolean playModeSwitch) {
        final TVKPlayerVideoInfo asset = context.getInputParam().getPlayerVideoInfo();
        // Without video info there is no config map to read, so an empty list is returned and no
        // audio callback parameter is set.
        if (null == asset) {
            return Collections.emptyList();
        }
        final List<TPOptionalParam<?>> optionalParams = new ArrayList<>();
        TPOptionalParam<Boolean> param;
        String value;

        /**
         * 是否使能audio回调上报
         * enable_audio_frame_callback，false
         */
        value = asset.getConfigMapValue("enable_audio_frame_callback", "");
        // Unlike the format settings below, this parameter is added even when the key is absent,
        // with false given as the parse fallback, so callbacks are explicitly switched off unless
        // the asset turns them on.
        param = TPOptionalParam.buildBoolean("optional_id_before_bool_enable_audio_frame_callback",
                SampleHitUtil.parseBoolean(value, false));
        optionalParams.add(param);

        /**
         * 回调上报音频的format
         * audio_frame_callback_sample_format，-1
         */
        value = asset.getConfigMapValue("audio_frame_callback_sample_format", "");
        // An empty value skips the parameter. A value that is present but cannot be parsed is
        // still passed on, using the -1 fallback given to the parser.
        if (!TextUtils.isEmpty(value)) {
            final TPOptionalParam<Integer> audioCallbackSampleFormat = TPOptionalParam.buildInt("optional_id_before_int_out_audio_sample_format",
                    SampleHitUtil.parseInt(value, -1));
            optionalParams.add(audioCallbackSampleFormat);
        }

        /**
         * 回调上报音频的channel layout
         * audio_frame_callback_channel_layout，0
         */
        value = asset.getConfigMapValue("audio_frame_callback_channel_layout", "");
        if (!TextUtils.isEmpty(value)) {
            final TPOptionalParam<Long> channelLayout = TPOptionalParam.buildLong("optional_id_before_long_out_audio_channel_layout",
                    SampleHitUtil.parseLong(value, 0L));
            optionalParams.add(channelLayout);
        }

        /**
         * 回调上报音频的sample rate
         * audio_frame_callback_sample_rate_hz，0
         */
        value = asset.getConfigMapValue("audio_frame_callback_sample_rate_hz", "");
        if (!TextUtils.isEmpty(value)) {
            final TPOptionalParam<Integer> sampleRate = TPOptionalParam.buildInt("optional_id_before_int_out_audio_sample_rate_hz",
                    SampleHitUtil.parseInt(value, 0));
            optionalParams.add(sampleRate);
        }

        /**
         * 回调上报音频的单帧大小
         * audio_frame_callback_size_byte，0
         */
        value = asset.getConfigMapValue("audio_frame_callback_size_byte", "");
        if (!TextUtils.isEmpty(value)) {
            final TPOptionalParam<Integer> callbackSizeByte = TPOptionalParam.buildInt("optional_id_before_int_out_audio_frame_size_byte",
                    SampleHitUtil.parseInt(value, 0));
            optionalParams.add(callbackSizeByte);
        }

        return optionalParams;
    }
}
