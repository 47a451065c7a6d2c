package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's on-demand source played online, by vid (and cid).
 */
public class TVKOnlineVodVidAsset extends TVKAssetBase {

    public TVKOnlineVodVidAsset(String vid, String cid) {
    }
}
