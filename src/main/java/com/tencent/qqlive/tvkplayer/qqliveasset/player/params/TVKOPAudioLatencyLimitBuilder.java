/*
 * Sets two caps on audio output latency, one for non-Bluetooth devices and one for Bluetooth
 * devices, both taken from static player config. The non-Bluetooth cap is replaced by a separate
 * config value when the device manufacturer is exactly "HUAWEI". The Bluetooth cap has no such
 * override. Both parameters are always added, with the non-Bluetooth cap first.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 限制音频设备的延迟（分别配置蓝牙与非蓝牙设备的延迟上限）
 */
class TVKOPAudioLatencyLimitBuilder implements ITVKOptionalParamBuilder {

    public TVKOPAudioLatencyLimitBuilder() {}

    @Override
    @NonNull
    public List<TPOptionalParam<?>> buildOptionalParamList( @NonNull final TVKQQLiveAssetPlayerContext context,
            final boolean playModeSwitch) {

        final List<TPOptionalParam<?>> audioLatencyLimitParams = new ArrayList<>();

        // 【非蓝牙延迟】
        long nonBTLatency = TVKMediaPlayerConfig.PlayerConfig.non_bluetooth_latency_threshold_ms;
        // The comparison is exact and case-sensitive. Because the literal comes first, a null
        // manufacturer simply falls through to the default cap.
        if ("HUAWEI".equals(CpuInfo2.getDeviceManufacturer())) {
            // 华为手机使用单独的非蓝牙延迟配置
            nonBTLatency = TVKMediaPlayerConfig.PlayerConfig.non_bluetooth_latency_threshold_ms_for_huawei;
        }
        final TPOptionalParam<Long> audioNonBluetoothMaxLimitLatencyMs = TPOptionalParam.buildLong(
                "optional_id_before_long_audio_non_bluetooth_max_limit_latency_ms"
                , nonBTLatency);
        audioLatencyLimitParams.add(audioNonBluetoothMaxLimitLatencyMs);

        // 【蓝牙延迟】
        final TPOptionalParam<Long> audioBluetoothMaxLimitLatencyMs = TPOptionalParam.buildLong(
                "optional_id_before_long_audio_bluetooth_max_limit_latency_ms"
                , TVKMediaPlayerConfig.PlayerConfig.bluetooth_latency_threshold_ms);
        audioLatencyLimitParams.add(audioBluetoothMaxLimitLatencyMs);

        return audioLatencyLimitParams;
    }


}
