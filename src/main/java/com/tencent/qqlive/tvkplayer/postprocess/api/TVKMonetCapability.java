package com.tencent.qqlive.tvkplayer.postprocess.api;

import android.content.Context;

import com.tencent.monet.api.MonetSdk;
import com.tencent.qqlive.tvkplayer.postprocess.monet.TVKVideoProcessorCapability;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.SampleHitUtil;

/**
 * Whether this device can run the picture post processor (Monet): its code is 0 when it can, 1
 * when the device is black-listed, 2 when Monet cannot start (its libraries are missing); super
 * resolution needs that and the TVM checks too.
 */
public final class TVKMonetCapability {

    private TVKMonetCapability() {
    }

    public static int getCapability() {
        if (SampleHitUtil.isInBlacklist(TVKMediaPlayerConfig.PlayerConfig.is_in_new_monet_blacklist)) {
            return 1;
        }
        Context context = TVKCommParams.getApplicationContext();
        if (context == null || !MonetSdk.init(context)) {
            return 2;
        }
        return 0;
    }

    public static boolean isSupported() {
        return getCapability() == 0;
    }

    public static boolean isSuperResolutionSupported() {
        return isSupported() && TVKVideoProcessorCapability.isTVMSuperResolutionSupported();
    }
}
