package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's factory of play sources: on-demand by vid (and cid), live by stream
 * id (sid) or by programme id (pid).
 */
public final class TVKAssetFactory {

    private TVKAssetFactory() {
    }

    public static TVKAssetBase createOnlineVodVidAsset(String vid, String cid) {
        return new TVKOnlineVodVidAsset(vid, cid);
    }

    public static TVKAssetBase createLiveSidAsset(String sid, String pid) {
        return new TVKLiveSidAsset(sid, pid);
    }

    public static TVKAssetBase createLivePidAsset(String pid, String sid) {
        return new TVKAssetBase() {
        };
    }
}
