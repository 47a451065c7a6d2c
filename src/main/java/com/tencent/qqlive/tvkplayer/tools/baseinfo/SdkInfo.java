package com.tencent.qqlive.tvkplayer.tools.baseinfo;

import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;

/**
 * What the player reports about the SDK it runs in.
 */
public class SdkInfo {

    /**
     * The platform id the host gave the SDK.
     */
    public static String getPlatform() {
        return TVKSDKMgr.getPlatform();
    }
}
