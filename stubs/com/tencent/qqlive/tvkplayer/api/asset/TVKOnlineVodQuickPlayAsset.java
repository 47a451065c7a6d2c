package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's on-demand source opened fast from a preview id (previd), with its cid.
 */
public class TVKOnlineVodQuickPlayAsset extends TVKAssetBase {

    private final String previd;

    private final String cid;

    public TVKOnlineVodQuickPlayAsset(String previd, String cid) {
        this.previd = previd;
        this.cid = cid;
    }

    public String getPrevid() {
        return previd;
    }

    public String getCid() {
        return cid;
    }
}
