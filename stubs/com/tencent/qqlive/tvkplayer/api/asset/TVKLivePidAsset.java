package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's live source by programme id (pid) within a channel (chid).
 */
public class TVKLivePidAsset extends TVKAssetBase {

    private final String pid;

    private final String chid;

    public TVKLivePidAsset(String pid, String chid) {
        this.pid = pid;
        this.chid = chid;
    }

    public String getPid() {
        return pid;
    }

    public String getChid() {
        return chid;
    }
}
