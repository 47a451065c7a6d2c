package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's live source by stream id (sid), with its programme id (pid).
 */
public class TVKLiveSidAsset extends TVKAssetBase {

    private final String sid;

    private final String pid;

    public TVKLiveSidAsset(String sid, String pid) {
        this.sid = sid;
        this.pid = pid;
    }

    public String getSid() {
        return sid;
    }

    public String getPid() {
        return pid;
    }
}
