/*
 * Decides whether TVM super resolution can run on this device by checking, in order, the config
 * switch, a device model blacklist, chip support and resource availability. getTVMSRCapabilityCode
 * returns 0 when all checks pass and otherwise the code of the first failing check;
 * isTVMSuperResolutionSupported reduces that result to a boolean.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.monet.api.capbility.MonetTVMSuperResolutionCapbility;
import com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate.TVKTVMResourceInfo;
import com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate.TVKTVMResourceUpdater;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;

import java.util.List;

/**
 * 获取视频后处理能力
 */
public class TVKVideoProcessorCapability {
    private static final String TAG = "TVKVideoProcessorCapability";

    /**
     * 获取TVM超分能力
     *
     * @return 返回能力码
     */
    public static int getTVMSRCapabilityCode() {
        if (!TVKMediaPlayerConfig.PlayerConfig.enable_tvm_super_resolution) {
            // 1001 means TVM super resolution is switched off in player config, and no later check
            // runs.
            return 1001;
        }
        /* device model check */
        if (SampleHitUtil.isDeviceModelInList(TVKMediaPlayerConfig.PlayerConfig.tvm_super_resolution_device_black_list)) {
            Logger2.info(TAG, "[getTVMSRCapabilityCode] device model is in blacklist.");
            return 1002;
        }

        /* chip model check */
        String chipModel = CpuInfo2.getChipModel();
        List<String> chipList = SampleHitUtil.splitToList(TVKMediaPlayerConfig.PlayerConfig.tvm_super_resolution_chip_white_list, ",");
        // A chip passes if it is in the comma-separated whitelist from config or if the Monet SDK
        // reports it as supported.
        boolean supported = SampleHitUtil.isInList(chipModel, chipList)
                || MonetTVMSuperResolutionCapbility.isChipSupported(chipModel);
        if (!supported) {
            return 1003;
        }

        /* resource check */
        TVKTVMResourceInfo resInfo = TVKTVMResourceUpdater.getInstance().getResourceInfo();
        if (!resInfo.isAvailable()) {
            int ret = resInfo.getCode();
            // A resource code of -1 yields 1004 and any other unavailable code yields 1005, so
            // callers can tell the two apart.
            if (ret == -1) {
                return 1004;
            } else {
                return 1005;
            }
        }

        return 0;
    }

    /**
     * 判断TVM超分
     *
     * @return {@code true} 支持TVM超分
     */
    public static boolean isTVMSuperResolutionSupported() {
        return getTVMSRCapabilityCode() == 0;
    }
}
