package com.tencent.qqlive.tvkplayer.api.asset;

/**
 * Stand-in of the player SDK's factory of live sources: by stream id (sid) or by programme id
 * (pid).
 */
public final class TVKAssetFactory {

    private TVKAssetFactory() {
    }

    public static TVKAssetBase createLiveSidAsset(String sid, String pid) {
        return new LiveSidAsset(sid, pid);
    }

    public static TVKAssetBase createLivePidAsset(String pid, String sid) {
        return new LivePidAsset(pid, sid);
    }

    private static final class LiveSidAsset extends TVKAssetBase {
        LiveSidAsset(String sid, String pid) {
            super(sid, pid);
        }
    }

    private static final class LivePidAsset extends TVKAssetBase {
        LivePidAsset(String pid, String sid) {
            super(pid, sid);
        }
    }
}
