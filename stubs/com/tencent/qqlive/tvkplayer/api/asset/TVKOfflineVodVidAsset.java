package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's on-demand source played from a download, by vid (and cid).
 */
public class TVKOfflineVodVidAsset extends TVKAssetBase {

    private final int offlineType;

    public TVKOfflineVodVidAsset(String vid, String cid, int offlineType) {
        this.offlineType = offlineType;
    }

    public int getOfflineType() {
        return offlineType;
    }
}
