package com.tencent.qqlive.tvkplayer.report.utils;

import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetBase;

/**
 * The kind of play source as the quality reports give it: 1 on-demand (online by id or xml,
 * offline or quick play), 2 live (by pid or sid), 3 a URL, 0 unknown.
 */
public final class AssetTypeUtils {

    private AssetTypeUtils() {
    }

    public static int toReportAssetType(int assetType) {
        switch (assetType) {
            case TVKAssetBase.ASSET_TYPE_ONLINE_VOD_XML:
            case TVKAssetBase.ASSET_TYPE_ONLINE_VOD_VID:
            case TVKAssetBase.ASSET_TYPE_OFFLINE_VOD_VID:
            case TVKAssetBase.ASSET_TYPE_ONLINE_VOD_QUICK_PLAY:
                return 1;
            case TVKAssetBase.ASSET_TYPE_LIVE_PID:
            case TVKAssetBase.ASSET_TYPE_LIVE_SID:
                return 2;
            case TVKAssetBase.ASSET_TYPE_URL:
                return 3;
            default:
                return 0;
        }
    }
}
