package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Tells the kinds of play source apart: on-demand (online, offline or quick play by id), live (by
 * stream id), and those that the video platform serves (both of these; a URL source is not one).
 */
public final class TVKAssetUtils {

    private TVKAssetUtils() {
    }

    public static boolean isVodAsset(ITVKAsset asset) {
        return asset instanceof TVKOnlineVodVidAsset
                || asset instanceof TVKOfflineVodVidAsset
                || asset instanceof TVKOnlineVodQuickPlayAsset;
    }

    public static boolean isLiveAsset(ITVKAsset asset) {
        return asset instanceof TVKLiveSidAsset;
    }

    public static boolean isQQLiveAsset(ITVKAsset asset) {
        return isVodAsset(asset) || isLiveAsset(asset);
    }
}
