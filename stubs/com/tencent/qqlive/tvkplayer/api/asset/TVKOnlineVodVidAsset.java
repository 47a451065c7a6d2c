package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's on-demand source played online, by vid (and cid).
 */
public class TVKOnlineVodVidAsset extends TVKAssetBase {

    private final String vid;

    private final String cid;

    public TVKOnlineVodVidAsset(String vid, String cid) {
        this.vid = vid;
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }
}
