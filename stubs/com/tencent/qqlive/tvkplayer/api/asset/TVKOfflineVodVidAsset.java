package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's on-demand source played from a download, by vid (and cid).
 */
public class TVKOfflineVodVidAsset extends TVKAssetBase {

    private final String vid;

    private final String cid;

    private final int offlineType;

    public TVKOfflineVodVidAsset(String vid, String cid, int offlineType) {
        this.vid = vid;
        this.cid = cid;
        this.offlineType = offlineType;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }

    public int getOfflineType() {
        return offlineType;
    }
}
